package com.badlogic.androidgames.framework.impl;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in of the game framework's GL graphics: it holds the GL10 that the GLSurfaceView hands the
 * activity.
 */
public class GLGraphics {
	GL10 gl;

	public GL10 getGL() {
		return gl;
	}

	public void setGL(GL10 gl) {
		this.gl = gl;
	}
}
