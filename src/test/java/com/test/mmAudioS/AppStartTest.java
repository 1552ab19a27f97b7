/*
 * Checks the launcher's first-run user id and that it survives a second launch. Also checks that
 * the menu's buttons open the sound-type prompt with the matching testType, and that Quit goes to
 * the home screen.
 */
package com.test.mmAudioS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void firstStartStoresTheUserIdAndTestOpensTheMenu() {
		mmTest first = Robolectric.buildActivity(mmTest.class).setup().get();
		String shown = App.text(first, R.id.mainmenuid);
		// Three lower-case letters and five digits.
		assertTrue(shown, shown.matches("User Id: [a-z]{3}[0-9]{5}"));

		NotesDbAdapter db = new NotesDbAdapter(first).open();
		Cursor row = db.fetchValues(1);
		assertEquals(shown.substring("User Id: ".length()), row.getString(row.getColumnIndex("randomValue")));
		row.close();
		db.close();

		// A second launch on the same database must show the same id rather than make a new one,
		// and it must survive leaving and returning.
		mmTest second = App.leaveAndReturn(Robolectric.buildActivity(mmTest.class).setup());
		assertEquals(shown, App.text(second, R.id.mainmenuid));

		second.findViewById(R.id.testmain).performClick();
		Intent next = shadowOf(second).getNextStartedActivity();
		assertEquals(menu.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void liteMenuOpensTheSoundTypePromptForEachTestAndQuitGoesHome() {
		menu screen = App.start();
		int[] buttons = { R.id.manualButton1, R.id.TrainingButton, R.id.CalibrationButton };
		String[] testTypes = { "manualTesting1", "training", "calibration" };
		// Button i must open the prompt with testType i.
		for (int i = 0; i < buttons.length; i++) {
			screen.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(soundTypePrompt.class.getName(), next.getComponent().getClassName());
			assertEquals(testTypes[i], next.getStringExtra("testType"));
		}

		screen.findViewById(R.id.QuitButton).performClick();
		assertTrue(screen.isFinishing());
		// Quit both finishes the menu and starts the home-screen intent.
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
