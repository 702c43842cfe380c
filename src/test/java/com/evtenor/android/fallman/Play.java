package com.evtenor.android.fallman;

import android.view.MotionEvent;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays a game under Robolectric, the host here (mvn -B test -Dtest=Play): 60 frames a second, a
 * new tilt every second, a line a second until game over, then a touch for a new game.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		FallManTest run = new FallManTest();
		run.setUp();
		FallMan game = run.game;
		Random random = new Random();
		for (int frame = 0; game.world.state == World.WORLD_STATE_RUNNING; frame++) {
			if (frame % 60 == 0) {
				float tilt = random.nextFloat() * 2 - 1;
				run.tilt(tilt);
				print(frame / 60 + " s, tilt " + tilt, game);
			}
			run.frames(1);
		}
		print("game over", game);
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
		print("touch", game);
	}

	static void print(String when, FallMan game) {
		System.out.println(when + ": floor " + game.world.getCurrentFloor() + ", blood "
				+ game.world.bob.getBloodCount() + ", Bob's state " + game.world.bob.getState()
				+ ", world " + (game.world.state == World.WORLD_STATE_RUNNING ? "running" : "game over"));
	}
}
