/*
 * Drives the results browser over stored records: it lists each group once, sorted, then a group's
 * children, and a tapped child opens a screen whose fields are decoded from the record. Records
 * come from the result table with "INTERNAL" or from WriteSDCard's group files with "EXTERNAL",
 * and both must list alike.
 */
package com.test.mmAudioS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultsBrowserTest {

	/**
	 * Two groups, with G2 holding an auto and a manual record; storing G2 first shows that the
	 * group list is sorted.
	 */
	static final String AUTO_G1 = "mode=A&xd=abc12345l4m5h6&xl=l101&xm=m010&xh=h110&xn=2&GroupNumber=G1&ChildNumber=7"
			+ "&Gender=g&age=5&lat=null&long=null&timestamp=20260115_093000&soundtype=E&soundchannel=L";
	private static final String MANUAL_G2 = "mode=M&xd=abc12345l4m5h6&xll=l111&xml=m100&xhl=h010&xlr=l001&xmr=m011&xhr=h101"
			+ "&xn=0&GroupNumber=G2&ChildNumber=3&Gender=b&age=6&lat=null&long=null&timestamp=20260116_101500&soundtype=F&soundchannel=M";
	static final String AUTO_G2 = "mode=A&xd=abc12345l9m9h9&xl=l111&xm=m111&xh=h111&xn=1&GroupNumber=G2&ChildNumber=4"
			+ "&Gender=b&age=7&lat=null&long=null&timestamp=20260117_120000&soundtype=F&soundchannel=M";

	private static ActivityController<results> open(Activity from, String location) {
		Intent intent = new Intent(from, results.class).putExtra("resultsStorageLocation", location);
		return Robolectric.buildActivity(results.class, intent).setup();
	}

	private static List<Object> listed(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.resultsListView);
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			items.add(list.getAdapter().getItem(i));
		}
		return items;
	}

	private static void tap(Activity screen, int position) {
		shadowOf((ListView) screen.findViewById(R.id.resultsListView)).performItemClick(position);
	}

	@Test
	public void groupsListOnceSortedAndAChildOpensItsAutoResult() {
		menu from = App.start();
		App.store(from, AUTO_G2, AUTO_G1, MANUAL_G2);
		ActivityController<results> controller = open(from, "INTERNAL");
		// Stored as G2, G1, G2 yet listed as G1, G2: sorted, with duplicates dropped.
		assertEquals(List.of("G1", "G2"), listed(controller.get()));
		assertEquals("Select a group", App.text(controller.get(), R.id.mainHeadingupload));

		// Recreating must rebuild the group list from storage; the controller then holds the new
		// activity, which is screen.
		results screen = controller.recreate().get();
		assertEquals(List.of("G1", "G2"), listed(screen));
		App.leaveAndReturn(controller);

		tap(screen, 1);
		// Each child line rewrites the yyyyMMdd_HHmmss timestamp as dd/MM/yyyy HH:mm:ss.
		assertEquals(List.of("Child 4 as tested on 17/01/2026 12:00:00", "Child 3 as tested on 16/01/2026 10:15:00"), listed(screen));
		// Back finishes this screen and starts a fresh results screen, which shows the groups
		// again.
		screen.findViewById(R.id.back_menu).performClick();
		assertTrue(screen.isFinishing());
		results again = (results) App.next(screen);
		assertEquals(List.of("G1", "G2"), listed(again));

		tap(again, 0);
		assertEquals(List.of("Child 7 as tested on 15/01/2026 09:30:00"), listed(again));
		tap(again, 0);
		ActivityController<resultsView> view = Robolectric.buildActivity(resultsView.class, shadowOf(again).getNextStartedActivity()).setup();
		// From AUTO_G1, a 1 shows + and a 0 shows -: xl=l101 fills c1 to c3 as +,-,+, xm=m010
		// fills r1 to r3 as -,+,-, and xh=h110 fills b1 to b3 as +,+,-.
		String[] grid = { "+", "-", "+", "-", "+", "-", "+", "+", "-" };
		int[] cells = { R.id.c1, R.id.c2, R.id.c3, R.id.r1, R.id.r2, R.id.r3, R.id.b1, R.id.b2, R.id.b3 };
		// The second round runs after recreate, so resultsView must rebuild everything from its
		// intent.
		for (int recreated = 0; recreated < 2; recreated++) {
			Activity shown = view.get();
			for (int i = 0; i < cells.length; i++) {
				assertEquals(grid[i], App.text(shown, cells[i]));
			}
			assertEquals("Tested Ear: Left", App.text(shown, R.id.resultsautoear));
			assertEquals("Group: G1", App.text(shown, R.id.resultsautogroup));
			assertEquals("Child: 7", App.text(shown, R.id.resultsautochild));
			assertEquals("Gender: Girl", App.text(shown, R.id.resultsautogender));
			assertEquals("Age: 5", App.text(shown, R.id.resultsautoage));
			assertEquals("Date Tested: 15/01/2026 09:30:00", App.text(shown, R.id.resultsautodate));
			// The first eight characters of xd give the user id, and its l4m5h6 give the cow,
			// rooster and bird volumes.
			assertEquals("UserID: abc12345\n\nCalibration Settings:-\nCow Volume: 4\nRooster Volume: 5\nBird Volume: 6",
					App.text(shown, R.id.resultsautosoundlevels));
			// soundtype E reads Earphones, soundchannel L reads Left and Gender g reads Girl.
			assertEquals("Sound Type: Earphones", App.text(shown, R.id.resultsautosoundtype));
			assertEquals("Sound Channel: Left", App.text(shown, R.id.resultsautosoundchannel));
			view.recreate();
		}
	}

	@Test
	public void aManualResultShowsBothEarsAndItsDetails() {
		menu from = App.start();
		App.store(from, MANUAL_G2);
		results screen = open(from, "INTERNAL").get();
		tap(screen, 0);
		// The first tap picks G2, the only group, and the second picks its only child, a manual
		// record that opens its own screen.
		tap(screen, 0);
		Activity shown = App.next(screen);

		// Views ending in l show the xll, xml and xhl fields, and views ending in ll show the xlr,
		// xmr and xhr ones: c3l from l111 is +, r2l from m100 is -, c1ll from l001 is - and b3ll
		// from h101 is +.
		assertEquals("+", App.text(shown, R.id.c3l));
		assertEquals("-", App.text(shown, R.id.r2l));
		assertEquals("-", App.text(shown, R.id.c1ll));
		assertEquals("+", App.text(shown, R.id.b3ll));
		assertEquals("Group: G2", App.text(shown, R.id.resultsmanualgroup));
		assertEquals("Child: 3", App.text(shown, R.id.resultsmanualchild));
		assertEquals("Gender: Boy", App.text(shown, R.id.resultsmanualgender));
		assertEquals("Age: 6", App.text(shown, R.id.resultsmanualage));
		assertEquals("Date Tested: 16/01/2026 10:15:00", App.text(shown, R.id.resultsmanualdate));
		assertEquals("UserID: abc12345\n\nCalibration Settings:-\nCow Volume: 4\nRooster Volume: 5\nBird Volume: 6",
				App.text(shown, R.id.resultsmanualsoundlevels));
		// soundtype F reads Speaker, soundchannel M reads Mono and Gender b reads Boy.
		assertEquals("Sound Type: Speaker", App.text(shown, R.id.resultsmanualsoundtype));
		assertEquals("Sound Channel: Mono", App.text(shown, R.id.resultsmanualsoundchannel));
	}

	@Test
	public void externalStorageListsTheGroupFiles() {
		menu from = App.start();
		// Before any group file is written, the heading says that no results were found.
		assertEquals("No results found", App.text(open(from, "EXTERNAL").get(), R.id.mainHeadingupload));

		new WriteSDCard().writeToSDFile(AUTO_G2, "G2", "mmtest_data");
		new WriteSDCard().writeToSDFile(AUTO_G1, "G1", "mmtest_data");
		// Both writes for G2 append to one file, which must then list both of its children.
		new WriteSDCard().writeToSDFile(MANUAL_G2, "G2", "mmtest_data");
		results screen = open(from, "EXTERNAL").get();
		assertEquals(List.of("G1", "G2"), listed(screen));
		tap(screen, 1);
		assertEquals(List.of("Child 4 as tested on 17/01/2026 12:00:00", "Child 3 as tested on 16/01/2026 10:15:00"), listed(screen));
	}

	@Test
	public void aDateInAnotherFormIsShownAsItIs() {
		// A string not in the timestamp form is returned unchanged.
		assertEquals("2026-01-15", new StringUtils().changeDateFormatToReadable("2026-01-15"));
	}
}
