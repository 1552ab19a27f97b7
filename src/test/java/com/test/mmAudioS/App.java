/*
 * Reaches each screen as a user would: a helper taps a button, then builds the activity named by
 * the intent that the tap recorded. The database and external-storage readers let tests check what
 * the screens kept.
 */
package com.test.mmAudioS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Walks the app as a user does: from the launcher activity, through the screens it opens. */
final class App {

	/** Launches mmTest, taps Test and returns the menu that opens. */
	static menu start() {
		mmTest launcher = Robolectric.buildActivity(mmTest.class).setup().get();
		launcher.findViewById(R.id.testmain).performClick();
		// The cast fails the test if Test opens any screen but menu.
		return (menu) next(launcher);
	}

	/** Creates and shows the activity that the given screen started last. */
	static Activity next(Activity from) {
		return opened(from).get();
	}

	/** The same, with the controller that takes the activity through its life. */
	static ActivityController<? extends Activity> opened(Activity from) {
		// Consumes a recorded start, so a later call does not see the same intent again; with none
		// recorded the intent is null and the class lookup throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// Building with that intent passes its extras, such as testType or soundType, to the
			// new screen; setup runs it through create, start and resume.
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Sends a screen to the background and brings it back, as Home and a return to the app do, with
	 * the device's part: its players refuse calls that their state does not take, and each cursor
	 * that it manages is queried again, which fails for a closed one.
	 */
	static <T extends Activity> T leaveAndReturn(ActivityController<T> screen) {
		// Only the activity's own declared fields are looked at, and unset players are skipped
		// because shadowOf needs an instance.
		for (Field field : screen.get().getClass().getDeclaredFields()) {
			if (field.getType() == MediaPlayer.class && ReflectionHelpers.getField(screen.get(), field.getName()) != null) {
				// Set before the lifecycle calls, so a call that the pause or resume code makes on
				// a player in a wrong state behaves as on a device instead of passing silently.
				player(screen.get(), field.getName()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			}
		}
		// The activity is stopped and restarted, not destroyed, so the same instance comes back
		// with its fields and players.
		T shown = screen.pause().stop().saveInstanceState(new Bundle()).restart().resume().get();
		for (Cursor cursor : shadowOf(shown).getManagedCursors()) {
			if (!cursor.requery()) {
				throw new IllegalStateException("trying to requery an already closed cursor " + cursor);
			}
		}
		return shown;
	}

	/** Waits, at most 10 s, for the upload that Upload now started to end and close its dialog. */
	static void uploaded() throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// At 10 ms a round, 1000 rounds give the 10 s limit; the loop ends without failing when
		// time runs out, so the caller must check the outcome itself.
		for (int wait = 0; wait < 1000 && dialog.isShowing(); wait++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Opens the sound-type prompt for a test as the menu does, then taps the given choices and Next. */
	static ActivityController<? extends Activity> test(menu from, String testType, int... choices) {
		// Building the prompt directly lets any testType string be passed, with no menu button
		// needed for it.
		Intent intent = new Intent(from, soundTypePrompt.class).putExtra("testType", testType);
		return choose(Robolectric.buildActivity(soundTypePrompt.class, intent).setup().get(), choices);
	}

	/** Taps the given choices on the sound-type prompt, then Next, and returns the test that opens. */
	static ActivityController<? extends Activity> choose(Activity prompt, int... choices) {
		for (int choice : choices) {
			prompt.findViewById(choice).performClick();
		}
		prompt.findViewById(R.id.proceedtotest).performClick();
		return opened(prompt);
	}

	/** The device's part: the media host knows the app's raw sounds, each 400 ms long. */
	static void knowSounds() {
		// Each source reports a 400 ms duration and no preparation delay, so hearToTheEnd's 500 ms
		// always passes a sound's end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
	}

	/**
	 * Reads a named MediaPlayer field of the screen by reflection and returns its shadow; a null
	 * field or a field of another type fails.
	 */
	static ShadowMediaPlayer player(Activity screen, String field) {
		return shadowOf((MediaPlayer) ReflectionHelpers.getField(screen, field));
	}

	/** A column of row 1 of the sound table, where the User Id and the calibrated levels live. */
	static String settings(Activity context, String column) {
		NotesDbAdapter db = new NotesDbAdapter(context).open();
		Cursor row = db.fetchValues(1);
		// The value comes back as text, so calibrated levels read as strings such as "9".
		String value = row.getString(row.getColumnIndex(column));
		row.close();
		db.close();
		return value;
	}

	/** Lets a played sound run to its end. */
	static void hearToTheEnd() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The records of the result table, oldest first. */
	static List<String> storedResults(Activity context) {
		NotesDbAdapter db = new NotesDbAdapter(context).open();
		Cursor rows = db.fetchAllResultTableValues();
		List<String> results = new ArrayList<>();
		// Starts before the first row, so an empty table gives an empty list.
		while (rows.moveToNext()) {
			results.add(rows.getString(rows.getColumnIndex("result")));
		}
		rows.close();
		db.close();
		return results;
	}

	/** The lines that WriteSDCard kept for a group. */
	static List<String> groupFile(String group) throws IOException {
		// Reads the mmtest_data folder that the screens write to; a group without a file throws.
		return Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "mmtest_data/" + group).toPath());
	}

	/** Stores results as the test screens do, in the result table. */
	static void store(Activity context, String... records) {
		NotesDbAdapter db = new NotesDbAdapter(context).open();
		for (String record : records) {
			db.createResultTable(record);
		}
		db.close();
	}

	/**
	 * Returns a TextView's text by id; a view of another type fails the cast.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
