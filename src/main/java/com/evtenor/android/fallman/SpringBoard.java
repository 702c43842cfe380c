package com.evtenor.android.fallman;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class SpringBoard extends DynamicGameObject {
	/**
	 * 0 at rest, 1 once Bob has bounced on it and its animation plays.
	 */
	int state = 0;
	float stateTime = 0;

	public SpringBoard(float x, float y, int floorNum) {
		super(x, y, Board.BOARD_WIDTH, Board.BOARD_HEIGHT, floorNum);
	}

	public void bound() {
		state = 1;
		stateTime = 0;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}

}
