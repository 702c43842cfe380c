/*
 * Runs one game at a time as an Android activity that is also its own GL renderer, world listener
 * and accelerometer listener. onCreate loads the assets and builds the first world and renderer.
 * Each frame measures the time since the last one, advances the camera and then the world while
 * the world is running, and renders. accelX carries the latest tilt from the sensor callbacks to
 * the frame. Sensor listening follows onResume and onPause, and a touch released after game over
 * swaps in a new world and renderer while the batcher and graphics are kept.
 */
package com.evtenor.android.fallman;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.androidgames.framework.gl.SpriteBatcher;
import com.badlogic.androidgames.framework.impl.GLGraphics;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The start: renders the world in a GLSurfaceView, plays the world's sounds and reads the tilt.
 * A touch after game over starts a new game.
 */
public class FallMan extends Activity implements GLSurfaceView.Renderer, World.WorldListener,
		SensorEventListener {
	GLSurfaceView glView;
	GLGraphics glGraphics = new GLGraphics();
	SpriteBatcher batcher = new SpriteBatcher();
	World world;
	WorldRenderer renderer;
	/**
	 * Stays 0 when no accelerometer is registered.
	 */
	float accelX;
	long lastFrameTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		setContentView(glView);
		// Loaded once per activity; newGame does not reload them.
		Assets.load(this);
		newGame();
	}

	void newGame() {
		world = new World(this);
		renderer = new WorldRenderer(glGraphics, batcher, world);
	}

	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
		SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A device without an accelerometer plays with no tilt.
		if (accelerometer != null) {
			manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops sensor events while paused; onResume registers the listener again.
		glView.onPause();
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		// Starts the frame clock here, so the first frame's delta counts from surface creation.
		lastFrameTime = SystemClock.elapsedRealtimeNanos();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	/**
	 * downCam comes first: it sets the camera position that World.update reads.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.elapsedRealtimeNanos();
		// Converts nanoseconds to seconds: 16,666,667 ns gives about 0.0167 s.
		float deltaTime = (now - lastFrameTime) / 1000000000f;
		lastFrameTime = now;
		// After game over nothing moves, but render still draws the last state.
		if (world.state == World.WORLD_STATE_RUNNING) {
			renderer.downCam(deltaTime);
			world.update(deltaTime, accelX);
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		renderer.render();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Other actions, and any touch during play, are consumed without effect.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& world.state == World.WORLD_STATE_GAME_OVER) {
			newGame();
		}
		return true;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		accelX = event.values[0];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void highJump() {
		Assets.playSound(Assets.highJumpSound);
	}

	public void hit() {
		Assets.playSound(Assets.hitSound);
	}

	public void jump() {
		Assets.playSound(Assets.jumpSound);
	}

	public void die() {
		Assets.playSound(Assets.dieSound);
	}

	public void buffle() {
		Assets.playSound(Assets.buffleSound);
	}

	public void nile() {
		Assets.playSound(Assets.nileSound);
	}

	public void skate() {
		Assets.playSound(Assets.skateSound);
	}
}
