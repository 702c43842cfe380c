package com.badlogic.androidgames.framework.math;

/**
 * Replacement of the game framework's rectangle, written from its callers: a lower left corner and
 * a size.
 */
public class Rectangle {
	public final Vector2 lowerLeft;
	public float width, height;

	public Rectangle(float x, float y, float width, float height) {
		this.lowerLeft = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}
}
