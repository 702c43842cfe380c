package com.badlogic.androidgames.framework.gl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the game framework's sprite batcher: it draws nothing, and keeps what it is handed in
 * the current batch (the region and its x, y, width and height), so that a frame can be checked.
 */
public class SpriteBatcher {
	public final List<TextureRegion> regions = new ArrayList<TextureRegion>();
	public final List<float[]> sprites = new ArrayList<float[]>();

	public void beginBatch(Texture texture) {
		regions.clear();
		sprites.clear();
	}

	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		regions.add(region);
		sprites.add(new float[] { x, y, width, height });
	}

	public void endBatch() {
	}
}
