package com.evtenor.android.fallman;

import com.badlogic.androidgames.framework.DynamicGameObject;
import com.badlogic.androidgames.framework.math.Vector2;

/**
 * States: 0 jump, 1 fall, 2 hit by the top board, 3 superman, 4 on a board, 5 on a star board, 6
 * dying, 7 and 8 on a rolling board going right and left. He is drawn 1 by 1, but his bounds are
 * taller, so that standing 0.75 above a board still overlaps it.
 */
public class Bob extends DynamicGameObject {
	public static final float BOB_WIDTH = 1;
	public static final float BOB_HEIGHT = 1.6f;
	/**
	 * Blood indexes Assets.bloodCountList, which holds a bar for each value from 0 to full.
	 */
	public static final int FULL_BLOOD = 10;
	/**
	 * Enough upward speed to rise about one row (2.5).
	 */
	public static final float SPRING_VELOCITY = 7.75f;

	private int state = 1;
	private int bloodCount = FULL_BLOOD;
	private int energy = 0;
	private boolean needCollisions = true;
	private float stateTime = 0;
	private float onBoardTime = 0;
	private float hitTopStateTime = 0;
	private float superManTime = 0;
	/**
	 * In superman, velocity y is the step per frame, as the camera's quick vector; the slow vector
	 * holds what the slowing down takes back from it.
	 */
	private Vector2 slowVector = new Vector2();

	public Bob(float x, float y, int floorNum) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT, floorNum);
	}

	/**
	 * A state's clocks restart only when the state changes. A jump lasts while he rises, and
	 * entering superman uses up the energy and puts the camera in quick mode.
	 */
	public void setState(int state) {
		if (this.state == state || (this.state == 0 && state == 1 && velocity.y > 0)) {
			return;
		}
		this.state = state;
		stateTime = 0;
		onBoardTime = 0;
		hitTopStateTime = 0;
		superManTime = 0;
		if (state == 3) {
			energy = 0;
			velocity.y = 0;
			WorldRenderer.setmState(WorldRenderer.QUICKSPEED);
		}
	}

	public void update(float deltaTime) {
		velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
		position.y += velocity.y * deltaTime;
		moveInX(deltaTime);
		stateTime += deltaTime;
		hitTopStateTime += deltaTime;
	}

	public void updateOnlyInX(float deltaTime) {
		moveInX(deltaTime);
		stateTime += deltaTime;
		onBoardTime += deltaTime;
	}

	public void updateWhenSuperMan(float deltaTime) {
		velocity.y += World.gravity.y * deltaTime * deltaTime;
		position.y += velocity.y;
		moveInX(deltaTime);
		superManTime += deltaTime;
	}

	public void updateWhenSuperManSlowDown(float deltaTime) {
		slowVector.y += World.gravity.y * deltaTime * deltaTime;
		position.y += velocity.y - slowVector.y;
		moveInX(deltaTime);
		superManTime += deltaTime;
	}

	public void updateWhenDie(float deltaTime) {
		update(deltaTime);
	}

	/**
	 * Moves by the tilt's speed, kept within the world; the bounds follow the whole move.
	 */
	private void moveInX(float deltaTime) {
		position.x += velocity.x * deltaTime;
		position.x = Math.max(BOB_WIDTH / 2, Math.min(World.WORLD_WIDTH - BOB_WIDTH / 2, position.x));
		boundsFollow();
	}

	private void boundsFollow() {
		bounds.lowerLeft.x = position.x - BOB_WIDTH / 2;
		bounds.lowerLeft.y = position.y - BOB_HEIGHT / 2;
	}

	private void stand(float y, int state) {
		position.y = y + 0.75f;
		boundsFollow();
		velocity.y = 0;
		setState(state);
	}

	public void hitBoard(float y) {
		stand(y, 4);
	}

	public void hitStarBoard(float y) {
		stand(y, 5);
	}

	public void hitRollingBoard(float y, int direction) {
		stand(y, direction == 1 ? 7 : 8);
	}

	public void hitSpringBoard() {
		velocity.y = SPRING_VELOCITY;
		setState(0);
	}

	public void hitPlatform() {
		velocity.y = 0;
	}

	public void hitBoardTop() {
		DecreaseBlood(5);
		velocity.y = 0;
		setState(2);
	}

	public void IncreaseOneBlood() {
		bloodCount = Math.min(FULL_BLOOD, bloodCount + 1);
	}

	public void DecreaseBlood(int count) {
		bloodCount = Math.max(0, bloodCount - count);
	}

	public int getBloodCount() {
		return bloodCount;
	}

	public int getState() {
		return state;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public boolean isNeedCollisions() {
		return needCollisions;
	}

	public void setNeedCollisions(boolean needCollisions) {
		this.needCollisions = needCollisions;
	}

	public float getStateTime() {
		return stateTime;
	}

	public float getOnBoardTime() {
		return onBoardTime;
	}

	public float getHitTopStateTime() {
		return hitTopStateTime;
	}

	public float getSuperManTime() {
		return superManTime;
	}

	public void setSlowVector(Vector2 slowVector) {
		this.slowVector = slowVector;
	}
}
