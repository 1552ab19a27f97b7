/*
 * Checks that DbAdapter2 keeps one sound row with its four values and gives back a stored result
 * record unchanged.
 */
package com.test.mmAudioS;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbAdapter2Test {

	@Test
	public void soundRowsAndResultsAreKept() {
		DbAdapter2 db = new DbAdapter2(RuntimeEnvironment.getApplication()).open();
		// By the assertions below, the arguments go to the cow, bird, rooster and initial-sound
		// columns in that order; on a fresh database this is the only row.
		long row = db.createValues(3, 4, 5, 6);

		Cursor sounds = db.fetchAllNotes();
		assertEquals(1, sounds.getCount());
		sounds.moveToFirst();
		assertEquals(row, sounds.getLong(sounds.getColumnIndex(DbAdapter2.KEY_ROWID)));
		assertEquals(3, sounds.getInt(sounds.getColumnIndex(DbAdapter2.KEY_COW)));
		assertEquals(4, sounds.getInt(sounds.getColumnIndex(DbAdapter2.KEY_BIRD)));
		assertEquals(5, sounds.getInt(sounds.getColumnIndex(DbAdapter2.KEY_ROOSTER)));
		assertEquals(6, sounds.getInt(sounds.getColumnIndex(DbAdapter2.KEY_INITIALSOUND)));
		sounds.close();

		db.createResultTable("mode=A&xd=1");
		Cursor results = db.fetchAllResultTableValues();
		results.moveToFirst();
		// The record is read from column 0, the first column of the result cursor.
		assertEquals("mode=A&xd=1", results.getString(0));
		results.close();
		db.close();
	}
}
