/*
 * Runs a falling-player world that extends down from y 1000 and is advanced one frame at a time
 * through update. The constructor puts a start board at 991 and places Bob 0.75 above it. It then
 * fills the 75 units below 988 with rows of boards, chosen by floor band. Each update moves Bob
 * and moves objects, prunes what rose above the camera, and tests collisions on Bob's floor. It
 * adds the next 75 units once Bob nears the generated edge, then checks for death or leaving the
 * view. Floors are 15 units tall and count up from the top, so floor 0 covers y in (985, 1000].
 */
package com.evtenor.android.fallman;

import android.util.Log;

import com.badlogic.androidgames.framework.math.OverlapTester;
import com.badlogic.androidgames.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World {
	private static final String TAG = "FallMan";

	/**
	 * Callbacks fired on game events. jump fires on a spring board and die fires once on death or
	 * leaving the view. buffle fires on the first touch of a board or rolling board. nile fires on
	 * a star board's first touch and on touching the top board. skate fires when a platform is
	 * pulverized.
	 */
	public interface WorldListener {
		public void highJump();

		public void hit();

		public void jump();

		public void die();

		public void buffle();

		public void nile();

		public void skate();

	}

	public static Vector2 gravity = new Vector2(0, -12);
	public static final float WORLD_WIDTH = 10;
	public static final float WORLD_HEIGHT = 300;
	/**
	 * Height covered by each generated batch; with rows 2.5 apart, one batch holds 30 rows.
	 */
	public static final float PER_HEIGHT = 75;
	/**
	 * Top of the world; floors are counted downward from here in 15-unit steps.
	 */
	public static final float HIGHEST = 1000;
	/**
	 * Height where the next batch begins. It is the previous batch's start minus PER_HEIGHT, so
	 * 988 gives 913.
	 */
	public float lastGenerateHeight;
	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_NEXT_LEVEL = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;
	public static final int WORLD_STATE_BOB_DIE = 3;
	/**
	 * Horizontal distance added once per frame, not scaled by frame time, while Bob is in state 7
	 * or 8.
	 */
	public static final float ROLLING_BOARD_SPEED = 0.04f;

	private int alreadCount = 0;

	public final WorldListener listener;
	public final Bob bob;
	/**
	 * Each object list is appended to by generateSomeLevel and pruned in update once an object
	 * reaches camera height plus 5.5.
	 */
	public final List<Platform> platforms = new ArrayList<Platform>();
	public final List<Board> boards = new ArrayList<Board>();
	public final List<SpringBoard> springBoards = new ArrayList<SpringBoard>();
	public final List<StarBoard> starBoards = new ArrayList<StarBoard>();
	/**
	 * Starts just below HIGHEST, but updateBoardTop moves it to camera height plus 6 on every
	 * frame.
	 */
	public final BoardTop boardTop = new BoardTop(5, HIGHEST - 1.5f);
	public final List<Treasure> treasures = new ArrayList<Treasure>();
	public final List<RollingBoard> rollingBoards = new ArrayList<RollingBoard>();
	/**
	 * Set to WORLD_STATE_RUNNING on construction and to WORLD_STATE_GAME_OVER when Bob leaves the
	 * view.
	 */
	public int state;
	/**
	 * Highest y Bob has reached. It starts at 0, so the first update raises it to Bob's start
	 * height of 991.75.
	 */
	public float heightSoFar;
	public final Random rand;
	/**
	 * Bob's floor from the latest checkCurrentFloor; updateBob copies it into bob.floorNum before
	 * moving him.
	 */
	private int floor;
	/**
	 * Keeps listener.die to a single call for this World.
	 */
	private boolean isPlayDieSound;

	/**
	 * Order matters here: the start board must exist before Bob is placed on it. Generation starts
	 * at 988, so the first row lands at 988.25, below the start board at 991.
	 */
	public World(WorldListener listener) {
		this.listener = listener;
		rand = new Random();
		initializeFirstBoard();
		Board firstBoard = boards.get(0);
		bob = new Bob(firstBoard.position.x, firstBoard.position.y + 0.75f, 0);
		generateSomeLevel((int) (HIGHEST - 12), PER_HEIGHT);
		heightSoFar = 0;
		floor = 0;
		state = WORLD_STATE_RUNNING;
		isPlayDieSound = false;
	}

	/**
	 * Start board at x 5, y 991, floor 0; Bob spawns on it.
	 */
	private void initializeFirstBoard() {
		Board board = new Board(5, HIGHEST - 9,0);
		boards.add(board);
	}

	/**
	 * Places one object per row, starting at tempHighest + 0.25 and stepping down 2.5 until
	 * perHeight is covered. For 988 and 75 that gives 30 rows, from 988.25 down to 915.75. Each
	 * row's floor picks the mix of types. Deeper bands get fewer plain boards and add spring, star
	 * and rolling boards.
	 */
	private void generateSomeLevel(int tempHighest, float perHeight) {

		lastGenerateHeight = tempHighest - perHeight;
		int MIN = 1;
		int MAX = 9;
		int FLOOR_HEIGHT = 15;
		float end = tempHighest + 0.25f;
		float start = end;
		while (true) {
			// Breaks once the covered distance reaches perHeight. The 30th step takes it to
			// exactly 75, so the last row is 72.5 below the first.
			if (Math.abs(end - start) >= perHeight) {
				break;
			}
			Platform platform = null;
			Board board = null;
			SpringBoard springBoard = null;
			StarBoard starBoard = null;
			Treasure treasure = null;
			RollingBoard rollingBoard = null;
			// Floor of this row, counted down from HIGHEST. For example, end 915.75 gives (1000 -
			// 915.75) / 15 = 5.6, which is floor 5.
			int floorNum = (int) ((HIGHEST - end) / FLOOR_HEIGHT);
			float tempRand = rand.nextFloat();
			// One draw picks both x, in [1, 9), and the type, so the two are tied. On floors 0 to
			// 5, tempRand 0.8 gives a platform at x 7.4, and boards only appear at x up to 7.
			float randX = MIN + (MAX - MIN) * tempRand;
			// Each band splits [0, 1) into ranges per type. For example, floors 6 to 10 give a
			// board 70% of the time, a platform 15% and each rolling direction 7.5%.
			if (floorNum <= 5) {
				if (tempRand <= 0.75) {
					board = new Board(randX, end, floorNum);
				} else {
					platform = new Platform(randX, end,floorNum);
				}
			} else if (floorNum > 5 && floorNum <= 10) {
				if (tempRand <= 0.7) {
					board = new Board(randX, end, floorNum);
				} else if (tempRand > 0.7 && tempRand < 0.85) {
					platform = new Platform(randX, end,floorNum);
				} else if (tempRand <= 0.925) {
					// The last argument is the rolling direction, which hitRollingBoard receives
					// when Bob lands on this board.
					rollingBoard = new RollingBoard(randX, end, floorNum,1);
				} else {
					rollingBoard = new RollingBoard(randX, end, floorNum,2);
				}
			} else if (floorNum > 10 && floorNum <= 15) {
				if (tempRand <= 0.6) {
					board = new Board(randX, end, floorNum);
				} else if (tempRand > 0.6 && tempRand <= 0.7) {
					springBoard = new SpringBoard(randX, end, floorNum);
				} else if (tempRand > 0.7 && tempRand < 0.85) {
					platform = new Platform(randX, end,floorNum);
				} else if (tempRand <= 0.925) {
					rollingBoard = new RollingBoard(randX, end, floorNum,1);
				} else {
					rollingBoard = new RollingBoard(randX, end, floorNum,2);
				}
			} else if (floorNum > 15 && floorNum <= 20) {
				if (tempRand <= 0.55) {
					board = new Board(randX, end, floorNum);
				} else if (tempRand > 0.55 && tempRand <= 0.7) {
					springBoard = new SpringBoard(randX, end, floorNum);
				} else if (tempRand > 0.7 && tempRand < 0.85) {
					platform = new Platform(randX, end,floorNum);
				} else if (tempRand <= 0.925) {
					rollingBoard = new RollingBoard(randX, end,floorNum, 1);
				} else {
					rollingBoard = new RollingBoard(randX, end,floorNum, 2);
				}
			} else if (floorNum > 20 && floorNum <= 25) {
				if (tempRand <= 0.45) {
					board = new Board(randX, end, floorNum);
				} else if (tempRand > 0.45 && tempRand <= 0.55) {
					// A star board gets a treasure 0.5 above it at the same x when a second draw
					// reaches 0.5. In deeper bands that threshold drops, raising the chance to
					// 67.5% past floor 45.
					starBoard = new StarBoard(randX, end, floorNum);
					if (rand.nextFloat() >= 0.5) {
						treasure = new Treasure(randX, end + 0.5f, floorNum);
					}
				} else if (tempRand > 0.55 && tempRand <= 0.7) {
					springBoard = new SpringBoard(randX, end, floorNum);
				} else if (tempRand > 0.7 && tempRand < 0.85) {
					platform = new Platform(randX, end,floorNum);
				} else if (tempRand <= 0.925) {
					rollingBoard = new RollingBoard(randX, end,floorNum, 1);
				} else {
					rollingBoard = new RollingBoard(randX, end,floorNum, 2);
				}
			} else if (floorNum > 25 && floorNum <= 30) {
				if (tempRand <= 0.4) {
					board = new Board(randX, end, floorNum);
				} else if (tempRand > 0.4 && tempRand <= 0.55) {
					starBoard = new StarBoard(randX, end, floorNum);
					if (rand.nextFloat() >= 0.5) {
						treasure = new Treasure(randX, end + 0.5f, floorNum);
					}
				} else if (tempRand > 0.55 && tempRand <= 0.7) {
					springBoard = new SpringBoard(randX, end, floorNum);
				} else if (tempRand > 0.7 && tempRand < 0.85) {
					platform = new Platform(randX, end,floorNum);
				} else if (tempRand <= 0.925) {
					rollingBoard = new RollingBoard(randX, end,floorNum, 1);
				} else {
					rollingBoard = new RollingBoard(randX, end,floorNum, 2);
				}
			} else if (floorNum > 30 && floorNum <= 35) {
				if (tempRand <= 0.35) {
					board = new Board(randX, end, floorNum);
				} else if (tempRand > 0.35 && tempRand <= 0.55) {
					starBoard = new StarBoard(randX, end, floorNum);
					if (rand.nextFloat() >= 0.475) {
						treasure = new Treasure(randX, end + 0.5f, floorNum);
					}
				} else if (tempRand > 0.55 && tempRand <= 0.7) {
					springBoard = new SpringBoard(randX, end, floorNum);
				} else if (tempRand > 0.7 && tempRand < 0.85) {
					platform = new Platform(randX, end,floorNum);
				} else if (tempRand <= 0.925) {
					rollingBoard = new RollingBoard(randX, end,floorNum, 1);
				} else {
					rollingBoard = new RollingBoard(randX, end,floorNum, 2);
				}
			} else if (floorNum > 35 && floorNum <= 40) {
				if (tempRand <= 0.3) {
					board = new Board(randX, end, floorNum);
				} else if (tempRand > 0.3 && tempRand <= 0.5) {
					starBoard = new StarBoard(randX, end, floorNum);
					if (rand.nextFloat() >= 0.425) {
						treasure = new Treasure(randX, end + 0.5f, floorNum);
					}
				} else if (tempRand > 0.5 && tempRand <= 0.7) {
					springBoard = new SpringBoard(randX, end, floorNum);
				} else if (tempRand > 0.7 && tempRand < 0.85) {
					platform = new Platform(randX, end,floorNum);
				} else if (tempRand <= 0.925) {
					rollingBoard = new RollingBoard(randX, end,floorNum, 1);
				} else {
					rollingBoard = new RollingBoard(randX, end,floorNum, 2);
				}
			} else if (floorNum > 40 && floorNum <= 45) {
				if (tempRand <= 0.25) {
					board = new Board(randX, end, floorNum);
				} else if (tempRand > 0.25 && tempRand <= 0.45) {
					starBoard = new StarBoard(randX, end, floorNum);
					if (rand.nextFloat() >= 0.375) {
						treasure = new Treasure(randX, end + 0.5f, floorNum);
					}
				} else if (tempRand > 0.45 && tempRand <= 0.65) {
					springBoard = new SpringBoard(randX, end, floorNum);
				} else if (tempRand > 0.65 && tempRand < 0.85) {
					platform = new Platform(randX, end,floorNum);
				} else if (tempRand <= 0.925) {
					rollingBoard = new RollingBoard(randX, end,floorNum, 1);
				} else {
					rollingBoard = new RollingBoard(randX, end,floorNum, 2);
				}
			} else if (floorNum >= 45) {
				if (tempRand <= 0.2) {
					board = new Board(randX, end, floorNum);
				} else if (tempRand > 0.2 && tempRand <= 0.4) {
					starBoard = new StarBoard(randX, end, floorNum);
					if (rand.nextFloat() >= 0.325) {
						treasure = new Treasure(randX, end + 0.5f, floorNum);
					}
				} else if (tempRand > 0.4 && tempRand <= 0.6) {
					springBoard = new SpringBoard(randX, end, floorNum);
				} else if (tempRand > 0.6 && tempRand < 0.8) {
					platform = new Platform(randX, end,floorNum);
				} else if (tempRand <= 0.9) {
					rollingBoard = new RollingBoard(randX, end,floorNum, 1);
				} else {
					rollingBoard = new RollingBoard(randX, end,floorNum, 2);
				}
			}
			// At most one object type is set per row, plus a treasure only alongside a star board.
			if (platform != null) {
				platforms.add(platform);
			}
			if (board != null) {
				boards.add(board);
			}
			if (springBoard != null) {
				springBoards.add(springBoard);
			}
			if (starBoard != null) {
				starBoards.add(starBoard);
			}
			if (treasure != null) {
				treasures.add(treasure);
			}
			if (rollingBoard != null) {
				rollingBoards.add(rollingBoard);
			}
			// Rows are FLOOR_HEIGHT / 6 = 2.5 apart, six per floor.
			end -= (FLOOR_HEIGHT) / 6.0;
		}
	}

	/**
	 * One frame. Bob moves first, using last frame's floor, and the floor is then recomputed from
	 * his new height. Collisions test his new position against the freshly placed top board.
	 * Boards and star boards are pruned after collisions, platforms, spring boards and treasures
	 * before them, and rolling boards at the very end.
	 */
	public void update(float deltaTime, float accelX) {
		updateBob(deltaTime, accelX);
		updatePlatforms(deltaTime);
		updateSpringBoard(deltaTime);
		updateTreasure();
		checkCurrentFloor();
		updateBoardTop();
		checkCollisions();
		updateBoard();
		updateStarBoard();
		generateLevelByBobPosition();
		checkGameOver(deltaTime);
		updateRollingBoard(deltaTime);
	}

	/**
	 * Adds the next batch once Bob is within 15 of where it starts. With lastGenerateHeight 913,
	 * Bob reaching y 928 adds rows from 913.25 down and moves the mark to 838.
	 */
	private void generateLevelByBobPosition() {
		float difHeight = bob.position.y - lastGenerateHeight;
		if (difHeight <= 15) {
			generateSomeLevel((int) lastGenerateHeight, PER_HEIGHT);
		}
	}

	private void updateBob(float deltaTime, float accelX) {
		// This is the floor from the previous update, because checkCurrentFloor runs after
		// updateBob.
		bob.floorNum = getCurrentFloor();
		// Horizontal speed is -2 times the tilt, so accelX 3 gives -6.
		bob.velocity.x = -accelX / 10 * 20;
		// While energy equals 2, Bob is forced into state 3 before the state switch runs.
		if (bob.getEnergy() == 2) {
			bob.setState(3);
		}
		switch (bob.getState()) {
		case 1:
			bob.update(deltaTime);
			bob.setNeedCollisions(true);
			break;
		case 2:
			// State 2 runs with collisions off while getHitTopStateTime is at most 0.5. After
			// that, Bob returns to state 1 without moving this frame.
			if (bob.getHitTopStateTime() <= 0.5f) {
				bob.setNeedCollisions(false);
				bob.update(deltaTime);
			} else {
				bob.setState(1);
			}
			break;
		case 3:
			// State 3 has two phases, both with collisions off, set by getSuperManTime. Up to 3
			// Bob uses updateWhenSuperMan, and from 3 to 6 the slow-down update. After 6 his
			// vertical speed and slow vector are cleared and he returns to state 1.
			if (bob.getSuperManTime() <= 3) {
				bob.setNeedCollisions(false);
				bob.updateWhenSuperMan(deltaTime);
				Log.v("World", "bob's position:" + bob.position.y);
			} else if (bob.getSuperManTime() > 3 && bob.getSuperManTime() <= 6) {
				bob.setNeedCollisions(false);
				bob.updateWhenSuperManSlowDown(deltaTime);
				Log.v("World", "bob's position:" + bob.position.y);
			} else {
				bob.velocity.y = 0;
				bob.setState(1);
				bob.setSlowVector(new Vector2());
			}
			break;
		// States 4 and 5 move Bob only horizontally, with collisions on.
		case 4:
			bob.updateOnlyInX(deltaTime);
			bob.setNeedCollisions(true);
			break;
		case 5:
			bob.updateOnlyInX(deltaTime);
			bob.setNeedCollisions(true);
			break;
		case 6:
			// The dying state runs updateWhenDie with collisions off.
			bob.setNeedCollisions(false);
			bob.updateWhenDie(deltaTime);
			break;
		case 7:
			bob.setNeedCollisions(true);
			// In state 7 Bob is pushed 0.04 right each frame, and in state 8 0.04 left, on top of
			// his own horizontal motion.
			bob.position.x += ROLLING_BOARD_SPEED;
			bob.updateOnlyInX(deltaTime);
			break;
		case 8:
			bob.setNeedCollisions(true);
			bob.position.x -= ROLLING_BOARD_SPEED;
			bob.updateOnlyInX(deltaTime);
			break;
		default:
			bob.setNeedCollisions(true);
			bob.update(deltaTime);
			break;
		}

		heightSoFar = Math.max(bob.position.y, heightSoFar);
	}

	/**
	 * Updates each platform and drops it once it is at or above camera + 5.5. After a removal,
	 * both the index and the length step back, so the element shifted into slot i is still
	 * visited.
	 */
	private void updatePlatforms(float deltaTime) {
		int len = platforms.size();
		for (int i = 0; i < len; i++) {
			Platform platform = platforms.get(i);
			platform.update(deltaTime);
			if (platform != null
					&& platform.position.y >= WorldRenderer.getCamPosition()
							+ 6 - 0.5f) {
				platforms.remove(platform);
				len--;
				i--;
			}
		}

	}

	/**
	 * Drops treasures collected by checkTreasureCollisions in an earlier frame, and those at or
	 * above camera + 5.5, using the same index step-back as updatePlatforms.
	 */
	private void updateTreasure() {
		int len = treasures.size();
		for (int i = 0; i < len; i++) {
			Treasure treasure = treasures.get(i);
			if (treasure.isHited) {
				treasures.remove(treasure);
				len--;
				i--;
			} else if (treasure != null
					&& treasure.position.y >= WorldRenderer.getCamPosition()
							+ 6 - 0.5f) {
				treasures.remove(treasure);
				len--;
				i--;
			}
		}

	}

	/**
	 * Same move-and-prune pattern as updatePlatforms, but run last in update, after collisions.
	 */
	private void updateRollingBoard(float deltaTime) {
		int len = rollingBoards.size();
		for (int i = 0; i < len; i++) {
			RollingBoard rollingBoard = rollingBoards.get(i);
			rollingBoard.update(deltaTime);
			if (rollingBoard != null
					&& rollingBoard.position.y >= WorldRenderer.getCamPosition()
							+ 6 - 0.5f) {
				rollingBoards.remove(rollingBoard);
				len--;
				i--;
			}
		}

	}

	private void updateSpringBoard(float deltaTime) {
		int len = springBoards.size();
		for (int i = 0; i < len; i++) {
			SpringBoard board = springBoards.get(i);
			board.update(deltaTime);
			if (board.position.y >= WorldRenderer.getCamPosition() + 6
					- 0.5f) {
				springBoards.remove(board);
				len--;
				i--;
			}
		}
	}

	/**
	 * Boards are never moved here, only pruned once they reach camera + 5.5.
	 */
	private void updateBoard() {
		int len = boards.size();
		for (int i = 0; i < len; i++) {
			Board board = boards.get(i);
			if (board != null
					&& board.position.y >= WorldRenderer.getCamPosition()
							+ 6 - 0.5f) {
				boards.remove(board);
				len--;
				i--;
			}
		}
	}

	private void updateStarBoard() {
		int len = starBoards.size();
		for (int i = 0; i < len; i++) {
			StarBoard board = starBoards.get(i);
			if (board != null
					&& board.position.y >= WorldRenderer.getCamPosition()
							+ 6 - 0.5f) {
				starBoards.remove(board);
				len--;
				i--;
			}
		}
	}

	/**
	 * Keeps the top board 6 above the camera. It also moves its bounds' lower edge so the overlap
	 * test uses the new height.
	 */
	private void updateBoardTop() {
		boardTop.position.y = WorldRenderer.getCamPosition() + 6;
		boardTop.bounds.lowerLeft.y = boardTop.position.y;
	}

	/**
	 * The per-type checks run only while Bob has collisions enabled. Touching a board, star board
	 * or rolling board keeps Bob's current state. Otherwise, unless he is in state 2, 3 or 6, he
	 * is set to state 1. Platform, spring board, treasure and top-board contacts do not affect
	 * this choice.
	 */
	private void checkCollisions() {
		boolean isHitBoard = false, isHitStarBoard = false, isHitRollingBoard = false;
		if (bob.isNeedCollisions()) {
			checkPlatformCollisions();
			isHitBoard = checkBoardCollisions();
			checkSpringBoardCollisions();
			isHitStarBoard = checkStarBoardCollisions();
			checkBoardTopCollisions();
			checkTreasureCollisions();
			isHitRollingBoard = checkRollingBoardCollisions();
		}
		if (!isHitBoard
				&& !isHitStarBoard
				&& !isHitRollingBoard
				&& bob.getState() != 3
				&& bob.getState() != 2
				&& bob.getState() != 6) {
			bob.setState(1);
		}

	}

	/**
	 * Tests platforms on Bob's floor that lie below him. The first overlap with a platform adds
	 * one blood, calls hitPlatform and skate, and pulverizes it once.
	 */
	private boolean checkPlatformCollisions() {
		int len = platforms.size();
		boolean isOverLap = false;
		for (int i = 0; i < len; i++) {
			Platform board = platforms.get(i);

			if (bob.floorNum == board.floorNum) {
				if (bob.position.y > board.position.y) {
					isOverLap = OverlapTester.overlapRectangles(bob.bounds,
							board.bounds);
					if (!board.isHited && isOverLap) {
						board.isHited = true;
						bob.IncreaseOneBlood();
					}
					if (!board.isPulverize && isOverLap) {
						board.isPulverize = true;
						bob.hitPlatform();
						listener.skate();
						board.pulverize();
					}
				}
			}
		}
		return isOverLap;
	}

	/**
	 * Tests boards on Bob's floor below him and stops at the first overlap, landing Bob at that
	 * board's y. Only the first touch of a board, tracked by isHited, grants one blood and fires
	 * buffle; later landings still call hitBoard.
	 */
	private boolean checkBoardCollisions() {
		int len = boards.size();
		boolean isOverLap = false;

		for (int i = 0; i < len; i++) {
			Board board = boards.get(i);
			if (bob.floorNum == board.floorNum) {
				if (bob.position.y > board.position.y) {
					isOverLap = OverlapTester.overlapRectangles(bob.bounds,
							board.bounds);

					if (!board.isHited && isOverLap) {
						board.isHited = true;
						bob.IncreaseOneBlood();
						listener.buffle();
					}
					if (isOverLap) {
						bob.hitBoard(board.position.y);
						break;
					}
				}
			}
		}
		return isOverLap;
	}

	/**
	 * Works like checkBoardCollisions, but the landing also passes the board's direction to
	 * hitRollingBoard.
	 */
	private boolean checkRollingBoardCollisions() {
		int len = rollingBoards.size();
		boolean isOverLap = false;

		for (int i = 0; i < len; i++) {
			RollingBoard rollingBoard = rollingBoards.get(i);
			if (bob.floorNum == rollingBoard.floorNum) {
				if (bob.position.y > rollingBoard.position.y) {
					isOverLap = OverlapTester.overlapRectangles(bob.bounds,
							rollingBoard.bounds);

					if (!rollingBoard.isHited && isOverLap) {
						rollingBoard.isHited = true;
						bob.IncreaseOneBlood();
						listener.buffle();
					}
					if (isOverLap) {
						bob.hitRollingBoard(rollingBoard.position.y,rollingBoard.direction);
						break;
					}
				}
			}
		}
		return isOverLap;
	}

	/**
	 * Works like checkBoardCollisions, but the first touch of a star board costs 5 blood and fires
	 * nile.
	 */
	private boolean checkStarBoardCollisions() {
		int len = starBoards.size();
		boolean isOverLap = false;

		for (int i = 0; i < len; i++) {
			StarBoard board = starBoards.get(i);
			if (bob.floorNum == board.floorNum) {
				if (bob.position.y > board.position.y) {
					isOverLap = OverlapTester.overlapRectangles(bob.bounds,
							board.bounds);
					if (!board.isHited && isOverLap) {
						board.isHited = true;
						bob.DecreaseBlood(5);
						listener.nile();
					}
					if (isOverLap) {
						bob.hitStarBoard(board.position.y);
						break;
					}
				}
			}
		}
		return isOverLap;
	}

	/**
	 * The first overlapping treasure on Bob's floor below him adds one energy and is marked hit,
	 * and updateTreasure removes it next frame. At most one treasure is collected per frame.
	 */
	private void checkTreasureCollisions() {
		int len = treasures.size();
		boolean isOverLap = false;
		for (int i = 0; i < len; i++) {
			Treasure treasure = treasures.get(i);
			if (bob.floorNum == treasure.floorNum) {
				if (bob.position.y > treasure.position.y) {
					isOverLap = OverlapTester.overlapRectangles(bob.bounds,
							treasure.bounds);
					if (!treasure.isHited && isOverLap) {
						treasure.isHited = true;
						bob.setEnergy(bob.getEnergy() + 1);
						break;
					}
				}
			}
		}
	}

	/**
	 * Skipped while Bob moves upward. Otherwise the first overlapping spring board on his floor
	 * below him calls hitSpringBoard, jump and bound.
	 */
	private void checkSpringBoardCollisions() {
		if (bob.velocity.y > 0) {
			return;
		}
		int len = springBoards.size();
		for (int i = 0; i < len; i++) {
			SpringBoard board = springBoards.get(i);
			if (bob.floorNum == board.floorNum) {
				if (bob.position.y > board.position.y) {
					if (OverlapTester.overlapRectangles(bob.bounds,
							board.bounds)) {
						bob.hitSpringBoard();
						listener.jump();
						board.bound();
						break;
					}
				}
			}
		}
	}

	/**
	 * The top board is tested regardless of floor. hitBoardTop and nile fire on every frame the
	 * two overlap.
	 */
	private void checkBoardTopCollisions() {
		if (OverlapTester.overlapRectangles(bob.bounds, boardTop.bounds)) {
			bob.hitBoardTop();
			listener.nile();
		}
	}

	/**
	 * Bob's floor in 15-unit steps down from HIGHEST; y 970 gives (1000 - 970) / 15 = 2.
	 */
	private void checkCurrentFloor() {
		floor = (int) ((HIGHEST - bob.position.y) / 15);
	}

	public int getCurrentFloor() {
		return floor;
	}

	/**
	 * A value set here is copied into bob.floorNum by the next updateBob, then replaced by
	 * checkCurrentFloor in that same update.
	 */
	public void setCurrentFloor(int floor) {
		this.floor = floor;
	}

	/**
	 * Running out of blood puts Bob in state 6 every frame but leaves the world state unchanged.
	 * The world ends only when Bob is 7.5 or more above or below the camera. die fires once, for
	 * whichever of the two happens first.
	 */
	private void checkGameOver(float deltaTime) {
		if (bob.getBloodCount() <= 0) {
			bob.setState(6);
			if (!isPlayDieSound) {
				listener.die();
				isPlayDieSound = true;
			}
		}
		boolean reachScreenTop = bob.position.y - WorldRenderer.getCamPosition() >= 7.5;
		boolean reachScreenBottom = WorldRenderer.getCamPosition() - bob.position.y >= 7.5;

		if (reachScreenTop || reachScreenBottom) {
			state = WORLD_STATE_GAME_OVER;
			if (!isPlayDieSound) {
				listener.die();
				isPlayDieSound = true;
			}
		}
	}

	private void changeBobAndCamPosition() {
		float bobHeight = bob.position.y;
	}
}
