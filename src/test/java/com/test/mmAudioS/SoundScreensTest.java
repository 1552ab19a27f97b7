/*
 * Drives the sound-type prompt and the sound screens it leads to, with players that end after 400
 * ms. Checks the extras passed on, the raw sound each player loads, the music-stream volume set
 * before playing and the calibrated levels stored in row 1 of the sound table.
 */
package com.test.mmAudioS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {

	@Before
	public void sounds() {
		App.knowSounds();
	}

	private static Activity prompt(menu from, int button) {
		from.findViewById(button).performClick();
		return App.next(from);
	}

	private static int musicVolume(Activity screen) {
		// The music stream's volume is what the screens set before playing, so it shows the level
		// that was used.
		return ((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void promptPassesTheChosenOutputAndAsksForAChannel() {
		menu from = App.start();
		Activity earphone = App.choose(prompt(from, R.id.manualButton1), R.id.radio_earphone, R.id.radio_left).get();
		assertEquals(manualTesting1.class, earphone.getClass());
		assertEquals("EARPHONE", earphone.getIntent().getStringExtra("soundType"));
		assertEquals("LEFT", earphone.getIntent().getStringExtra("soundChannel"));

		// With free field, no channel is tapped and the extra reads "MONO".
		Activity freeField = App.choose(prompt(from, R.id.TrainingButton), R.id.radio_freefield).get();
		assertEquals(training.class, freeField.getClass());
		assertEquals("FREEFIELD", freeField.getIntent().getStringExtra("soundType"));
		assertEquals("MONO", freeField.getIntent().getStringExtra("soundChannel"));

		// With no choice at all, Next only shows a toast and starts nothing, so
		// getNextStartedActivity gives null.
		Activity nothing = prompt(from, R.id.CalibrationButton);
		nothing.findViewById(R.id.proceedtotest).performClick();
		assertEquals("Select a Sound Channel", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(nothing).getNextStartedActivity());
	}

	@Test
	public void manualTesting1PlaysTheLeftCowAtItsCalibratedLevelPlusFive() {
		menu from = App.start();
		NotesDbAdapter db = new NotesDbAdapter(from).open();
		// Sets row 1's left-earphone cow level to 4; the play below must then set the volume to 9,
		// that level plus five.
		db.updateCowEarphoneLeft(1, 4);
		db.close();
		// Going away and back before playing shows that the player still works after a return.
		Activity screen = App.leaveAndReturn(App.choose(prompt(from, R.id.manualButton1), R.id.radio_earphone, R.id.radio_left));

		screen.findViewById(R.id.cowplay1).performClick();
		assertEquals(9, musicVolume(screen));
		ShadowMediaPlayer cow = App.player(screen, "cowMusic");
		assertEquals(R.raw.cownewleft, cow.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, cow.getState());
		// While the cow plays, the other two buttons are hidden; 500 ms passes the 400 ms sound's
		// end, and they show again.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.birdplay1).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.roosterplay1).getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.birdplay1).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.roosterplay1).getVisibility());
	}

	@Test
	public void trainingPlaysEachSoundAtFifteen() {
		Activity screen = App.leaveAndReturn(App.choose(prompt(App.start(), R.id.TrainingButton), R.id.radio_freefield));
		// Each row holds a play button, its stop button and the raw sound it should load.
		int[][] sounds = { { R.id.cowplay1, R.id.cowstop1, R.raw.cownew }, { R.id.roosterplay1, R.id.roosterstop1, R.raw.rooster2 },
				{ R.id.birdplay1, R.id.birdstop1, R.raw.birdnew } };
		String[] players = { "cowMusic", "roosterMusic", "birdMusic" };
		for (int i = 0; i < sounds.length; i++) {
			screen.findViewById(sounds[i][0]).performClick();
			assertEquals(15, musicVolume(screen));
			assertEquals(sounds[i][2], App.player(screen, players[i]).getSourceResId());
			assertEquals(ShadowMediaPlayer.State.STARTED, App.player(screen, players[i]).getState());
			screen.findViewById(sounds[i][1]).performClick();
			// Stop pauses the player rather than stopping it.
			assertEquals(ShadowMediaPlayer.State.PAUSED, App.player(screen, players[i]).getState());
		}
	}

	/**
	 * Picks earphone and right on the prompt, then answers the user-id dialog that the calibration
	 * screen opens.
	 */
	private static ActivityController<? extends Activity> calibrate(menu from, String userId) {
		ActivityController<? extends Activity> screen = App.choose(prompt(from, R.id.CalibrationButton), R.id.radio_earphone, R.id.radio_right);
		enter(userId);
		return screen;
	}

	private static void enter(String userId) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(" " + userId + " ");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void calibrationStoresTheLevelOfTheChosenOutputBehindTheUserId() {
		menu from = App.start();
		String userId = App.settings(from, "randomValue");

		// The key was stored in lower case, so passing it upper-cased shows that the check ignores
		// case; the toast shows the entry trimmed.
		Activity screen = App.leaveAndReturn(calibrate(from, userId.toUpperCase()));
		assertFalse(screen.isFinishing());
		assertEquals(userId.toUpperCase(), ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.birdplay).performClick();
		assertEquals(R.raw.birdnewright, App.player(screen, "birdMusic").getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, App.player(screen, "birdMusic").getState());
		// One step up reads 9 and two steps down then read 7, so each tap moves the level by one
		// and is stored at once.
		screen.findViewById(R.id.birdincrease).performClick();
		assertEquals("9", App.settings(screen, "birdSoundEarphoneRight"));
		screen.findViewById(R.id.birddecrease).performClick();
		screen.findViewById(R.id.birddecrease).performClick();
		assertEquals("7", App.settings(screen, "birdSoundEarphoneRight"));
		((SeekBar) screen.findViewById(R.id.seekbird)).setProgress(3);
		assertEquals("3", App.settings(screen, "birdSoundEarphoneRight"));
		// Only the right-earphone column moved; the left-earphone and plain bird columns keep 9.
		assertEquals("9", App.settings(screen, "birdSoundEarphoneLeft"));
		assertEquals("9", App.settings(screen, "birdSound"));

		// A wrong id still shows the stored level of 3, then closes the screen.
		Activity again = calibrate(from, "wrong").get();
		assertEquals("3", App.text(again, R.id.volumeBird));
		assertEquals(3, ((SeekBar) again.findViewById(R.id.seekbird)).getProgress());
		assertTrue(again.isFinishing());
	}

	@Test
	public void calibrationOnANewInstallTakesTheKeyItMadeAndATapOutsideDoesNotPassTheCheck() {
		// The extras the prompt would send for free field.
		Intent freeField = new Intent().putExtra("soundType", "FREEFIELD").putExtra("soundChannel", "MONO");
		Activity screen = Robolectric.buildActivity(calibration.class, freeField).setup().get();
		// On a fresh install, the key stored in row 1 passes.
		enter(App.settings(screen, "randomValue"));
		assertFalse(screen.isFinishing());

		Robolectric.buildActivity(calibration.class, freeField).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A touch outside the dialog at -10, -10 must not close it, so the check cannot be
		// skipped.
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void screensOpenedWithoutTheirChoicesUseThePlainSoundsAndOutliveARotation() {
		// Each screen is built with an empty intent and with one holding only an unrelated extra,
		// then recreated; neither may throw.
		Class<?>[] screens = { soundTypePrompt.class, calibration.class, training.class, manualTesting1.class, startTest.class,
				manualTesting.class, manualEntry.class };
		for (Class<?> type : screens) {
			Class<? extends Activity> screen = type.asSubclass(Activity.class);
			Robolectric.buildActivity(screen, new Intent()).setup().recreate();
			Robolectric.buildActivity(screen, new Intent().putExtra("unrelated", 1)).setup().recreate();
		}
		Activity training = Robolectric.buildActivity(training.class, new Intent().putExtra("unrelated", 1)).setup().get();
		training.findViewById(R.id.cowplay1).performClick();
		// Without choices, training loads the plain cownew sound, the same one that the free-field
		// training run above loads.
		assertEquals(R.raw.cownew, App.player(training, "cowMusic").getSourceResId());
	}
}
