/*
 * Plays the GL version through a GlHost, whose frames, title, tap, touch and play calls drive
 * GameMain. Tests follow DoGameMode from intro and title through the planet map, stage select,
 * ready, play, stage clear, game over and all clear. They also check the save in bib_sg.dat, one
 * byte per stage over 520 stages, where 2 marks cleared, 1 the stage opened next and 0 closed.
 * map, ready, tapPlanet and tapStage walk the menus by screen position, while clearStage and
 * loseBall script how a round ends.
 */
package com.zaldenia.brickitbreaker;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import bayaba.engine.lib.GameObject;

import com.zaldenia.brickitbreaker.ref.ConstState;
import com.zaldenia.brickitbreaker.stagedata.Stage001;
import com.zaldenia.brickitbreaker.stagedata.Stage002;
import com.zaldenia.brickitbreaker.stagedata.Stage003;
import com.zaldenia.brickitbreaker.stagedata.Stage004;
import com.zaldenia.brickitbreaker.stagedata.Stage005;
import com.zaldenia.brickitbreaker.stagedata.Stage006;
import com.zaldenia.brickitbreaker.stagedata.Stage007;
import com.zaldenia.brickitbreaker.stagedata.Stage008_1;
import com.zaldenia.brickitbreaker.stagedata.Stage008_2;
import com.zaldenia.brickitbreaker.stagedata.Stage009;
import com.zaldenia.brickitbreaker.stagedata.Stage010;
import com.zaldenia.brickitbreaker.stagedata.Stage011;
import com.zaldenia.brickitbreaker.stagedata.Stage012;
import com.zaldenia.brickitbreaker.stagedata.Stage013;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The GL program from the intro to stage clear and game over, touched through GLView. */
@RunWith(RobolectricTestRunner.class)
public class GlGameTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void introLastsTwoSecondsThenTheTitleFadesIn() {
		GlHost host = new GlHost();
		// Thirty frames still show the intro. Once the title comes in, Fade starts below 0.1.
		host.frames(30);
		assertEquals(ConstState.GM_INTRO, host.gm.DoGameMode);
		host.title();
		assertEquals(ConstState.GM_TITLE, host.gm.DoGameMode);
		assertTrue(host.gm.gInfo.Fade < 0.1f);
		assertEquals(2, host.gm.btnMenuSelect[0].type);
	}

	@Test
	public void classicSaveIsMigratedOnStartAndDeleted() throws IOException {
		// A classic save with cleared level 37 becomes 38 bytes of 2, leaves byte 38 at 0 and
		// deletes the old file. A cleared level of 600, past the 520 stages, marks all 520.
		write("BrickItBreaker", "12|3400|9000|77|37".getBytes());
		new GlHost();
		assertFalse(new File(app.getFilesDir(), "BrickItBreaker").exists());
		byte[] saved = read("bib_sg.dat");
		assertEquals(38, count(saved, 2));
		assertEquals(0, saved[38]);

		write("BrickItBreaker", "0|0|0|0|600".getBytes());
		new GlHost();
		assertEquals(520, count(read("bib_sg.dat"), 2));
	}

	@Test
	public void startOpensTheMapWithOnlyCategoryAOpen() {
		// With no save only planet 1 is available: its lock is hidden and locks 2 to 13 are shown,
		// and tapping planet 2 leaves the map as it was.
		GlHost host = map(null);
		assertEquals(1, host.gm.AvailableCategoryCnt);
		assertFalse(lock(host, 1).show);
		for (int c = 2; c <= 13; c++)
			assertTrue(lock(host, c).show);
		tapPlanet(host, 2);
		assertEquals(ConstState.GM_MAIN_MENU, host.gm.DoGameMode);
	}

	@Test
	public void fortyFiveClearedStagesOpenCategoryB() throws IOException {
		// Forty-five cleared opens category B. Its select shows button 4, the fifth of the stages
		// past forty, as type 2 and button 5 as type 0.
		GlHost host = map(cleared(45));
		assertEquals(2, host.gm.AvailableCategoryCnt);
		assertFalse(lock(host, 2).show);
		assertTrue(lock(host, 3).show);
		tapPlanet(host, 2);
		assertEquals(ConstState.GM_STAGE_SELECT, host.gm.DoGameMode);
		assertEquals(1, host.gm.gsMgr.getStageCategoryNum());
		assertEquals(2, host.gm.btnStageSelect[4].type);
		assertEquals(0, host.gm.btnStageSelect[5].type);
	}

	@Test
	public void planetAOpensItsStageSelectAndStageOneShowsReady() {
		GlHost host = map(null);
		tapPlanet(host, 1);
		assertEquals(ConstState.GM_STAGE_SELECT, host.gm.DoGameMode);
		assertEquals(2, host.gm.btnStageSelect[0].type);
		assertEquals(0, host.gm.btnStageSelect[1].type);
		// Button 1 is not yet open, so tapping it stays on stage select; button 0 goes to READY
		// with 3 lives.
		tapStage(host, 1);
		assertEquals(ConstState.GM_STAGE_SELECT, host.gm.DoGameMode);
		tapStage(host, 0);
		assertEquals(ConstState.GM_READY, host.gm.DoGameMode);
		assertEquals(3, host.gm.gsMgr.getLife());
		float[][] bricks = Stage001.StageData[0];
		assertEquals(bricks.length, host.gm.BricksArray.size());
		for (int i = 0; i < bricks.length; i++) {
			GameObject b = host.gm.BricksArray.get(i);
			// A brick sits at column times 58 plus 66 and row times 26 plus 130; for example,
			// column 2, row 1 lands at (182, 156).
			assertEquals(bricks[i][0] * 58 + 66, b.x, 0.01f);
			assertEquals(bricks[i][1] * 26 + 130, b.y, 0.01f);
			assertEquals((int) bricks[i][2], b.motion);
		}
	}

	@Test
	public void releaseStartsPlay() {
		GlHost host = ready(null, 1, 0);
		// The press moves the paddle to the touch's x, but only the release starts play.
		host.touch(ACTION_DOWN, 300, 700);
		assertEquals(300, host.gm.paddleObj.getPaddle().x, 0.5f);
		assertEquals(ConstState.GM_READY, host.gm.DoGameMode);
		host.touch(ACTION_UP, 300, 700);
		assertEquals(ConstState.GM_PLAY, host.gm.DoGameMode);
		host.frames(10);
		assertEquals(ConstState.GM_PLAY, host.gm.DoGameMode);
	}

	@Test
	public void breakingEveryBrickClearsTheStageAndSavesIt() throws IOException {
		// bib_ts.dat holds a running total as text, and the clear adds the stage score to 100.0.
		// Stage 0 is saved as 2, stage 1 opens as 1 and stage 2 stays 0.
		write("bib_ts.dat", "100.0".getBytes());
		GlHost host = ready(null, 1, 0);
		clearStage(host);
		assertEquals(ConstState.GM_STAGE_CLEAR, host.gm.DoGameMode);
		int score = host.gm.gsMgr.getScore();
		assertTrue(score > 0);
		byte[] saved = read("bib_sg.dat");
		assertEquals(2, saved[0]);
		assertEquals(1, saved[1]);
		assertEquals(0, saved[2]);
		assertEquals(100.0 + score, Double.parseDouble(new String(read("bib_ts.dat"))), 0.001);
	}

	@Test
	public void aBallTheTopSentDownKeepsGoingDownAfterTheLeftWall() throws ReflectiveOperationException {
		GlHost host = ready(null, 1, 0);
		host.touch(ACTION_DOWN, 240, 700);
		host.touch(ACTION_UP, 240, 700);
		// balls is private to the ball holder and is read by reflection to reach the first ball.
		Field balls = host.gm.ballObjs.getClass().getDeclaredField("balls");
		balls.setAccessible(true);
		GameObject ball = (GameObject) ((List<?>) balls.get(host.gm.ballObjs)).get(0);
		// Just turned down-left by the top wall, still inside its band, at the left wall.
		ball.x = 5;
		ball.y = 100;
		ball.direct = 200;
		ball.current = 8;
		ball.attack = 1000;
		host.frames(2);
		// After two frames against the left wall, attack must be up by exactly one and direct must
		// lie between 90 and 180.
		assertEquals(1001, ball.attack);
		assertTrue("direct " + ball.direct, ball.direct > 90 && ball.direct < 180);
	}

	@Test
	public void aBulletHitThenABallHitKeepBothBricksPoints() {
		GlHost host = ready(null, 1, 0);
		// A bullet is sent at brick 1 while the ball goes for the last brick. The score is each
		// brick's motion plus 2, so two bricks of motion 1 give 6.
		GameObject shot = host.gm.BricksArray.get(1), last = host.gm.BricksArray.get(host.gm.BricksArray.size() - 1);
		host.gm.bulletClassObj.makeBullet(shot.x, shot.y);
		clearStage(host, shot);
		assertEquals(ConstState.GM_STAGE_CLEAR, host.gm.DoGameMode);
		assertEquals(shot.motion + 2 + last.motion + 2, host.gm.gsMgr.getScore());
	}

	@Test
	public void losingEveryBallWithNoLifeLeftEndsInGameOver() {
		GlHost host = ready(null, 1, 0);
		// Each of the three lost balls returns to READY with one life fewer (2, 1, 0); losing one
		// more at zero ends in game over.
		for (int life = 2; life >= 0; life--) {
			loseBall(host);
			assertEquals(ConstState.GM_READY, host.gm.DoGameMode);
			assertEquals(life, host.gm.gsMgr.getLife());
		}
		loseBall(host);
		assertEquals(ConstState.GM_GAME_OVER, host.gm.DoGameMode);
	}

	@Test
	public void nextAfterStageFortyOpensTheNextCategorysFirstStage() throws IOException {
		// Thirty-nine cleared with byte 39 set to 1 makes stage index 39 of planet 1 playable.
		// After its clear, Next at (240, 550) moves to category 1, stage 0, real stage 40, built
		// from Stage002.
		byte[] data = cleared(39);
		data[39] = 1;
		GlHost host = ready(data, 1, 39);
		clearStage(host);
		assertEquals(ConstState.GM_STAGE_CLEAR, host.gm.DoGameMode);
		host.tap(240, 550);
		host.frames(1);
		assertEquals(ConstState.GM_READY, host.gm.DoGameMode);
		assertEquals(1, host.gm.gsMgr.getStageCategoryNum());
		assertEquals(0, host.gm.gsMgr.getStageNum());
		assertEquals(40, host.gm.gsMgr.getRealStageNum());
		assertEquals(Stage002.StageData[0].length, host.gm.BricksArray.size());
	}

	@Test
	public void clearingTheLastStageOfTheLastCategoryIsAllClear() throws IOException {
		byte[] data = cleared(519);
		data[519] = 1;
		GlHost host = map(data);
		// A drag from y 790 up to 10 leaves the map at ScrollY 720, where planet 13 can be tapped.
		host.touch(ACTION_DOWN, 240, 790);
		host.touch(ACTION_MOVE, 240, 10);
		host.touch(ACTION_UP, 240, 10);
		assertEquals(720, host.gm.gInfo.ScrollY, 0.01f);
		tapPlanet(host, 13);
		assertEquals(12, host.gm.gsMgr.getStageCategoryNum());
		tapStage(host, 39);
		clearStage(host);
		assertEquals(ConstState.GM_ALL_CLEAR, host.gm.DoGameMode);
		// After the last clear, all 520 bytes are 2.
		assertEquals(520, count(read("bib_sg.dat"), 2));
	}

	@Test
	public void everyCategoryTableLoads() {
		GlHost host = new GlHost();
		float[][][][] tables = { Stage001.StageData, Stage002.StageData, Stage003.StageData, Stage004.StageData,
				Stage005.StageData, Stage006.StageData, Stage007.StageData, Stage008_1.StageData, Stage009.StageData,
				Stage010.StageData, Stage011.StageData, Stage012.StageData, Stage013.StageData };
		for (int c = 0; c < 13; c++) {
			host.gm.gsMgr.setStageCategoryNum(c);
			for (int s : new int[] { 0, 29, 30, 39 }) {
				host.gm.stageDataMgr.LoadStageBricksData(s);
				// Category 7 keeps its stages 30 to 39 in Stage008_2, so stage 30 reads that
				// table's row 0; every other case reads row s of its own category's table.
				float[][] bricks = c == 7 && s >= 30 ? Stage008_2.StageData[s - 30] : tables[c][s];
				assertEquals("category " + c + " stage " + s, bricks.length, host.gm.BricksArray.size());
				GameObject last = host.gm.BricksArray.get(bricks.length - 1);
				assertEquals(bricks[bricks.length - 1][0] * 58 + 66, last.x, 0.01f);
				assertEquals(bricks[bricks.length - 1][1] * 26 + 130, last.y, 0.01f);
			}
		}
	}

	/** Starts with the saved cleared data (or none), taps Start on the title. */
	private GlHost map(byte[] clearedData) {
		if (clearedData != null)
			write("bib_sg.dat", clearedData);
		GlHost host = new GlHost();
		host.title();
		// (240, 410) is the title's Start button.
		host.tap(240, 410);
		assertEquals(ConstState.GM_MAIN_MENU, host.gm.DoGameMode);
		return host;
	}

	/** The map, then planet, then stage index's button. */
	private GlHost ready(byte[] clearedData, int planet, int stage) {
		GlHost host = map(clearedData);
		tapPlanet(host, planet);
		tapStage(host, stage);
		assertEquals(ConstState.GM_READY, host.gm.DoGameMode);
		return host;
	}

	static void tapPlanet(GlHost host, int category) {
		GameObject p = find(host, 1000 + category);
		// Planets are placed in map coordinates, so subtracting the scroll gives the screen point
		// to tap.
		host.tap(p.x - host.gm.gInfo.ScrollX, p.y - host.gm.gInfo.ScrollY);
	}

	static void tapStage(GlHost host, int i) {
		// Stage buttons form a grid of five columns 90 apart from x 63 and rows 80 apart from y
		// 130; for example, index 39 is column 4, row 7, tapped at (423, 690).
		host.tap((i % 5) * 90 + 63, (i / 5) * 80 + 130);
	}

	private static GameObject lock(GlHost host, int category) {
		// Locks are typed 2000 plus the category, and planets 1000 plus it.
		return find(host, 2000 + category);
	}

	private static GameObject find(GlHost host, int type) {
		for (int i = 0; i < host.gm.TotalObjCnt; i++)
			if (host.gm.prjObj[i].type == type)
				return host.gm.prjObj[i];
		throw new AssertionError("no map object of type " + type);
	}

	/** Every brick but the last is gone; the ball goes straight up at the last one. */
	static void clearStage(GlHost host) {
		clearStage(host, null);
	}

	/** As clearStage, with also kept shown. */
	private static void clearStage(GlHost host, GameObject also) {
		GameObject last = host.gm.BricksArray.get(host.gm.BricksArray.size() - 1);
		for (GameObject b : host.gm.BricksArray)
			b.show = b == last || b == also;
		// Pressing and releasing under the last brick launches the ball straight up at it before
		// play runs.
		host.touch(ACTION_DOWN, last.x, 700);
		host.touch(ACTION_UP, last.x, 700);
		host.play(200);
	}

	/** Launches the ball from the middle and keeps the paddle at the right edge until it is lost. */
	private static void loseBall(GlHost host) {
		// The first press and release launch from the middle; the second pair moves the paddle to
		// x 440 and leaves it there while play runs.
		host.touch(ACTION_DOWN, 240, 700);
		host.touch(ACTION_UP, 240, 700);
		host.touch(ACTION_DOWN, 440, 700);
		host.touch(ACTION_UP, 440, 700);
		host.play(400);
	}

	private static byte[] cleared(int n) {
		// 520 bytes, one for each of 13 categories of 40 stages, with the first n marked 2.
		byte[] data = new byte[520];
		Arrays.fill(data, 0, n, (byte) 2);
		return data;
	}

	private static int count(byte[] data, int value) {
		int n = 0;
		for (byte b : data)
			n += b == value ? 1 : 0;
		return n;
	}

	private void write(String name, byte[] data) {
		// Mode 0 is MODE_PRIVATE and overwrites the file. The IOException is rethrown as an
		// AssertionError because the callers declare none.
		try (FileOutputStream out = app.openFileOutput(name, 0)) {
			out.write(data);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	private byte[] read(String name) throws IOException {
		try (FileInputStream in = app.openFileInput(name)) {
			return in.readAllBytes();
		}
	}
}
