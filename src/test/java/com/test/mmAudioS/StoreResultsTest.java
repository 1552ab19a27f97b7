/*
 * Drives the test screens up to saving: the answers given for each sound make the plus and minus
 * grids, and the form must be complete before Upload later stores anything. A saved record goes
 * both to the result table and to its group's file under mmtest_data, with the same text in each.
 */
package com.test.mmAudioS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TimePicker;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreResultsTest {

	/**
	 * The toast for an incomplete form, shared by the auto test and manual entry.
	 */
	private static final String REQUIRED = "Select Tested Ear, Gender, Age, Group Number and Child Number as Required";

	@Before
	public void sounds() {
		App.knowSounds();
	}

	private static void type(Activity screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}

	private static void slide(Activity screen, int id, int value) {
		((SeekBar) screen.findViewById(id)).setProgress(value);
	}

	@Test
	public void autoTestGroupsTheAnswersAndStoresThemOnce() throws Exception {
		menu from = App.start();
		String userId = App.settings(from, "randomValue");
		// Free field without a channel, so the record ends with soundtype F and soundchannel M.
		ActivityController<? extends Activity> test = App.test(from, "autoTest", R.id.radio_freefield);
		Activity screen = test.get();

		// Answering before any play gives this toast.
		screen.findViewById(R.id.ok).performClick();
		assertEquals("Not yet Played", ShadowToast.getTextOfLatestToast());

		// Items come cow, rooster, bird, rooster, cow, bird, cow, bird, rooster
		int[] answers = { R.id.ok, R.id.fail, R.id.ok, R.id.ok, R.id.fail, R.id.ok, R.id.ok, R.id.fail, R.id.fail };
		for (int item = 0; item < answers.length; item++) {
			// Leaving and returning mid-run shows that earlier answers and the item order survive
			// it.
			if (item == 4) {
				App.leaveAndReturn(test);
			}
			screen.findViewById(R.id.play).performClick();
			App.hearToTheEnd();
			screen.findViewById(answers[item]).performClick();
		}
		int[] grid = { R.id.c1, R.id.c2, R.id.c3, R.id.r1, R.id.r2, R.id.r3, R.id.b1, R.id.b2, R.id.b3 };
		// Cow items 0, 4 and 6 were ok, fail, ok, giving +-+; rooster items 1, 3 and 8 were fail,
		// ok, fail, giving -+-; bird items 2, 5 and 7 were ok, ok, fail, giving ++-.
		String expected = "+-+-+-++-";
		for (int i = 0; i < grid.length; i++) {
			assertEquals(expected.substring(i, i + 1), App.text(screen, grid[i]));
		}

		screen.findViewById(R.id.radio_left).performClick();
		screen.findViewById(R.id.radio_girl).performClick();
		slide(screen, R.id.seekage, 5);
		type(screen, R.id.childnumbervalue, "7");
		// The group number is still empty, so the toast shows and nothing is stored.
		screen.findViewById(R.id.uploadlater).performClick();
		assertEquals(REQUIRED, ShadowToast.getTextOfLatestToast());
		assertTrue(App.storedResults(screen).isEmpty());

		// The dash is dropped, and both the record and the file use G1.
		type(screen, R.id.groupnumbervalue, "G-1");
		screen.findViewById(R.id.uploadlater).performClick();
		List<String> stored = App.storedResults(from);
		assertEquals(1, stored.size());
		String record = stored.get(0);
		// xd joins the user id and a level of 9 for each sound; the grid strings match the + and -
		// above.
		assertTrue(record, record.matches("mode=A&xd=" + userId + "l9m9h9&xl=l101&xm=m010&xh=h110&xn=2&GroupNumber=G1&ChildNumber=7"
				+ "&Gender=g&age=5&lat=null&long=null&timestamp=\\d{8}_\\d{6}&soundtype=F&soundchannel=M"));
		assertEquals(stored, App.groupFile("G1"));
		assertEquals("Results saved", App.text(screen, R.id.success1));
	}

	@Test
	public void autoTestCancelTakesBackTheLastAnswer() {
		Activity screen = App.test(App.start(), "autoTest", R.id.radio_freefield).get();
		screen.findViewById(R.id.play).performClick();
		App.hearToTheEnd();
		screen.findViewById(R.id.ok).performClick();
		// After the first answer, its marker shows and the counter moves on to item 2.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ResultCount1).getVisibility());
		assertEquals("2", App.text(screen, R.id.animalCount));

		// Cancel hides the marker and takes the counter back to 1, so the same item can be
		// answered again, here as failed.
		screen.findViewById(R.id.cancel).performClick();
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.ResultCount1).getVisibility());
		assertEquals("1", App.text(screen, R.id.animalCount));
		screen.findViewById(R.id.fail).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ResultCount1red).getVisibility());

		// Items 1 to 8 are all ok, so only the first cow item, changed to fail, reads -.
		for (int item = 1; item < 9; item++) {
			screen.findViewById(R.id.play).performClick();
			App.hearToTheEnd();
			screen.findViewById(R.id.ok).performClick();
		}
		assertEquals("-", App.text(screen, R.id.c1));
		assertEquals("+", App.text(screen, R.id.c2));
		assertEquals("+", App.text(screen, R.id.c3));
	}

	@Test
	public void manualTesting2AsksForTheEarAndTakesThreeTrialsAnEar() {
		Activity screen = App.test(App.start(), "manualTesting", R.id.radio_freefield).get();
		// Playing before an ear is picked gives this toast.
		screen.findViewById(R.id.cowplaymanual).performClick();
		assertEquals("Confirm Ear Selected \nTap on the Ear again", ShadowToast.getTextOfLatestToast());

		for (int trial = 0; trial < 3; trial++) {
			screen.findViewById(R.id.radio_left_cow).performClick();
			screen.findViewById(R.id.cowplaymanual).performClick();
			App.hearToTheEnd();
			screen.findViewById(R.id.cowokmanual).performClick();
		}
		assertEquals("3", App.text(screen, R.id.cowLeftCounter));
		screen.findViewById(R.id.radio_left_cow).performClick();
		screen.findViewById(R.id.cowplaymanual).performClick();
		assertEquals("3 Rounds of Left ear over", ShadowToast.getTextOfLatestToast());

		// Cancel takes back the third left trial, hiding its marker and setting the counter to 2.
		screen.findViewById(R.id.cowcancelmanual).performClick();
		assertEquals("2", App.text(screen, R.id.cowLeftCounter));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.ResultCount3cowleft).getVisibility());
	}

	@Test
	public void manualTesting2StoresBothEarsAfterThreeTrialsEach() throws Exception {
		menu from = App.start();
		// Earphone without a channel: each animal is played into each ear in turn, and the record
		// stores soundchannel LR.
		ActivityController<? extends Activity> test = App.test(from, "manualTesting", R.id.radio_earphone);
		Activity screen = test.get();
		String[] animals = { "cow", "rooster", "bird" };
		for (String animal : animals) {
			// Each animal starts after a leave and return, so the screen's state must survive it.
			App.leaveAndReturn(test);
			for (String ear : new String[] { "left", "right" }) {
				for (int trial = 0; trial < 3; trial++) {
					screen.findViewById(id("radio_" + ear + "_" + animal)).performClick();
					screen.findViewById(id(animal + "playmanual")).performClick();
					App.hearToTheEnd();
					// Only the second right-ear trial of each animal is failed, so every left grid
					// is 111 and every right grid is 101.
					boolean heard = trial != 1 || ear.equals("left");
					screen.findViewById(id(animal + (heard ? "okmanual" : "failmanual"))).performClick();
				}
			}
		}
		assertEquals("-", App.text(screen, R.id.c2ll));
		assertEquals("+", App.text(screen, R.id.c2l));

		screen.findViewById(R.id.radio_boy).performClick();
		slide(screen, R.id.seekagemanual, 6);
		type(screen, R.id.groupnumbervaluemanual, "G2");
		type(screen, R.id.childnumbervaluemanual, "3");
		screen.findViewById(R.id.uploadlater1).performClick();

		List<String> stored = App.storedResults(from);
		assertEquals(1, stored.size());
		// xd holds an eight-character id and a level of 9 for each sound and ear.
		assertTrue(stored.get(0), stored.get(0).matches("mode=M&xd=\\w{8}ll9lm9lh9rl9rm9rh9&xll=l111&xml=m111&xhl=h111&xlr=l101&xmr=m101"
				+ "&xhr=h101&xn=0&GroupNumber=G2&ChildNumber=3&Gender=b&age=6&lat=null&long=null&timestamp=\\d{8}_\\d{6}"
				+ "&soundtype=E&soundchannel=LR"));
		assertEquals(stored, App.groupFile("G2"));
		assertEquals("Results saved", App.text(screen, R.id.success1));
	}

	@Test
	public void manualTesting2PlaysEachAnimalInTheEarChosenForIt() {
		Activity screen = App.test(App.start(), "manualTesting", R.id.radio_earphone).get();
		screen.findViewById(R.id.radio_right_cow).performClick();
		screen.findViewById(R.id.radio_left_rooster).performClick();
		screen.findViewById(R.id.cowplaymanual).performClick();
		// The cow's right-ear player starts while its left-ear player stays prepared; the
		// rooster's left choice has no effect on the cow.
		assertEquals(ShadowMediaPlayer.State.STARTED, App.player(screen, "cowMusicRight").getState());
		assertEquals(ShadowMediaPlayer.State.PREPARED, App.player(screen, "cowMusicLeft").getState());
	}

	/**
	 * Resolves an R.id field by name, so ids can be built from the animal and the ear; an unknown
	 * name fails the test.
	 */
	private static int id(String name) {
		try {
			return R.id.class.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void manualEntryStoresTheFormWithThePickedDateAndTime() throws Exception {
		menu from = App.start();
		String userId = App.settings(from, "randomValue");
		ActivityController<? extends Activity> entry = App.test(from, "manualEntry", R.id.radio_earphone, R.id.radio_right);
		Activity screen = App.leaveAndReturn(entry);
		assertEquals("9", App.text(screen, R.id.roosterVol));

		screen.findViewById(R.id.c1).performClick();
		screen.findViewById(R.id.r2).performClick();
		// Tapped cells mark a sound as heard: c1, r2 and b3 give xl=l100, xm=m010 and xh=h001.
		screen.findViewById(R.id.b3).performClick();
		slide(screen, R.id.seekage, 4);
		// The cow slider's 3 replaces the cow level in xd, giving l3m9h9.
		slide(screen, R.id.seekcowvol, 3);
		type(screen, R.id.groupnumbervalue, "G3");
		type(screen, R.id.childnumbervalue, "12");
		((DatePicker) screen.findViewById(R.id.dpResult)).updateDate(2026, 0, 15);
		((TimePicker) screen.findViewById(R.id.tpResult)).setHour(9);
		((TimePicker) screen.findViewById(R.id.tpResult)).setMinute(30);

		// Gender is not yet picked, so the form is refused and nothing is stored.
		screen.findViewById(R.id.uploadlater).performClick();
		assertEquals(REQUIRED, ShadowToast.getTextOfLatestToast());
		assertTrue(App.storedResults(screen).isEmpty());

		screen.findViewById(R.id.radio_boy).performClick();
		screen.findViewById(R.id.uploadlater).performClick();
		// DatePicker months count from 0; the timestamp comes from the picked date and 9:30, not
		// from the clock at saving.
		String record = "mode=A&xd=" + userId + "l3m9h9&xl=l100&xm=m010&xh=h001&xn=1&GroupNumber=G3&ChildNumber=12&Gender=b&age=4"
				+ "&lat=null&long=null&timestamp=20260115_093000&soundtype=E&soundchannel=R";
		assertEquals(List.of(record), App.storedResults(from));
		assertEquals(List.of(record), App.groupFile("G3"));
	}
}
