/*
 * Drives the activity under Robolectric frame by frame and checks what each kind of board, the
 * treasures, the top board and death do to Bob's state, position and blood. It also checks which
 * sounds play and where the camera and level generation stand. setUp registers an accelerometer,
 * starts the activity and starts its frame clock. Each test then puts objects where Bob lands, at
 * x 5 over the first board at 991, and steps frames. Sound counts come from the shadow sound pool,
 * and drawing is read back from the batcher's recorded regions and sprites.
 */
package com.evtenor.android.fallman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.badlogic.androidgames.framework.DynamicGameObject;
import com.badlogic.androidgames.framework.gl.Animation;
import com.badlogic.androidgames.framework.gl.SpriteBatcher;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Runs the game as the activity does: no GL thread runs here, so each frame is the renderer
 * callback with a GL10 that draws nothing, 1/60 s of Robolectric's clock apart.
 */
@RunWith(RobolectricTestRunner.class)
public class FallManTest {
	/**
	 * Every GL call returns null and draws nothing, so the renderer callbacks run without a GL
	 * context.
	 */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);
	FallMan game;
	World world;
	Bob bob;
	SensorManager sensors;
	Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void setUp() {
		ActivityController<FallMan> controller = Robolectric.buildActivity(FallMan.class);
		// The sensor is added before setup, because setup runs onResume, where FallMan looks up
		// the default accelerometer; added later, it would have no listener.
		sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(accelerometer);
		game = controller.setup().get();
		// Called by hand because no GL thread runs here; it starts the activity's frame clock for
		// the first delta.
		game.onSurfaceCreated(GL, null);
		// These go stale once a touch starts a new game, so the death test reassigns world.
		world = game.world;
		bob = world.bob;
	}

	/**
	 * Static, so the 16, 17, 17 pattern carries on from test to test; any three frames in a row
	 * still make 50 ms.
	 */
	static int frameCount;

	/**
	 * Robolectric's clock counts whole milliseconds: 16, 17 and 17 make 1/20 s.
	 */
	void frames(int count) {
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frameCount++ % 3 == 0 ? 16 : 17));
			game.onDrawFrame(GL);
		}
	}

	void tilt(float x) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, 0, 9.8f }).setTimestamp(1).build());
	}

	int plays(int sound) {
		return shadowOf(Assets.soundPool).getResourcePlaybacks(sound).size();
	}

	/**
	 * Puts an object in place of the first board, under Bob.
	 */
	<T extends DynamicGameObject> T underBob(List<T> list, T object) {
		// Only the boards list is emptied, and callers place the object at x 5, height 991, where
		// the first board was.
		world.boards.clear();
		list.add(object);
		return object;
	}

	@Test
	public void startMovesTheCameraDownAFrameAndBobLandsOnTheFirstBoard() {
		frames(1);
		assertEquals(992.45f, WorldRenderer.getCamPosition(), 1e-4);
		assertEquals(4, bob.getState());
		// Bob stands 0.75 above the board's 991.
		assertEquals(991.75f, bob.position.y, 1e-4);
		assertEquals(Bob.FULL_BLOOD, bob.getBloodCount());
		assertEquals(1, plays(R.raw.buffle));
		frames(59);
		assertEquals(989.5f, WorldRenderer.getCamPosition(), 1e-3);
		assertEquals(4, bob.getState());
	}

	@Test
	public void tiltMovesBobTheOtherWayWithinTheWorld() {
		tilt(5);
		frames(6);
		// A positive x tilt moves him left: six frames, 0.1 s, take him from 5 to 4.
		assertEquals(4f, bob.position.x, 1e-3);
		tilt(-5);
		frames(60);
		// A second of the opposite tilt leaves him at the right edge, where moveInX clamps him
		// half his width inside.
		assertEquals(World.WORLD_WIDTH - 0.5f, bob.position.x, 1e-4);
	}

	@Test
	public void levelIsMadeBelowBobAndDroppedAboveTheTopBoard() {
		List<List<? extends DynamicGameObject>> lists = Arrays.asList(world.boards, world.starBoards,
				world.springBoards, world.platforms, world.rollingBoards, world.treasures);
		Board first = world.boards.get(0);
		assertEquals(913, world.lastGenerateHeight, 0);
		// Floors 0 to 5 hold boards and platforms only: one a row for 30 rows, and the first board.
		assertEquals(31, world.boards.size() + world.platforms.size());
		frames(150);
		// Raising Bob to 925 makes the next frame generate further down: lastGenerateHeight falls
		// by 75 and the first board is gone.
		bob.position.y = 925;
		frames(1);
		assertEquals(838, world.lastGenerateHeight, 0);
		assertFalse(world.boards.contains(first));
		float lowest = bob.position.y;
		for (List<? extends DynamicGameObject> list : lists) {
			for (DynamicGameObject object : list) {
				assertTrue(object.position.y < WorldRenderer.getCamPosition() + 5.5f);
				lowest = Math.min(lowest, object.position.y);
			}
		}
		assertTrue(lowest < 841);
	}

	@Test
	public void boardGivesOneBloodOnceAndBobStandsOnIt() {
		bob.DecreaseBlood(3);
		// He keeps the standing height in each of 40 frames, and from 7 the board gives one blood
		// in all, not one per frame.
		for (int i = 0; i < 40; i++) {
			frames(1);
			assertEquals(4, bob.getState());
			assertEquals(991.75f, bob.position.y, 1e-4);
		}
		assertEquals(Bob.FULL_BLOOD - 2, bob.getBloodCount());
		assertEquals(1, plays(R.raw.buffle));
	}

	@Test
	public void starBoardCostsFiveBloodOnce() {
		underBob(world.starBoards, new StarBoard(5, 991, 0));
		frames(30);
		assertEquals(5, bob.getState());
		assertEquals(991.75f, bob.position.y, 1e-4);
		// Full blood of 10 less 5 leaves 5, and the sound plays once.
		assertEquals(Bob.FULL_BLOOD - 5, bob.getBloodCount());
		assertEquals(1, plays(R.raw.nile));
	}

	@Test
	public void springBouncesBobUpAndPlaysItsAnimation() {
		SpringBoard spring = underBob(world.springBoards, new SpringBoard(5, 991, 0));
		frames(10);
		assertEquals(0, bob.getState());
		assertTrue(bob.position.y > 992.5f);
		assertEquals(1, plays(R.raw.jump));
		assertEquals(1, spring.state);
		// Played without looping, the spring animation already holds its last frame, the resting
		// region, since 0.1 s have passed.
		assertSame(Assets.springBoard.getKeyFrame(spring.stateTime, Animation.ANIMATION_NONLOOPING),
				Assets.staticSpringBoard);
		frames(35);
		// The jump lasts while he rises; once he is falling his state is 1.
		assertEquals(1, bob.getState());
	}

	@Test
	public void rollingBoardCarriesBobItsWay() {
		RollingBoard rolling = underBob(world.rollingBoards, new RollingBoard(5, 991, 0, 1));
		frames(11);
		assertEquals(7, bob.getState());
		assertEquals(5.4f, bob.position.x, 1e-3);
		// Turning the board mid-ride switches him to state 8 on the next frame, with no second
		// landing sound.
		rolling.direction = 2;
		frames(1);
		assertEquals(8, bob.getState());
		float x = bob.position.x;
		frames(10);
		assertEquals(x - 0.4f, bob.position.x, 1e-3);
		assertEquals(1, plays(R.raw.buffle));
		assertEquals(991.75f, bob.position.y, 1e-4);
	}

	@Test
	public void platformGivesOneBloodShattersAndBobFallsThrough() {
		bob.DecreaseBlood(3);
		Platform platform = underBob(world.platforms, new Platform(5, 991, 0));
		frames(1);
		assertEquals(1, platform.state);
		frames(25);
		assertEquals(1, bob.getState());
		assertTrue(bob.position.y < 991);
		// 7 plus one blood makes 8, given only once.
		assertEquals(Bob.FULL_BLOOD - 2, bob.getBloodCount());
		assertEquals(1, plays(R.raw.skate));
	}

	@Test
	public void twoTreasuresMakeBobASupermanWithTheCameraInQuickMode() {
		world.treasures.add(new Treasure(5, 991.5f, 0));
		world.treasures.add(new Treasure(5, 991.5f, 0));
		frames(3);
		assertEquals(3, bob.getState());
		// Entering superman resets the energy to 0.
		assertEquals(0, bob.getEnergy());
		assertEquals(WorldRenderer.QUICKSPEED, WorldRenderer.getmState());
		float onScreen = bob.position.y - WorldRenderer.getCamPosition();
		int superManFrames = 0;
		for (; superManFrames < 400 && bob.getState() == 3; superManFrames++) {
			frames(1);
			assertFalse(bob.isNeedCollisions());
			// In each superman frame collisions are off, and he stays within 0.75 of his place on
			// screen as the quick camera follows.
			assertEquals(onScreen, bob.position.y - WorldRenderer.getCamPosition(), 0.75f);
		}
		assertEquals(360, superManFrames, 2);
		frames(1);
		assertEquals(WorldRenderer.NORMALSPEED, WorldRenderer.getmState());
		assertTrue(bob.position.y < 991.75f - 100);
		assertEquals(World.WORLD_STATE_RUNNING, world.state);
	}

	@Test
	public void topBoardCostsFiveBloodOnceAndBobDropsThrough() {
		// He stands until the top board reaches him, within 200 frames, and hitBoardTop takes 5
		// blood.
		for (int i = 0; i < 200 && bob.getState() != 2; i++) {
			frames(1);
		}
		assertEquals(Bob.FULL_BLOOD - 5, bob.getBloodCount());
		assertEquals(1, plays(R.raw.nile));
		frames(29);
		assertEquals(2, bob.getState());
		assertFalse(bob.isNeedCollisions());
		// After 29 frames hit and without collisions, he falls below the board within 3 more, and
		// no more blood is taken.
		frames(3);
		assertEquals(1, bob.getState());
		assertTrue(bob.position.y < 991);
		assertEquals(Bob.FULL_BLOOD - 5, bob.getBloodCount());
	}

	@Test
	public void bobDiesFallsAwayAndATouchAfterGameOverStartsANewGame() {
		frames(1);
		bob.DecreaseBlood(Bob.FULL_BLOOD);
		frames(1);
		// One frame at zero blood puts him in the dying state.
		assertEquals(6, bob.getState());
		for (int i = 0; i < 300 && world.state != World.WORLD_STATE_GAME_OVER; i++) {
			frames(1);
		}
		assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
		// Game over comes with Bob at least 7.5 below the camera and one die sound.
		assertTrue(WorldRenderer.getCamPosition() - bob.position.y >= 7.5f);
		assertEquals(1, plays(R.raw.die));
		float y = bob.position.y;
		frames(10);
		assertEquals(y, bob.position.y, 0);
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
		assertNotSame(world, game.world);
		world = game.world;
		// The new Bob, moved to 1001, ends that game within one frame with a second die sound.
		world.bob.position.y = 1001;
		frames(1);
		assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
		assertEquals(2, plays(R.raw.die));
	}

	@Test
	public void frameDrawsEachThingInItsState() {
		frames(1);
		world.starBoards.add(new StarBoard(2, 985, 0));
		world.springBoards.add(new SpringBoard(4, 985, 0));
		world.platforms.add(new Platform(6, 985, 0));
		world.rollingBoards.add(new RollingBoard(8, 985, 0, 2));
		world.treasures.add(new Treasure(2, 985.5f, 0));
		SpriteBatcher batcher = game.batcher;
		game.renderer.renderBackground();
		// beginBatch clears the batch, so only the background region remains.
		assertEquals(Arrays.asList(Assets.backgroundRegion), batcher.regions);
		game.renderer.render();
		// Glyph '0' is at index 16 from ' ', and the new rolling board shows its first frame at
		// state time 0.
		assertTrue(batcher.regions.containsAll(Arrays.asList(Assets.font.glyphs['0' - ' '],
				Assets.board, Assets.starBoard, Assets.staticSpringBoard, Assets.staticPlatform,
				Assets.treasure, Assets.boardTop, Assets.bloodCountList.get(Bob.FULL_BLOOD),
				Assets.rollingBoard.getKeyFrame(0, Animation.ANIMATION_LOOPING))));
		int index = batcher.regions.indexOf(Assets.bobOnBoard.getKeyFrame(0, Animation.ANIMATION_LOOPING));
		// Bob is drawn 1 by 1 at his position, not at the size of his taller bounds.
		assertArrayEquals(new float[] { 5, 991.75f, 1, 1 }, batcher.sprites.get(index), 1e-4f);
		bob.velocity.x = -1;
		bob.DecreaseBlood(Bob.FULL_BLOOD);
		bob.setState(6);
		game.renderer.render();
		index = batcher.regions.indexOf(Assets.bobDie);
		// Dying with a leftward velocity, he is drawn with width and height both -1.
		assertArrayEquals(new float[] { 5, 991.75f, -1, -1 }, batcher.sprites.get(index), 1e-4f);
		assertTrue(batcher.regions.contains(Assets.bloodCountList.get(0)));
	}
}
