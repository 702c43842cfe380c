package com.evtenor.android.fallman;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class Platform extends DynamicGameObject {
	boolean isHited = false;
	/**
	 * Set once Bob has broken it, so it shatters only once.
	 */
	boolean isPulverize = false;
	/**
	 * 0 whole, 1 shattering.
	 */
	int state = 0;
	float stateTime = 0;

	public Platform(float x, float y, int floorNum) {
		super(x, y, Board.BOARD_WIDTH, Board.BOARD_HEIGHT, floorNum);
	}

	public void pulverize() {
		state = 1;
		stateTime = 0;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}

}
