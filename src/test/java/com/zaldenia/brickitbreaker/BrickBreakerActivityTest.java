/*
 * Drives the classic canvas game through BrickBreakerActivity. start() builds the activity from an
 * intent and draws onto an offscreen bitmap, frame() replays one loop of the game thread, and
 * touch() feeds motion events to the GameView. The tests cover how the save file picks the opening
 * stage, the ball against walls, paddle and bricks, stage clear and game over, the background
 * reload, item drops, timed item effects and thread shutdown. GameView, Item and Level hold their
 * state in static fields, so resetStatics zeroes them first, and scriptRandom swaps the view's
 * Random to force drops.
 */
package com.zaldenia.brickitbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.zaldenia.brickitbreaker.stagedata.Stage001;
import com.zaldenia.brickitbreaker.stagedata.Stage002;
import com.zaldenia.brickitbreaker.stagedata.Stage003;
import com.zaldenia.brickitbreaker.stagedata.Stage004;
import com.zaldenia.brickitbreaker.stagedata.Stage005;
import com.zaldenia.brickitbreaker.stagedata.Stage006;
import com.zaldenia.brickitbreaker.stagedata.Stage007;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The classic game as Android starts it. Robolectric never creates the surface, so the test plays
 * the host: it steps the GameThread through the calls its run() makes each frame.
 */
@RunWith(RobolectricTestRunner.class)
public class BrickBreakerActivityTest {
	/**
	 * Save file, whose fields are stage|score|total|distance|cleared, and settings file, both in
	 * the app's private files directory.
	 */
	private static final String SAVE = "BrickItBreaker";
	private static final String SETTING = "BrickItBreaker_Setting";

	private BrickBreakerActivity activity;
	private GameView view;
	private GameView.GameThread thread;
	private Bitmap screen;
	private Canvas canvas;
	/** Item kind (0..4) the scripted Random hands out; while it is one, its 1-in-4 drop check passes. */
	private int itemKind = -1;

	/**
	 * Static game state survives from one test and one activity to the next; zeroing it first
	 * means each start() sees only what the test wrote.
	 */
	@Before
	public void resetStatics() {
		GameView.stgNum = 0;
		GameView.bSound = GameView.bVib = GameView.GameMode = GameView.GameSpeed = GameView.ItemMode = 0;
		GameView.bDrawItem = GameView.bCanDrop = false;
		Item.isMove = false;
		Level.ClearedLevel = 0;
	}

