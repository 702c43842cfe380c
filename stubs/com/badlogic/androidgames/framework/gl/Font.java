package com.badlogic.androidgames.framework.gl;

/**
 * Stand-in of the game framework's bitmap font: glyphs are regions of a texture in rows, from ' '
 * on, and text is handed to the batcher glyph by glyph.
 */
public class Font {
	public final TextureRegion[] glyphs = new TextureRegion[96];

	public Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth,
			int glyphHeight) {
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i] = new TextureRegion(texture, offsetX + i % glyphsPerRow * glyphWidth,
					offsetY + i / glyphsPerRow * glyphHeight, glyphWidth, glyphHeight);
		}
	}

	/**
	 * Draws each glyph width by height; centred, the text's middle is at x.
	 */
	public void drawText(SpriteBatcher batcher, String text, float x, float y, float width,
			float height, boolean centred) {
		if (centred) {
			x -= (text.length() - 1) * width / 2;
		}
		for (int i = 0; i < text.length(); i++) {
			int c = text.charAt(i) - ' ';
			if (c >= 0 && c < glyphs.length) {
				batcher.drawSprite(x + i * width, y, width, height, glyphs[c]);
			}
		}
	}
}
