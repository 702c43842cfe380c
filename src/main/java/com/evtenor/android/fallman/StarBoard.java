package com.evtenor.android.fallman;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class StarBoard extends DynamicGameObject {
	/**
	 * Set on the first landing, so blood is only taken once per star board.
	 */
	boolean isHited = false;

	public StarBoard(float x, float y, int floorNum) {
		super(x, y, Board.BOARD_WIDTH, Board.BOARD_HEIGHT, floorNum);
	}

}
