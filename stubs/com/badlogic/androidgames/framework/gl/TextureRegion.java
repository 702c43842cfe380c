package com.badlogic.androidgames.framework.gl;

/**
 * Replacement of the game framework's texture region, written from its callers: a rectangle of a
 * texture, in pixels. Only its size is kept, since nothing is drawn.
 */
public class TextureRegion {
	public final float width, height;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
	}
}
