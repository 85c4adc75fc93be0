/*
 * Covers the classic stage pickers. LevelSelectPage opens seven pickers, Level through Level7,
 * each with forty stage buttons. The cleared level in the save file decides how many buttons are
 * open, counting from the first, and tapping an open one starts BrickBreakerActivity with
 * USINGLEVEL and the stage number. From Level the picker starts the game itself, while from Level2
 * and Level7 the start is expected to come from the hub once the main looper runs.
 */
package com.zaldenia.brickitbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassicStageTest {
	/**
	 * The pages set these statics, and clearing them lets the next test start fresh.
	 */
	@After
	public void resetStatics() {
		Level.ClearedLevel = 0;
		LevelSelectPage.mGotoStageHandler = null;
		LevelSelectPage.mSecondStageLvl = 0;
	}

	/** Writes the save file "stage|score|total|distance|cleared". */
	private static void save(int cleared) throws IOException {
		try (FileOutputStream out = RuntimeEnvironment.getApplication()
				.openFileOutput("BrickItBreaker", Context.MODE_PRIVATE)) {
			// Stage 3, score 1200, total 5400 and distance 0; only the cleared field varies.
			out.write(("3|1200|5400|0|" + cleared).getBytes());
		}
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** How many of the page's 40 stage buttons are open: open image and number shown. */
	private static int opened(Activity page, int firstImageId) {
		int n = 0;
		for (int i = 0; i < 40; i++) {
			// Each button's image id is firstImageId + 2i and its number view comes right after. A
			// button counts as open when its image is btn_level, its number must be visible
			// exactly when it is open, and i == n requires the open buttons to come first.
			ImageView image = page.findViewById(firstImageId + 2 * i);
			boolean open = shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.btn_level;
			assertEquals(open, page.findViewById(firstImageId + 2 * i + 1).getVisibility() == View.VISIBLE);
			if (open) {
				assertEquals(i, n);
				n++;
			}
		}
		return n;
	}

	private static void assertStage(int stage, Intent game) {
		assertEquals(BrickBreakerActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(stage, game.getIntExtra("LEVEL", -1));
		assertTrue(game.getBooleanExtra("USINGLEVEL", false));
	}

	@Test
	public void hubOpensTheSevenPickers() {
		LevelSelectPage hub = open(LevelSelectPage.class);
		int[] groups = {R.id.standardstage_1, R.id.standardstage_2, R.id.itemstage_1, R.id.itemstage_2,
				R.id.specialstage, R.id.oddstage, R.id.pastelstage};
		Class<?>[] pickers = {Level.class, Level2.class, Level3.class, Level4.class, Level5.class,
				Level6.class, Level7.class};
		for (int i = 0; i < groups.length; i++) {
			hub.findViewById(groups[i]).performClick();
			assertEquals(pickers[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void clearedLevel45OpensLevelAndFiveOfLevel2() throws IOException {
		assertEquals(0, opened(open(Level.class), R.id.level1_1));
		// An empty save, as an interrupted write leaves it, opens none either.
		RuntimeEnvironment.getApplication().openFileOutput("BrickItBreaker", Context.MODE_PRIVATE).close();
		assertEquals(0, opened(open(Level.class), R.id.level1_1));
		save(45);
		Level level = open(Level.class);
		// With 45 cleared, all forty of Level's buttons are open, and button 7 starts stage 6
		// because the intent numbers stages from 0.
		assertEquals(40, opened(level, R.id.level1_1));
		level.findViewById(R.id.level1_7).performClick();
		assertStage(6, shadowOf(level).getNextStartedActivity());

		LevelSelectPage hub = open(LevelSelectPage.class);
		Level2 level2 = open(Level2.class);
		// The five cleared stages beyond forty open Level2's first five buttons.
		assertEquals(5, opened(level2, R.id.level2_1));
		// Button 6 is closed and starts nothing. Button 3 is stage 42 (40 + 2), started by the hub
		// after the looper runs, and the handoff leaves mSecondStageLvl back at 0.
		level2.findViewById(R.id.level2_6).performClick();
		level2.findViewById(R.id.level2_3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertStage(42, shadowOf(hub).getNextStartedActivity());
		assertNull(shadowOf(hub).getNextStartedActivity());
		assertEquals(0, LevelSelectPage.mSecondStageLvl);
	}

	@Test
	public void laterPickersOpenOneButtonPerClearedStage() throws IOException {
		save(250);
		assertEquals(40, opened(open(Level3.class), R.id.level3_1));
		assertEquals(40, opened(open(Level4.class), R.id.level4_1));
		assertEquals(40, opened(open(Level5.class), R.id.level5_1));
		assertEquals(40, opened(open(Level6.class), R.id.level6_1));
		LevelSelectPage hub = open(LevelSelectPage.class);
		Level7 level7 = open(Level7.class);
		// With 250 cleared, Level3 through Level6 are full and Level7 opens 10 (250 - 240).
		// Level7's tenth button is stage 249.
		assertEquals(10, opened(level7, R.id.level7_1));
		level7.findViewById(R.id.level7_10).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertStage(249, shadowOf(hub).getNextStartedActivity());
	}
}
