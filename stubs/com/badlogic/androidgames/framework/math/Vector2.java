package com.badlogic.androidgames.framework.math;

/**
 * Replacement of the game framework's 2D vector, written from its callers.
 */
public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 add(float x, float y) {
		this.x += x;
		this.y += y;
		return this;
	}

	public Vector2 add(Vector2 other) {
		return add(other.x, other.y);
	}

	public Vector2 sub(float x, float y) {
		return add(-x, -y);
	}
}