	/**
	 * The bitmap has the view's own width and height, so drawing lands at game coordinates. A test
	 * may call start again, and each call replaces the activity, view, thread and canvas.
	 */
	private void start(Intent intent) {
		activity = Robolectric.buildActivity(BrickBreakerActivity.class, intent).setup().get();
		view = activity.mGameView;
		thread = view.mThread;
		screen = Bitmap.createBitmap(GameView.width, GameView.height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	/**
	 * These extras make the activity open at the given stage rather than the one in the save file.
	 */
	private static Intent level(int stage) {
		return new Intent().putExtra(BrickBreakerActivity.USINGLEVEL, true).putExtra(BrickBreakerActivity.LEVEL, stage);
	}

	/** One pass of GameThread.run()'s loop; DrawMessage itself draws nothing while the status is NONE. */
	private void frame() {
		// Moves run before CollisionCheck, so collisions are tested on this frame's positions, and
		// drawing comes last.
		if (GameView.bDrawItem)
			thread.MoveItem();
		thread.MoveFrag();
		thread.MoveBall();
		thread.CollisionCheck();
		thread.DrawAll(canvas);
		thread.DrawMessage(canvas);
	}

	/**
	 * The event has time zero and no meta state, and it is recycled because MotionEvent.obtain
	 * takes it from a shared pool.
	 */
	private void touch(int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	/**
	 * The press clears the ready state and the release sets the ball moving, as
	 * paddleFollowsTouchAndReleaseLaunchesBall shows.
	 */
	private void launch() {
		touch(MotionEvent.ACTION_DOWN, GameView.width / 2, 400);
		touch(MotionEvent.ACTION_UP, GameView.width / 2, 400);
	}

	/** Sends the ball straight up into the brick's underside and runs one frame. */
	private void hitBrick(Brick brick) {
		Ball ball = view.mBall;
		ball.isMove = true;
		ball.x = (brick.x1 + brick.x2) / 2;
		// One pixel below touching, so the -2 step carries the ball's top edge into the brick. For
		// example, with y2 = 100 and half_h = 5, y goes from 106 to 104 and the top edge from 101
		// to 99.
		ball.y = brick.y2 + ball.half_h + 1;
		ball.sx = 0;
		ball.sy = -2;
		frame();
	}

	private void scriptRandom() {
		view.rnd = new Random() {
			@Override
			public int nextInt(int bound) {
				// Any other bound gets 0, so the game's other random choices are fixed as well.
				return bound == 4 ? (itemKind >= 0 ? 1 : 0) : bound == 5 ? itemKind : 0;
			}
		};
	}

	/**
	 * Writes the whole file, replacing any earlier content because MODE_PRIVATE does not append.
	 */
	private static void writeFile(String name, String data) throws IOException {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(data.getBytes());
		}
	}

	private String readSave() throws IOException {
		return new String(Files.readAllBytes(new File(activity.getFilesDir(), SAVE).toPath()));
	}

	/**
	 * Each table row is column, row and brick kind. A brick's corner is the margin plus the column
	 * or row times the brick size, truncated to int; for example, column 2 with margin 10 and
	 * width 40 gives x1 = 90.
	 */
	private void assertStage(int stage, float[][] table) {
		assertEquals(stage, GameView.stgNum);
		assertEquals(table.length, thread.mBrick.size());
		for (int i = 0; i < table.length; i++) {
			Brick brick = thread.mBrick.get(i);
			assertEquals((int) (GameView.margin_left + GameView.brick_width * table[i][0]), brick.x1);
			assertEquals((int) (GameView.margin_top + GameView.brick_height * table[i][1]), brick.y1);
			assertEquals((int) table[i][2], brick.brickNum);
		}
	}

	/**
	 * Idles the main looper so anything the touch posted has run before isFinishing is read.
	 */
	private void assertFinishesOnTouch(boolean finishes) {
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(finishes, activity.isFinishing());
	}

	@Test
	public void gameOpensAtSavedStageOrAtPickedLevel() throws IOException {
		// With no save file yet, the game opens at stage 0.
		start(new Intent());
		assertStage(0, Stage001.StageData[0]);
		writeFile(SAVE, "");   // as an interrupted save leaves it
		start(new Intent());
		assertStage(0, Stage001.StageData[0]);

		// Here both the stage field and the cleared field are 5.
		writeFile(SAVE, "5|0|0|0|5");
		start(new Intent());
		assertStage(5, Stage001.StageData[5]);

		// A cleared level of 0 leaves the stage field; a nonzero one overrides it.
		writeFile(SAVE, "7|0|0|0|0");
		start(new Intent());
		assertEquals(7, GameView.stgNum);
		writeFile(SAVE, "2|0|0|0|9");
		start(new Intent());
		assertEquals(9, GameView.stgNum);

		// A picked level ignores the save file.
		start(level(3));
		assertStage(3, Stage001.StageData[3]);
	}

	@Test
	public void eachRangeOfFortyStagesBuildsFromItsTable() {
		float[][][][] tables = { Stage001.StageData, Stage002.StageData, Stage003.StageData, Stage004.StageData,
				Stage005.StageData, Stage006.StageData, Stage007.StageData };
		for (int range = 0; range < 7; range++) {
			// Range r picks stage 39 - 6r within its forty, giving 39, 73, 107, 141, 175, 209 and
			// 243. Each must match row stage % 40 of that range's table.
			int stage = range * 40 + 39 - range * 6;
			start(level(stage));
			assertStage(stage, tables[range][stage % 40]);
		}
	}

	@Test
	public void paddleFollowsTouchAndReleaseLaunchesBall() {
		start(new Intent());
		Ball ball = view.mBall;
		touch(MotionEvent.ACTION_UP, 100, 400);   // still READY: no press has cleared it
		frame();
		assertFalse(ball.isMove);

		touch(MotionEvent.ACTION_DOWN, 100, 400);
		assertEquals(100, view.mReflector.x);
		// A touch at x 5 would push the paddle past the left wall, so its centre is held at half_w
		// with its left edge at 0.
		touch(MotionEvent.ACTION_MOVE, 5, 400);
		assertEquals(view.mReflector.half_w, view.mReflector.x);
		frame();
		// Until launch, the ball rides at the paddle's x.
		assertEquals(view.mReflector.x, ball.x);

		touch(MotionEvent.ACTION_UP, 5, 400);
		assertTrue(ball.isMove);
		// After launch, one frame moves the ball by exactly sy, and sy is negative, that is,
		// upward.
		int y = ball.y;
		frame();
		assertEquals(y + ball.sy, ball.y);
		assertTrue(ball.sy < 0);
	}

	@Test
	public void wallsAndPaddleReflectTheBall() {
		start(new Intent());
		launch();
		Ball ball = view.mBall;
		// The ball's right edge is one pixel from the right wall, so a +3 step crosses it and sx
		// is reversed.
		ball.x = GameView.width - ball.half_w - 1;
		ball.y = 300;
		ball.sx = 3;
		frame();
		assertEquals(-3, ball.sx);

		ball.x = 10;   // left of the bricks
		// The top edge sits just below frame_top, so the -2 step reaches the top wall and sy turns
		// to +2.
		ball.y = ball.h + GameView.frame_top + 1;
		ball.sx = 0;
		ball.sy = -2;
		frame();
		assertEquals(2, ball.sy);

		// The far left zone of the paddle adds -6 to sx, which then stays within -8.
		Reflector paddle = view.mReflector;
		ball.sx = 1;
		for (int sx : new int[] { -5, -8 }) {
			// x is placed so that after the frame's move by sx the ball is 3 pixels inside the
			// paddle's left end. The first pass gives 1 - 6 = -5; the second starts from -5, and
			// -11 is held to -8.
			ball.x = paddle.x - paddle.half_w + 3 - ball.sx;
			// Three pixels below the paddle's base line with sy 2, so the frame's step lands on
			// the paddle.
			ball.y = thread.reflector_basic_y + 3;
			ball.sy = 2;
			frame();
			assertEquals(sx, ball.sx);
			assertEquals(-2, ball.sy);
		}
	}

	@Test
	public void ballBreaksBrickForItsScoreAndFragmentsFlyOff() {
		start(new Intent());
		launch();
		Brick brick = thread.mBrick.get(7);   // row 1, kind 1
		hitBrick(brick);
		assertFalse(thread.mBrick.contains(brick));
		// Stage 0 starts with 14 bricks. A kind-1 brick adds 100 to totalScore and 1 to score, and
		// turns the ball's sy from -2 to 2.
		assertEquals(13, thread.mBrick.size());
		assertEquals(100, thread.totalScore);
		assertEquals(1, thread.score);
		assertEquals(2, view.mBall.sy);

		// At least seven fragments fly out, and a hundred MoveFrag steps take every one off the
		// screen and out of the list.
		assertTrue(thread.mFrag.size() >= 7);
		for (int i = 0; i < 100; i++)
			thread.MoveFrag();
		assertTrue(thread.mFrag.isEmpty());
	}

	@Test
	public void emptiedStageSavesNextStageAndBuildsIt() throws IOException {
		start(new Intent());
		// The next frame treats an empty brick list as a clear. It saves stage 1 with cleared
		// level 1, builds stage 1 and puts the ball at rest.
		thread.mBrick.clear();
		frame();
		assertEquals("1|0|0|0|1", readSave());
		assertStage(1, Stage001.StageData[1]);
		assertFalse(view.mBall.isMove);

		// The cleared level kept in the file only grows.
		Level.ClearedLevel = 9;
		thread.mBrick.clear();
		frame();
		// The stage moves on to 2, but the cleared field keeps 9 because 9 is larger than the 2
		// just reached.
		assertEquals("2|0|0|0|9", readSave());
	}

	@Test
	public void clearingTheLastStageEndsTheGameAndATouchClosesIt() throws IOException {
		// Stage 279 is the last. Its clear writes 280 in both fields and stops the thread, and
		// only after that does a touch close the activity.
		start(level(279));
		assertFinishesOnTouch(false);
		thread.mBrick.clear();
		frame();
		assertEquals("280|0|0|0|280", readSave());
		assertFalse(thread.canRun);
		assertFinishesOnTouch(true);
	}

	@Test
	public void lostBallCostsLifeAndLastLifeEndsGame() throws IOException {
		writeFile(SETTING, "0|0|2|0|0");   // game mode 2: three lives
		start(new Intent());
		assertEquals(3, GameView.cntLife);
		// Each pass puts the launched ball at the bottom edge moving down, so one frame loses it.
		// While lives remain, the ball returns 20 px above reflector_basic_y and a touch does not
		// close the game; losing the last life stops the thread.
		for (int lives = 2; lives >= 0; lives--) {
			launch();
			view.mBall.y = GameView.height - 1;
			view.mBall.sy = 2;
			frame();
			assertEquals(lives, GameView.cntLife);
			if (lives > 0) {
				assertFalse(view.mBall.isMove);
				assertEquals(thread.reflector_basic_y - 20, view.mBall.y);
				assertFinishesOnTouch(false);
			}
		}
		assertFalse(thread.canRun);
		assertFinishesOnTouch(true);
	}

	@Test
	public void reloadButtonSwapsBackground() {
		start(new Intent());
		// Every nextInt returns 25, and the test expects the reload to show background_26.
		view.rnd = new Random() {
			@Override
			public int nextInt(int bound) {
				return 25;
			}
		};
		Bitmap before = GameView.imgBack;
		// A release away from the reload button leaves the background unchanged.
		touch(MotionEvent.ACTION_UP, 100, 200);
		assertSame(before, GameView.imgBack);

		// The reload button is at the top right, just inside frame_top. Pixel (1,1) of the next
		// frame must match the new background's first pixel.
		touch(MotionEvent.ACTION_UP, GameView.width - 5, GameView.frame_top + 5);
		frame();
		int last = BitmapFactory.decodeResource(activity.getResources(), R.drawable.background_26).getPixel(0, 0);
		assertEquals(last, screen.getPixel(1, 1));
	}

	@Test
	public void itemsDropOnlyFromStage80OrWithItemsOn() {
		// Items are off after resetStatics and the drop check is forced to pass. Stage 79 still
		// drops nothing, while stage 80 drops an item at the broken brick's x1.
		itemKind = 0;
		start(level(79));
		scriptRandom();
		hitBrick(thread.mBrick.get(0));
		assertFalse(GameView.bDrawItem);

		start(level(80));
		scriptRandom();
		Brick brick = thread.mBrick.get(0);
		hitBrick(brick);
		assertTrue(GameView.bDrawItem);
		assertEquals(brick.x1, view.mItem.x);
	}

	/** Breaks a brick that drops an item of the kind (1..5), puts the ball back and catches the item. */
	private void catchItem(int kind) {
		// itemKind is the 0-based kind that nextInt(5) hands out.
		itemKind = kind - 1;
		hitBrick(thread.mBrick.get(0));
		// ResetPosition puts the ball back so it meets no more bricks while the item falls, and
		// the move places the paddle under the item.
		thread.ResetPosition();
		touch(MotionEvent.ACTION_MOVE, view.mItem.x, 400);
		assertEquals(kind, view.mItem.item_type);
		itemKind = -1;
		// Frames run until the caught item clears bDrawItem; itemKind is -1 by then, so no new
		// drop is forced.
		while (GameView.bDrawItem)
			frame();
	}

	@Test
	public void caughtItemsTakeEffectUntilTheirTimersRunOut() throws IOException, InterruptedException {
		writeFile(SETTING, "0|0|0|0|2");   // items on
		start(new Intent());
		scriptRandom();
		Ball ball = view.mBall;

		catchItem(2);   // V: one life more
		// Seven is mode 0's starting count plus the one life V gives.
		assertEquals(7, GameView.cntLife);

		catchItem(1);   // S: the ball goes through bricks
		int bricks = thread.mBrick.size();
		hitBrick(thread.mBrick.get(0));
		assertEquals(bricks - 1, thread.mBrick.size());
		// Under S the ball breaks the brick yet keeps sy at -2 instead of bouncing.
		assertEquals(-2, ball.sy);
		// S is still on at 4900 ms of main-looper time and off at 5000 ms.
		advance(4900);
		assertTrue(view.itemS);
		advance(100);
		assertFalse(view.itemS);

		catchItem(3);   // R: the ball bounces anywhere along the paddle line
		ball.isMove = true;
		ball.x = 10;
		// x 10 is far left of the paddle, yet under R the ball still bounces at the paddle line.
		ball.y = thread.reflector_basic_y + 3;
		ball.sy = 2;
		frame();
		assertEquals(-2, ball.sy);
		advance(7000);
		assertFalse(view.itemR);

		catchItem(4);   // L: a longer paddle
		// L widens the paddle to 5/2 brick widths; 7000 ms later it is off and the paddle is 6/4
		// wide again.
		assertEquals(GameView.brick_width * 5 / 2, view.mReflector.w);
		advance(7000);
		assertFalse(view.itemL);
		assertEquals(GameView.brick_width * 6 / 4, view.mReflector.w);

		catchItem(5);   // B: the paddle shoots bullets that break bricks
		bricks = thread.mBrick.size();
		// Allows up to 40 frames for a bullet to reach a brick and break it.
		for (int i = 0; i < 40 && thread.mBrick.size() == bricks; i++)
			frame();
		assertEquals(bricks - 1, thread.mBrick.size());
		// B's end removes the bullets only once the frame that holds the holder's lock is done.
		AtomicBoolean frameDone = new AtomicBoolean();
		CountDownLatch held = new CountDownLatch(1);
		// This thread stands in for a running frame and holds view.mHolder's monitor for 300 ms.
		// B's timer, run by advance on the main thread, must wait for that monitor, so frameDone
		// is already true when advance returns.
		Thread gameLoop = new Thread(() -> {
			synchronized (view.mHolder) {
				held.countDown();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				frameDone.set(true);
			}
		});
		gameLoop.start();
		// Waits until the monitor is held, so the timer cannot take it first.
		held.await();
		advance(5000);
		assertTrue(frameDone.get());
		assertFalse(view.itemB);
	}

	@Test
	public void gameThreadSkipsFramesWithNoCanvasUntilStopped() throws InterruptedException {
		start(new Intent());
		thread.start();   // Robolectric's surface gives no canvas, as a destroyed one does
		thread.join(300);
		assertTrue(thread.isAlive());
		// stopThread ends the loop, which otherwise keeps retrying for a canvas.
		thread.stopThread();
		thread.join(1000);
		assertFalse(thread.isAlive());
	}

	private static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
