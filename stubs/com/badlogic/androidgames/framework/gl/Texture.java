package com.badlogic.androidgames.framework.gl;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in of the game framework's texture: the GPU upload is not rebuilt. It only checks that the
 * image ships in the app's assets.
 */
public class Texture {
	public Texture(Context context, String fileName) {
		try {
			context.getAssets().open(fileName).close();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		}
	}
}
