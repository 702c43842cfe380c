/*
 * A one-by-one game object with a floor number and an isHited flag that the world's collision and
 * cleanup code set and read.
 */
package com.evtenor.android.fallman;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class Treasure extends DynamicGameObject {
	public final static float TREASURE_WIDTH = 1;
	public final static float TREASURE_HEIGHT = 1;
	boolean isHited = false;

	public Treasure(float x, float y,int floorNum) {
		super(x, y, TREASURE_WIDTH, TREASURE_HEIGHT,floorNum);
	}

}
