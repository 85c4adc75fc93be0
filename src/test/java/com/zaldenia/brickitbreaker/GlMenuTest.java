/*
 * Tests the screens around play by driving GameMain through GlHost: each test starts a fresh host
 * with title(), which can first write the saved settings file, then taps virtual-screen points,
 * presses Back on the activity and runs frames. Results are read from the game mode, the EffectMgr
 * flags and Robolectric's shadows of the player, sound pool, vibrator, started intents and
 * dialogs. EffectMgr's private Music and SndPool fields are read by reflection.
 * StopKeepingSoundPool's stopped list is static and shared by all tests, so the one test that
 * checks it clears it first.
 */
package com.zaldenia.brickitbreaker;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static com.zaldenia.brickitbreaker.GlGameTest.clearStage;
import static com.zaldenia.brickitbreaker.GlGameTest.tapPlanet;
import static com.zaldenia.brickitbreaker.GlGameTest.tapStage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.zaldenia.brickitbreaker.mgr.EffectMgr;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstState;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/** The GL program's menus around play: settings, pause, Back, ranking, privacy, ads and music. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlMenuTest.StopKeepingSoundPool.class)
public class GlMenuTest {
	/**
	 * The application context; bib_st.dat is written and read through it.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** Robolectric's SoundPool, also keeping the streams stopped. */
	@Implements(SoundPool.class)
	public static class StopKeepingSoundPool extends ShadowSoundPool {
		/**
		 * Static so a test can read it without reaching the shadow instance; nothing here clears
		 * it except the music test.
		 */
		static final List<Integer> stopped = new ArrayList<>();

		/**
		 * Records the stream id only; ShadowSoundPool's own stop is not called.
		 */
		@Implementation
		protected void stop(int streamId) {
			stopped.add(streamId);
		}
	}

	/**
	 * No settings file, so all three effects start off.
	 */
	@Test
	public void titleSwitchesTurnEffectsOnAreSavedAndReadBackOnTheNextStart() throws IOException {
		GlHost host = title(null);
		EffectMgr fx = host.gm.effectMgr;
		assertFalse(fx.bSound || fx.bMusic || fx.bVibe);
		// Music goes on first: no button sound can play while sound is still off, and nothing
		// vibrates.
		host.tap(265, 535);
		assertTrue(fx.bMusic);
		assertEquals(R.raw.m_menu, BrickItBreaker.MUSIC_ID);
		assertEquals(State.STARTED, shadowOf(music(host)).getState());
		assertFalse(sounds(host).wasResourcePlayed(R.raw._btn));
		assertFalse(vibrator().isVibrating());
		host.tap(100, 535);
		assertTrue(fx.bSound);
		assertTrue(sounds(host).wasResourcePlayed(R.raw._btn));
		assertFalse(vibrator().isVibrating());
		host.tap(430, 535);
		assertTrue(fx.bVibe);
		assertEquals(50, vibrator().getMilliseconds());
		// The three switched-on flags are saved as 1 in the first three of ten bytes.
		assertArrayEquals(new byte[] { 1, 1, 1, 0, 0, 0, 0, 0, 0, 0 }, read("bib_st.dat"));

		// A second host reads the file just written: menu buttons 2 to 4 show their checked frame
		// and all three effects are on.
		GlHost next = title(null);
		for (int i = 2; i < 5; i++)
			assertEquals(1, (int) next.gm.btnMenuSelect[i].frame);
		assertTrue(next.gm.effectMgr.bSound && next.gm.effectMgr.bMusic && next.gm.effectMgr.bVibe);
	}

	@Test
	public void settingsScreenTurnsEffectsOffAndBackReturnsToTheTitle() throws IOException {
		GlHost host = title(new byte[] { 1, 1, 1 });
		// The menu music starts after a delay on the main looper; 700 ms is enough for it to
		// start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		MediaPlayer menu = music(host);
		host.tap(425, 630);
		assertEquals(ConstState.GM_SETTING, host.gm.DoGameMode);
		// Clearing the played list here means the checks below see only sounds from the taps that
		// follow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		sounds(host).clearPlayed();
		// Sound goes off first, so the next taps play no button sound.
		host.tap(260, 280);
		assertFalse(host.gm.effectMgr.bSound);
		host.tap(260, 580);
		assertFalse(host.gm.effectMgr.bVibe);
		assertFalse(sounds(host).wasResourcePlayed(R.raw._btn));
		assertFalse(vibrator().isVibrating());
		host.tap(260, 430);
		assertFalse(host.gm.effectMgr.bMusic);
		// Turning music off ends the player and leaves EffectMgr's Music field null.
		assertEquals(State.END, shadowOf(menu).getState());
		assertNull(music(host));
		// All three flags off saves ten zero bytes.
		assertArrayEquals(new byte[10], read("bib_st.dat"));
		back(host);
		assertEquals(ConstState.GM_TITLE, host.gm.DoGameMode);
		// Leaving settings leaves no click pending on menu button 3.
		assertEquals(0, host.gm.btnMenuSelect[3].click);
	}

	@Test
	public void backInPlayPausesAndThePauseMenuResumesGoesToTheListOrHome() {
		GlHost host = play();
		back(host);
		assertEquals(ConstState.GM_PAUSE, host.gm.DoGameMode);
		// From the pause menu, 240, 550 resumes play.
		host.tap(240, 550);
		assertEquals(ConstState.GM_PLAY, host.gm.DoGameMode);
		back(host);
		// A tap at 170, 550 keeps the game paused; 240, 300 then resumes it.
		host.tap(170, 550);
		assertEquals(ConstState.GM_PAUSE, host.gm.DoGameMode);
		host.tap(240, 300);
		assertEquals(ConstState.GM_PLAY, host.gm.DoGameMode);
		back(host);
		// 380, 550 leaves for the stage list, on category 0.
		host.tap(380, 550);
		assertEquals(ConstState.GM_STAGE_SELECT, host.gm.DoGameMode);
		assertEquals(0, host.gm.gsMgr.getStageCategoryNum());
		// Starting stage 0 and launching again puts the game back in play, so the next Back
		// pauses.
		tapStage(host, 0);
		release(host);
		back(host);
		// 100, 550 goes to the title.
		host.tap(100, 550);
		assertEquals(ConstState.GM_TITLE, host.gm.DoGameMode);
	}

	@Test
	public void backGoesOneScreenUpAndOnTheTitleAsksBeforeExiting() {
		GlHost host = title(null);
		host.tap(240, 410);
		back(host);
		assertEquals(ConstState.GM_TITLE, host.gm.DoGameMode);
		host.tap(240, 410);
		tapPlanet(host, 1);
		tapStage(host, 0);
		assertEquals(ConstState.GM_READY, host.gm.DoGameMode);
		back(host);
		assertEquals(ConstState.GM_STAGE_SELECT, host.gm.DoGameMode);
		back(host);
		assertEquals(ConstState.GM_MAIN_MENU, host.gm.DoGameMode);
		// The first Back goes from the main menu to the title; the second, on the title, shows the
		// exit dialog.
		back(host);
		back(host);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// The negative button closes the dialog and keeps the activity running.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.frames(1);
		assertFalse(ask.isShowing());
		assertFalse(host.activity.isFinishing());
		back(host);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.frames(1);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void rankingSignsInThenShowsTheLeaderboardAndAClearSubmitsTheTotalScore() {
		GlHost host = title(null);
		// The first tap only signs in and starts no activity; the second opens the leaderboard
		// with request code 1.
		host.tap(55, 630);
		assertTrue(host.gm.LoggedIn);
		assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
		host.tap(55, 630);
		IntentForResult board = shadowOf(host.activity).getNextStartedActivityForResult();
		String id = app.getString(R.string.leaderboard);
		assertEquals(1, board.requestCode);
		assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
		assertEquals(id, board.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
		host.tap(240, 410);
		tapPlanet(host, 1);
		tapStage(host, 0);
		clearStage(host);
		assertEquals(ConstState.GM_STAGE_CLEAR, host.gm.DoGameMode);
		// Starts at -1, so if the callback never ran inside setResultCallback, the check after it
		// fails.
		long[] best = { -1 };
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(null, id, 0, 0)
				.setResultCallback(r -> best[0] = r.getScore().getRawScore());
		assertTrue(best[0] > 0);
		// The clear submitted the total score from gsMgr.
		assertEquals((long) host.gm.gsMgr.getTotalScore(), best[0]);
	}

	@Test
	public void privacyPolicyOpensThePageByAViewIntent() {
		GlHost host = title(null);
		host.tap(240, 700);
		Intent page = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// Only the scheme is checked, not the whole address.
		assertTrue(page.getDataString().startsWith("http"));
	}

	@Test
	public void bannerLoadsOnceAndGoesTopInReadyAndBottomInTheMenus() {
		// Set before the host is built so the banner's first-load path runs; it is false
		// afterwards.
		BrickItBreaker.firstAd = true;
		GlHost host = title(null);
		assertFalse(BrickItBreaker.firstAd);
		FrameLayout frame = BrickItBreaker.frameLayout;
		// The banner is the frame's last child, so it is drawn over the game view.
		assertSame(BrickItBreaker.adView, frame.getChildAt(frame.getChildCount() - 1));
		host.tap(240, 410);
		tapPlanet(host, 1);
		tapStage(host, 0);
		// In the ready screen the banner is at the top; Back to the stage list moves it to the
		// bottom.
		assertEquals(0, bannerTop());
		back(host);
		assertEquals(frame.getHeight() - BrickItBreaker.adView.getHeight(), bannerTop());
	}

	@Test
	public void aStageSelectVisitNowAndThenLoadsAndShowsAnInterstitial() {
		GlHost host = title(null);
		InterstitialAd ad = BrickItBreaker.interstitial;
		assertTrue(ad.isLoaded());
		// Two show messages and a frame use up the ad loaded at start.
		BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_SHOW_FULL);
		BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_SHOW_FULL);
		host.frames(1);
		assertFalse(ad.isLoaded());
		host.tap(240, 410);
		// Each pass enters the stage list once; the loop stops when a visit has posted a show
		// message, failing after 60 visits.
		for (int visits = 1; ; visits++) {
			tapPlanet(host, 1);
			if (BrickItBreaker.mainHandler.hasMessages(Const.MH_MSG_AD_SHOW_FULL))
				break;
			assertTrue("no interstitial in 60 visits", visits < 60);
			back(host);
		}
		// The visit reloaded the ad; idling 200 ms handles the pending show message, which uses it
		// up again.
		assertTrue(ad.isLoaded());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(ad.isLoaded());
	}

	@Test
	public void musicFollowsTheScreensAndTheActivitysPauseResumeAndStop() {
		GlHost host = title(new byte[] { 1, 1, 1 });
		// Right after the intro no player exists yet because the music start is delayed.
		assertNull(music(host));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals(R.raw.m_menu, BrickItBreaker.MUSIC_ID);
		assertEquals(State.STARTED, shadowOf(music(host)).getState());
		host.tap(240, 410);
		tapPlanet(host, 1);
		tapStage(host, 0);
		// Entering the ready screen releases the menu player.
		assertNull(music(host));
		release(host);
		assertEquals(R.raw.m_play, BrickItBreaker.MUSIC_ID);
		host.gm.ufoClassObj.makeUfo(1);
		host.frames(1);
		// A negative loop count makes SoundPool repeat the UFO sound until stopped.
		assertTrue(sounds(host).getResourcePlaybacks(R.raw._ufo).get(0).loop < 0);
		MediaPlayer playing = music(host);
		StopKeepingSoundPool.stopped.clear();
		// Pausing ends the player and stops only the looping UFO stream.
		host.controller.pause();
		assertEquals(State.END, shadowOf(playing).getState());
		assertEquals(List.of(host.gm.ufoClassObj.ufoSoundStreamId), StopKeepingSoundPool.stopped);
		host.controller.resume();
		// Resume makes a new player from the play track.
		assertEquals(State.STARTED, shadowOf(music(host)).getState());
		assertEquals(R.raw.m_play, shadowOf(music(host)).getSourceResId());
		playing = music(host);
		host.controller.pause().stop();
		assertEquals(State.END, shadowOf(playing).getState());
		// One stop from the first pause and two more from the second pause and stop.
		assertEquals(3, StopKeepingSoundPool.stopped.size());
	}

	/** Starts with the saved settings (or none) and ends the intro. */
	private GlHost title(byte[] settings) {
		if (settings != null)
			try (FileOutputStream out = app.openFileOutput("bib_st.dat", 0)) {
				out.write(settings);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		GlHost host = new GlHost();
		host.title();
		return host;
	}

	/** Stage 1 of category A in play, the ball launched from the middle. */
	private GlHost play() {
		GlHost host = title(null);
		host.tap(240, 410);
		tapPlanet(host, 1);
		tapStage(host, 0);
		release(host);
		return host;
	}

	/**
	 * Uses touch, not tap, so the play-mode check runs before any frame.
	 */
	private static void release(GlHost host) {
		host.touch(ACTION_DOWN, 240, 700);
		host.touch(ACTION_UP, 240, 700);
		assertEquals(ConstState.GM_PLAY, host.gm.DoGameMode);
		host.frames(1);
	}

	/** Back as the user presses it, then a frame. */
	private static void back(GlHost host) {
		host.activity.onBackPressed();
		host.frames(1);
	}

	private static MediaPlayer music(GlHost host) {
		// Null while no music player exists.
		return ReflectionHelpers.getField(host.gm.effectMgr, "Music");
	}

	private static ShadowSoundPool sounds(GlHost host) {
		return shadowOf((SoundPool) ReflectionHelpers.getField(host.gm.effectMgr, "SndPool"));
	}

	private ShadowVibrator vibrator() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
	}

	/** The banner's top once laid out: a strip as wide as the screen and 50 dp high. */
	private static int bannerTop() {
		// Lets the posted layout run before sizes are read.
		shadowOf(Looper.getMainLooper()).idle();
		View banner = BrickItBreaker.adView;
		assertEquals(BrickItBreaker.frameLayout.getWidth(), banner.getWidth());
		// 50 dp in pixels at the display's density, rounded.
		assertEquals(Math.round(50 * banner.getResources().getDisplayMetrics().density), banner.getHeight());
		return banner.getTop();
	}

	private byte[] read(String name) throws IOException {
		try (FileInputStream in = app.openFileInput(name)) {
			return in.readAllBytes();
		}
	}
}
