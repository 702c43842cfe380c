/*
 * A board of the standard board size that holds a carrying direction, a landing flag, and a clock
 * that update advances by each frame's delta.
 */
package com.evtenor.android.fallman;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class RollingBoard extends DynamicGameObject {
	/**
	 * 1 carries Bob right, 2 carries him left.
	 */
	int direction;
	boolean isHited = false;
	float stateTime = 0;

	public RollingBoard(float x, float y, int floorNum, int direction) {
		super(x, y, Board.BOARD_WIDTH, Board.BOARD_HEIGHT, floorNum);
		this.direction = direction;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}

}
