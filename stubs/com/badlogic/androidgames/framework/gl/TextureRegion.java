package com.badlogic.androidgames.framework.gl;

/**
 * Replacement of the game framework's texture region, written from its callers: a rectangle of a
 * texture, in pixels.
 */
public class TextureRegion {
	public final Texture texture;
	public final float x, y, width, height;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
