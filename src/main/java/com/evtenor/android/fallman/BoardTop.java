package com.evtenor.android.fallman;

import com.badlogic.androidgames.framework.DynamicGameObject;

/**
 * The top board, the ceiling that follows the camera down.
 */
public class BoardTop extends DynamicGameObject {
	public final static float BOARD_TOP_WIDTH = 10;
	public final static float BOARD_TOP_HEIGHT = 0.5f;

	public BoardTop(float x, float y) {
		super(x, y, BOARD_TOP_WIDTH, BOARD_TOP_HEIGHT, 0);
	}

}
