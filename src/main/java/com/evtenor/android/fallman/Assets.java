/*
 * Loads every image region, animation and sound the game uses into static fields, which the rest
 * of the game reads directly. load must run before any field is read. Within load, items must be
 * set before the first region call, since region cuts from that field. The length of
 * bloodCountList follows Bob.FULL_BLOOD. The sounds go into one SoundPool, and the ids it returns
 * are what playSound later takes.
 */
package com.evtenor.android.fallman;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.badlogic.androidgames.framework.gl.Animation;
import com.badlogic.androidgames.framework.gl.Font;
import com.badlogic.androidgames.framework.gl.Texture;
import com.badlogic.androidgames.framework.gl.TextureRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * The textures, regions, animations and sounds of the game. items.png holds Bob's frames in 32 by
 * 32 cells, the boards in 64 by 16 cells, the top board, the blood bar strip and the font.
 */
public class Assets {
	public static Texture background;
	public static TextureRegion backgroundRegion;
	public static Texture items;
	public static Animation bobJump;
	public static Animation bobFall;
	public static TextureRegion bobDie;
	public static TextureRegion bobHit;
	public static Animation bobOnBoard;
	public static Animation bobOnStarBoard;
	public static Animation bobSuperMan;
	public static Animation bobHitTopStar;
	public static TextureRegion board;
	public static TextureRegion starBoard;
	public static TextureRegion staticPlatform;
	public static Animation rollingPlatform;
	public static TextureRegion staticSpringBoard;
	public static Animation springBoard;
	public static Animation rollingBoard;
	public static TextureRegion treasure;
	public static TextureRegion boardTop;
	/**
	 * One bar for each blood value from 0 to Bob.FULL_BLOOD: bar i shows i tenths of the red part
	 * of the strip.
	 */
	public static List<TextureRegion> bloodCountList;
	public static Font font;

	/**
	 * Null until load runs, and playSound needs it set.
	 */
	public static SoundPool soundPool;
	public static int highJumpSound;
	public static int hitSound;
	public static int jumpSound;
	public static int dieSound;
	public static int buffleSound;
	public static int nileSound;
	public static int skateSound;

	public static void load(Context context) {
		background = new Texture(context, "background.png");
		backgroundRegion = new TextureRegion(background, 0, 0, 320, 480);
		// Set before any region call below, since region reads this field.
		items = new Texture(context, "items.png");
		// Each two-frame animation switches frames every 0.2 s: at state time 0.5 the frame index
		// is 2, which loops back to the first frame.
		bobJump = new Animation(0.2f, region(0, 0, 32), region(32, 0, 32));
		bobFall = new Animation(0.2f, region(64, 0, 32), region(96, 0, 32));
		bobDie = region(128, 0, 32);
		bobHit = region(160, 0, 32);
		bobOnBoard = new Animation(0.2f, region(192, 0, 32), region(224, 0, 32));
		bobOnStarBoard = new Animation(0.2f, region(0, 32, 32), region(32, 32, 32));
		bobSuperMan = new Animation(0.2f, region(64, 32, 32), region(96, 32, 32));
		bobHitTopStar = new Animation(0.2f, region(128, 32, 32), region(160, 32, 32));
		treasure = region(192, 32, 32);
		board = region(0, 64, 16);
		starBoard = region(64, 64, 16);
		staticPlatform = region(128, 64, 16);
		staticSpringBoard = region(192, 64, 16);
		rollingPlatform = new Animation(0.1f, region(0, 80, 16), region(64, 80, 16),
				region(128, 80, 16));
		// Ends on the resting spring board, so when played without looping it holds that region
		// from 0.1 s on.
		springBoard = new Animation(0.1f, region(192, 80, 16), staticSpringBoard);
		rollingBoard = new Animation(0.2f, region(0, 96, 16), region(64, 96, 16));
		// Built directly because it is 128 wide, a width region cannot give.
		boardTop = new TextureRegion(items, 128, 96, 128, 16);
		bloodCountList = new ArrayList<TextureRegion>();
		for (int i = 0; i <= Bob.FULL_BLOOD; i++) {
			// Integer math that multiplies first: i 3 gives 100 - 300 / 10 = 70, i 0 gives 100,
			// and the full value gives 0.
			bloodCountList.add(new TextureRegion(items, 100 - i * 100 / Bob.FULL_BLOOD, 112, 100, 10));
		}
		// Glyphs are 16 by 16, sixteen to a row from y 128: '0', sixteen after ' ', sits at x 0, y
		// 144.
		font = new Font(items, 0, 128, 16, 16, 16);

		// At most four sounds play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		highJumpSound = soundPool.load(context, R.raw.highjump, 1);
		hitSound = soundPool.load(context, R.raw.hit, 1);
		jumpSound = soundPool.load(context, R.raw.jump, 1);
		dieSound = soundPool.load(context, R.raw.die, 1);
		buffleSound = soundPool.load(context, R.raw.buffle, 1);
		nileSound = soundPool.load(context, R.raw.nile, 1);
		skateSound = soundPool.load(context, R.raw.skate, 1);
	}

	/**
	 * Bob's cells are 32 by 32; the boards' cells are 64 by 16.
	 */
	private static TextureRegion region(int x, int y, int height) {
		return new TextureRegion(items, x, y, height == 32 ? 32 : 64, height);
	}

	public static void playSound(int soundId) {
		// Plays at full volume on both sides, priority 0, no repeats, normal rate.
		soundPool.play(soundId, 1, 1, 0, 0, 1);
	}
}
