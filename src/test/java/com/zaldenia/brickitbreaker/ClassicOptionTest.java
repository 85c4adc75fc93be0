/*
 * Tests the Option screen against the settings file, which holds sound, vibration, game mode,
 * speed and items, each followed by |. Option shows the saved choices in its radio groups, takes
 * any field the file lacks from the Vars application object, and keeps its defaults when the file
 * is missing or empty. Saving writes the file, updates Vars and finishes the screen.
 * assertGameReads then builds BrickBreakerActivity to check that GameView's static fields took the
 * same values.
 */
package com.zaldenia.brickitbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.RadioGroup;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassicOptionTest {
	/**
	 * The Robolectric application is cast to Vars, so Vars is the app's application class.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final File settings = new File(app.getFilesDir(), "BrickItBreaker_Setting");

	@After
	public void resetStatics() {
		// The activities built here set these statics, which would otherwise leak into later
		// tests.
		GameView.bSound = GameView.bVib = GameView.GameMode = GameView.GameSpeed = GameView.ItemMode = 0;
		GameView.stgNum = 0;
		MenuActivity.adview = null;
		MenuActivity.re = null;
	}

	private static Option openOption() {
		return Robolectric.buildActivity(Option.class).setup().get();
	}

	/** The checked button of each group: sound, vibration, game mode, speed, items. */
	private static void assertChoices(Option option, int... checked) {
		int[] groups = {R.id.SoundGroup, R.id.VibGroup, R.id.GameModeGroup, R.id.GameSpeedGroup, R.id.ItemModeGroup};
		for (int i = 0; i < groups.length; i++) {
			assertEquals(checked[i], ((RadioGroup) option.findViewById(groups[i])).getCheckedRadioButtonId());
		}
	}

	/** GameView reads the settings file when BrickBreakerActivity inflates it. */
	private static void assertGameReads(int sound, int vib, int mode, int speed, int items) {
		Robolectric.buildActivity(BrickBreakerActivity.class).setup();
		assertEquals(sound, GameView.bSound);
		assertEquals(vib, GameView.bVib);
		assertEquals(mode, GameView.GameMode);
		assertEquals(speed, GameView.GameSpeed);
		assertEquals(items, GameView.ItemMode);
	}

	@Test
	public void optionShowsSavedChoicesAndSaveReachesTheGame() throws IOException {
		// Reading 2, 2, 2, 3, 2 checks sound off, vibration off, normal mode, fast speed and items
		// on.
		Files.write(settings.toPath(), "2|2|2|3|2|".getBytes());
		Option option = openOption();
		assertChoices(option, R.id.soundoff, R.id.viboff, R.id.gamemode_normal, R.id.gamespeed_fast, R.id.itemmode_on);

		// Sound on and slow speed each become 1 in the file, while vibration, mode and items keep
		// the 2 they had.
		option.findViewById(R.id.soundon).performClick();
		option.findViewById(R.id.gamespeed_slow).performClick();
		option.findViewById(R.id.idSaveSetting).performClick();
		assertTrue(option.isFinishing());
		Vars vars = (Vars) app;
		assertEquals(1, vars.getSound());
		assertEquals(2, vars.getVib());
		assertEquals(2, vars.getGameMode());
		assertEquals(1, vars.getGameSpeed());
		assertEquals(2, vars.getItemMode());
		assertEquals("1|2|2|1|2|", new String(Files.readAllBytes(settings.toPath())));
		assertGameReads(1, 2, 2, 1, 2);
	}

	@Test
	public void fieldsTheFileLacksComeFromVars() throws IOException {
		((Vars) app).setGameMode(2);
		((Vars) app).setItemMode(2);
		Files.write(settings.toPath(), "2|1|".getBytes());
		assertChoices(openOption(), R.id.soundoff, R.id.vibon, R.id.gamemode_normal, R.id.gamespeed_medium, R.id.itemmode_on);
	}

	@Test
	public void missingOrEmptySettingsKeepTheDefaults() throws IOException {
		int[] defaults = {R.id.soundon, R.id.vibon, R.id.gamemode_easy, R.id.gamespeed_medium, R.id.itemmode_off};
		assertChoices(openOption(), defaults);
		// With no file, GameView keeps every setting at 0, while Option shows sound on, vibration
		// on, easy, medium and items off.
		assertGameReads(0, 0, 0, 0, 0);
		Files.write(settings.toPath(), new byte[0]);
		assertChoices(openOption(), defaults);
		assertGameReads(0, 0, 0, 0, 0);
	}
}
