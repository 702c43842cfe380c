package com.badlogic.androidgames.framework.gl;

import com.badlogic.androidgames.framework.impl.GLGraphics;
import com.badlogic.androidgames.framework.math.Vector2;

/**
 * Stand-in of the game framework's 2D camera: it keeps its position, centred on the view at the
 * start, and sets no GL matrices.
 */
public class Camera2D {
	public final Vector2 position;

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
		this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
	}

	public void setViewportAndMatrices() {
	}
}
