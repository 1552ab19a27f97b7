/*
 * Adds an editable server address to the results screen: the first saved address fills the field
 * at start. A tap on Upload now first saves the trimmed field, then hands the same click on to
 * results' own onClick.
 */
package com.test.mmAudioS;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Upload screen of results: the server address, kept in the server address table, and an Upload
 * now button that sends the stored results through results' upload.
 */
public class upload extends results {

	EditText uploadURL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload);

		uploadURL = (EditText) findViewById(R.id.uploadurlvalue);
		mDbHelper.open();
		Cursor serverURL = mDbHelper.fetchAllServerURLTableValues();
		// An empty address table leaves the field as the layout sets it.
		if (serverURL.moveToFirst()) {
			uploadURL.setText(serverURL.getString(serverURL.getColumnIndex(NotesDbAdapter.KEY_URL)));
		}
		serverURL.close();
		mDbHelper.close();

		findViewById(R.id.uploadnow).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.uploadnow) {
			mDbHelper.open();
			mDbHelper.createServerURLTable(uploadURL.getText().toString().trim());
			mDbHelper.close();
		}
		super.onClick(v);
	}
}
