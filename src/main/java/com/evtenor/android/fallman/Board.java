package com.evtenor.android.fallman;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class Board extends DynamicGameObject {
	public final static float BOARD_WIDTH = 2;
	public final static float BOARD_HEIGHT = 0.5f;
	/**
	 * Set on the first landing, so blood is only added once per board.
	 */
	boolean isHited = false;

	public Board(float x, float y, int floorNum) {
		super(x, y, BOARD_WIDTH, BOARD_HEIGHT, floorNum);
	}

}
