package com.test.mmAudioS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/** Walks the app as a user does: from the launcher activity, through the screens it opens. */
final class App {

	/** Launches mmTest, taps Test and returns the screen that opens, which is the menu. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Class<T> menuClass) {
		mmTest launcher = Robolectric.buildActivity(mmTest.class).setup().get();
		launcher.findViewById(R.id.testmain).performClick();
		return (T) next(launcher);
	}

	/** Creates and shows the activity that the given screen started last. */
	static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
