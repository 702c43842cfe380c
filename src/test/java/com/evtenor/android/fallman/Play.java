package com.evtenor.android.fallman;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

/**
 * Plays a game under Robolectric, the host here (mvn -B test -Dtest=Play): 60 frames a second, a
 * new tilt every second, a line a second until game over, then a touch for a new game.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		ActivityController<FallMan> controller = Robolectric.buildActivity(FallMan.class);
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		org.robolectric.Shadows.shadowOf(sensors).addSensor(accelerometer);
		FallMan game = controller.setup().get();
		game.onSurfaceCreated(FallManTest.GL, null);
		Random random = new Random();
		for (int frame = 0; game.world.state == World.WORLD_STATE_RUNNING; frame++) {
			if (frame % 60 == 0) {
				float tilt = random.nextFloat() * 2 - 1;
				FallManTest.tilt(sensors, accelerometer, tilt);
				print(frame / 60 + " s, tilt " + tilt, game);
			}
			FallManTest.frame(game);
		}
		print("game over", game);
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
		print("touch", game);
	}

	static void print(String when, FallMan game) {
		System.out.println(when + ": floor " + game.world.getResentFloor() + ", blood "
				+ game.world.bob.getBloodCount() + ", Bob's state " + game.world.bob.getState()
				+ ", world " + (game.world.state == World.WORLD_STATE_RUNNING ? "running" : "game over"));
	}
}
