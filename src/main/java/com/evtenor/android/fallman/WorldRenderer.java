/*
 * Draws the falling-man game world with OpenGL ES and moves the camera that scrolls down through
 * the level. Each frame, downCam moves the camera, then render sets the camera matrices and draws
 * the background in one batch and every world object in a second batch. The speed mode, the timer
 * of the current mode and the last camera y are static, so they are shared across instances and
 * reachable from other classes. Calling setmState(QUICKSPEED) starts a six-second fast descent
 * that returns to normal speed on its own.
 */
package com.evtenor.android.fallman;

import android.util.Log;

import com.badlogic.androidgames.framework.gl.Animation;
import com.badlogic.androidgames.framework.gl.Camera2D;
import com.badlogic.androidgames.framework.gl.SpriteBatcher;
import com.badlogic.androidgames.framework.gl.TextureRegion;
import com.badlogic.androidgames.framework.impl.GLGraphics;
import com.badlogic.androidgames.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class WorldRenderer {
	static final float FRUSTUM_WIDTH = 10;
	static final float FRUSTUM_HEIGHT = 15;
	private final String TAG="FallMan";
	static final int NORMALSPEED=1;
	static final int QUICKSPEED=2;
	/**
	 * Either NORMALSPEED or QUICKSPEED; it selects the branch taken in downCam.
	 */
	private static int	mState;
	/**
	 * Seconds spent in the current mode; setmState resets it, and downCam advances it.
	 */
	private static float mDownTime=0;
	World world;
	GLGraphics glGraphics;
	Camera2D cam;
	SpriteBatcher batcher;
	
	/**
	 * Camera displacement added on each quick-mode frame; it grows for three seconds, then
	 * shrinks.
	 */
	private Vector2		quickVector;
	private Vector2		slowVector;
	
	/**
	 * Camera y recorded by downCam; renderScore draws the floor number at this height.
	 */
	static float	camPosition;
	
	public WorldRenderer(GLGraphics glGraphics, SpriteBatcher batcher,
			World world) {
		this.glGraphics = glGraphics;
		this.world = world;
		this.cam = new Camera2D(glGraphics, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		// start the camera at the top of the level
		this.cam.position.y=992.5f;
		this.batcher = batcher;
		mState=NORMALSPEED;
		this.setQuickVector(new Vector2());
		this.setSlowVector(new Vector2());
		// mDownTime is static, so this also resets the timer seen by every other instance.
		this.mDownTime=0;
		
	}
	public static int getmState() {
		return mState;
	}
	public static void setmState(int mState) {
		WorldRenderer.mState = mState;
		// Restarting the timer on each mode change gives a new quick phase its full 3 + 3 seconds.
		setDownTime(0);
	}
	public static float getDownTime() {
		return mDownTime;
	}
	public static void setDownTime(float mDownTime) {
		WorldRenderer.mDownTime = mDownTime;
	}
	public Vector2 getQuickVector() {
		return quickVector;
	}
	public void setQuickVector(Vector2 quickVector) {
		this.quickVector = quickVector;
	}
	public Vector2 getSlowVector() {
		return slowVector;
	}
	public void setSlowVector(Vector2 slowVector) {
		this.slowVector = slowVector;
	}
	public void render() {
		//  Setup camera to render objects using cam coordinates (meters)
		cam.setViewportAndMatrices();
		renderBackground();
		renderObjects();
	}
	/**
	 * @param deltaTime
	 * 向下匀加速运动一段时间，再向下匀减速运动一段时间
	 */
	public void downCam(float deltaTime){
		// In quick mode, quickVector.y changes by gravity.y·dt² each frame. With gravity.y = -12
		// and dt = 0.016, that is about -0.0031 per frame, and the camera moves by the accumulated
		// vector.
		if(getmState()==QUICKSPEED){
			if(getDownTime()<=3f){
				getQuickVector().add(World.gravity.x*deltaTime, World.gravity.y*deltaTime*deltaTime);
				cam.position.add(getQuickVector());
				camPosition=cam.position.y;
			}
			else if(getDownTime()>3f&& getDownTime()<=6f){
				getQuickVector().sub(World.gravity.x*deltaTime, World.gravity.y*deltaTime*deltaTime);
				cam.position.add(getQuickVector());
				camPosition=cam.position.y;
			}else{
				// After six seconds, fresh vectors are installed and setmState resets the timer.
				// The timer is then raised by this frame's deltaTime on the line below.
				setSlowVector(new Vector2());
				setQuickVector(new Vector2());
				setmState(NORMALSPEED);
			}
		}else{
			// Normal mode moves the camera a fixed 0.05 units per call, whatever the frame time,
			// and resets World.gravity each frame.
			cam.position.y = cam.position.y-0.05f;
			World.gravity=new Vector2(0.0f, -12f);
			camPosition=cam.position.y;
		}
		setDownTime(getDownTime()+deltaTime);
		Log.v("WorldRenderer", "cam's position:"+getCamPosition());
	}
	
	public static float getCamPosition(){
		return camPosition;
	}
	
	public void renderBackground() {
		batcher.beginBatch(Assets.background);
		// Drawn at the camera centre with the full frustum size, so the background always fills
		// the view.
		batcher.drawSprite(cam.position.x, cam.position.y, FRUSTUM_WIDTH,
				FRUSTUM_HEIGHT, Assets.backgroundRegion);
		batcher.endBatch();
	}

	public void renderObjects() {
		GL10 gl = glGraphics.getGL();
		// Alpha blending lets transparent texels of the item sprites show what was drawn beneath
		// them.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// All objects share one batch bound to Assets.items, so their regions must come from that
		// texture. Sprites drawn later overlap earlier ones.
		batcher.beginBatch(Assets.items);
		renderScore();
		renderBob();
		renderPlatforms();
		renderBoard();
		renderStarBoard();
		renderSpringBoard();
		renderBloodCount();
		renderBoardTop();
		renderTreasure();
		renderRollingBoard();
		batcher.endBatch();

		gl.glDisable(GL10.GL_BLEND);
	}

	private void renderBob() {
		TextureRegion keyFrame;
		switch (world.bob.getState()) {
		case 0:
			keyFrame = Assets.bobJump.getKeyFrame(world.bob.getStateTime(), Animation.ANIMATION_LOOPING);
			break;
		case 1:
			keyFrame = Assets.bobFall.getKeyFrame(world.bob.getStateTime(), Animation.ANIMATION_LOOPING);
			break;
		case 6:
			keyFrame = Assets.bobDie;
			break;
        case 4:
        	// States 4, 7 and 8 share the on-board animation, timed by the on-board clock rather
        	// than the state time.
        	keyFrame = Assets.bobOnBoard.getKeyFrame(world.bob.getOnBoardTime(), Animation.ANIMATION_LOOPING);
			break;
        case 7:
        	keyFrame = Assets.bobOnBoard.getKeyFrame(world.bob.getOnBoardTime(), Animation.ANIMATION_LOOPING);
			break;
        case 8:
        	keyFrame = Assets.bobOnBoard.getKeyFrame(world.bob.getOnBoardTime(), Animation.ANIMATION_LOOPING);
			break;
        case 5:
        	keyFrame = Assets.bobOnStarBoard.getKeyFrame(world.bob.getOnBoardTime(), Animation.ANIMATION_LOOPING);
			break;
        case 3:
        	keyFrame = Assets.bobSuperMan.getKeyFrame(world.bob.getSuperManTime(), Animation.ANIMATION_LOOPING);
			break;
        case 2:
        	keyFrame = Assets.bobHitTopStar.getKeyFrame(world.bob.getHitTopStateTime(), Animation.ANIMATION_LOOPING);
			break;
		default:
			keyFrame = Assets.bobHit;
			break;
		}
		// A negative width mirrors the sprite, so Bob faces left while moving left.
		float side = world.bob.velocity.x < 0 ? -1 : 1;
		// dead (6) and superman (3) states are drawn upside down
		float sideY = world.bob.getState()==6||world.bob.getState()==3? -1 : 1;
		batcher.drawSprite(world.bob.position.x, world.bob.position.y, side * 1,
				sideY * 1, keyFrame);
	}

	private void renderPlatforms() {
		int len = world.platforms.size();
		for (int i = 0; i < len; i++) {
			Platform platform = world.platforms.get(i);
			TextureRegion keyFrame =  Assets.staticPlatform;
			if(platform.state==1){
				keyFrame = Assets.rollingPlatform.getKeyFrame(
						platform.stateTime, Animation.ANIMATION_NONLOOPING);
			}
			
			// Size converts region pixels to world units at 32 pixels per unit. For example, a
			// 64×16 region draws 2 × 0.5.
			batcher.drawSprite(platform.position.x, platform.position.y,
					keyFrame.width/32f, keyFrame.height/32f, keyFrame);
		}
	}
	
	private void renderBoard(){
		int len = world.boards.size();
		for (int i = 0; i < len; i++) {
			Board board =  world.boards.get(i);
			TextureRegion keyFrame = Assets.board;	
			batcher.drawSprite(board.position.x, board.position.y,
					Board.BOARD_WIDTH, Board.BOARD_HEIGHT, keyFrame);
		}
	}
	
	private void renderStarBoard(){
		int len = world.starBoards.size();
		for (int i = 0; i < len; i++) {
			StarBoard star =  world.starBoards.get(i);
			TextureRegion keyFrame = Assets.starBoard;	
			batcher.drawSprite(star.position.x, star.position.y,
					Board.BOARD_WIDTH, Board.BOARD_HEIGHT, keyFrame);
		}
	}
	
	private void renderTreasure(){
		int len = world.treasures.size();
		for (int i = 0; i < len; i++) {
			Treasure treasure =  world.treasures.get(i);
			TextureRegion keyFrame = Assets.treasure;	
			batcher.drawSprite(treasure.position.x, treasure.position.y,
					Treasure.TREASURE_WIDTH, Treasure.TREASURE_HEIGHT, keyFrame);
		}
	}
	
	private void renderRollingBoard(){
		int len = world.rollingBoards.size();
		for (int i = 0; i < len; i++) {
			RollingBoard rollingBoard =  world.rollingBoards.get(i);
			TextureRegion keyFrame = Assets.rollingBoard.getKeyFrame(rollingBoard.stateTime, Animation.ANIMATION_LOOPING);
			float direction;
			// Direction 2 draws the board as stored; any other value mirrors it through a negative
			// width.
			if(rollingBoard.direction==2)
				direction=1;
			else
				direction=-1;
			batcher.drawSprite(rollingBoard.position.x, rollingBoard.position.y,
					Board.BOARD_WIDTH*direction, Board.BOARD_HEIGHT, keyFrame);
		}
	}

	private void renderSpringBoard(){
		int len = world.springBoards.size();
		for (int i = 0; i < len; i++) {
			SpringBoard springBoard =  world.springBoards.get(i);
			TextureRegion keyFrame =  Assets.staticSpringBoard;
			// State 1 plays the spring animation once from its state time; any other state shows
			// the static frame.
			if(springBoard.state==1){
				keyFrame = Assets.springBoard.getKeyFrame(
						springBoard.stateTime, Animation.ANIMATION_NONLOOPING); 
			}
			batcher.drawSprite(springBoard.position.x, springBoard.position.y,
					Board.BOARD_WIDTH, Board.BOARD_HEIGHT, keyFrame);
		}
	}
	
	public void renderBloodCount(){
		// The blood count indexes bloodCountList directly, so it must be a valid index into that
		// list.
		int index=world.bob.getBloodCount();
		// Fixed x and an offset from camera y keep the bar near the top edge of the 15-unit-high
		// view, which lies at cam.y + 7.5.
		batcher.drawSprite(6.5f, cam.position.y+6.8f, 3f,
				0.3125f, Assets.bloodCountList.get(index));
	}

	public void renderBoardTop() {
		batcher.drawSprite(world.boardTop.position.x, world.boardTop.position.y, BoardTop.BOARD_TOP_WIDTH,
				BoardTop.BOARD_TOP_HEIGHT, Assets.boardTop);
	}
	
	public void renderScore(){
		Assets.font.drawText(batcher, String.valueOf(world.getCurrentFloor()), 5, getCamPosition(), 2, 2, true);
	}
}
