package com.badlogic.androidgames.framework;

import com.badlogic.androidgames.framework.math.Rectangle;
import com.badlogic.androidgames.framework.math.Vector2;

/**
 * Replacement of the game framework's moving object, written from its callers: a position, a
 * velocity, bounds centred on the position, and the floor the object belongs to.
 */
public class DynamicGameObject {
	public final Vector2 position;
	public final Vector2 velocity;
	public final Rectangle bounds;
	public int floorNum;

	public DynamicGameObject(float x, float y, float width, float height, int floorNum) {
		this.position = new Vector2(x, y);
		this.velocity = new Vector2();
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
		this.floorNum = floorNum;
	}
}
