/*
 * Loads stored test-result strings and shows them as a two-level list: distinct group values
 * first, then the entries of the chosen group. The strings come either from files in a directory
 * on external storage, decoded line by line, or from a database table. Each result is an
 * "&"-separated list of key=value fields whose positions depend on whether the first field is
 * "mode=A". splitResultString pulls the group, child and timestamp from those positions, and the
 * two show...Page methods pull the rest to fill a grid of + and - marks. The field currentView
 * records which level the list shows and steers both the item-click and back-button handlers. For
 * the uploadnow view, onClick sends stored database rows on a background thread to a server
 * address read from the database, deleting each row the server answers with status 200.
 */
package com.test.mmAudioS;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Activity that is also the click listener for its views; only the uploadnow id is handled in
 * onClick.
 */
public class results extends Activity implements View.OnClickListener {
	private static final String TAG = "mmTest";
	private ListView lv;

	/**
	 * "EXTERNAL" makes fetchURLS read the file directory; any other value, including the
	 * "INTERNAL" default set when no extras arrive, makes it read the database.
	 */
	String resultsStorageLocation = "";

	/**
	 * Opened in onCreate around fetchURLS and closed once the list is built; onClick reopens it
	 * and the upload thread closes it when done.
	 */
	NotesDbAdapter mDbHelper;
	ProgressDialog dialogF;
	/**
	 * Shared cursor: fetchURLS and the upload thread each assign it and close it before finishing.
	 */
	Cursor c;

	StringUtils stringUtils = new StringUtils();

	/**
	 * Column names used to read the result table through cursors.
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_RESULT = "result";
	public static final String KEY_FLAG = "flag";

	private Long mRowId;

	/**
	 * This is also the adapter's backing list, since ArrayAdapter keeps the list it is given. It
	 * first holds the sorted distinct group values; after a group is tapped, the adapter's clear
	 * and add calls refill it with child labels.
	 */
	ArrayList<String> initial_array_list = new ArrayList<String>(); // List for holding groups
	/**
	 * Every loaded result string, in load order, for all groups.
	 */
	ArrayList<String> full_array_list = new ArrayList<String>(); // List to hold all the results
	
	ArrayList<String> group_array_list = new ArrayList<String>(); 
	/**
	 * Raw result strings of the chosen group, added in step with the adapter rows, so a tapped
	 * row's position indexes its string here.
	 */
	ArrayList<String> child_array_list = new ArrayList<String>(); 
	ArrayList<String> date_array_list = new ArrayList<String>(); 
	
	/**
	 * One of "GROUP", "CHILD" or "NORESULTS". The item-click handler tests it with ==, which holds
	 * only because the field is only ever assigned string literals, which Java interns; a computed
	 * string with the same text would fail those tests.
	 */
	String currentView = "GROUP";
	String selectedGroup = "";
	String selectedChild = "";
	String selectedDate = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Saved state wins over the intent extras, so a recreated activity keeps the location
		// written in onSaveInstanceState.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				resultsStorageLocation = "INTERNAL";
			} else {
				resultsStorageLocation = extras.getString("resultsStorageLocation");
			}
		} else {
			// Reading with getSerializable a value stored with putString works because String is
			// Serializable.
			resultsStorageLocation = (String) savedInstanceState.getSerializable("resultsStorageLocation");
		}

		/********* Open the database and load the stored results *********/
		mDbHelper = new NotesDbAdapter(this);
		// fetchURLS needs the open database when the location is not "EXTERNAL"; it runs before
		// setContentView because it touches only the lists.
		mDbHelper.open();

		Log.d("Yo", "11");
		fetchURLS();

		setContentView(R.layout.listresults);
		lv = (ListView) findViewById(R.id.resultsListView);

		((TextView)findViewById(R.id.mainHeadingupload)).setText("Select a group");
		
		// With nothing loaded, the state becomes "NORESULTS": the back button treats it like
		// "GROUP", and the item-click handler matches neither of its branches.
		if (full_array_list.size() == 0) {
			currentView = "NORESULTS";
			((TextView)findViewById(R.id.mainHeadingupload)).setText("No results found");
		}
		
		final Button back_menu = (Button) findViewById(R.id.back_menu);
		back_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// At the group level the back button leaves the activity.
				if(currentView.equals("GROUP")||currentView.equals("NORESULTS"))
				{
					finish();
				}else{
					if(currentView.equals("CHILD"))
					{
						// Restarting with the same intent rebuilds the group list from scratch,
						// re-reading files or the database, because the adapter's list now holds
						// child labels.
						Intent intent = getIntent();
					    finish();
					    startActivity(intent);
					}else{
						// Date
						setContentView(R.layout.listresults);
					}
					
				}
				
			}
		});
		
		// The adapter shares initial_array_list, so fetchURLS must have filled it before this
		// point.
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, initial_array_list);
		lv.setAdapter(arrayAdapter);

		// The lists are built, so the database is released here; the upload handler opens it
		// again.
		mDbHelper.close();

		// Viewing results
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/*
			 * @param adapter The AdapterView where the click happened. @param view
			 * The view within the AdapterView that was clicked (this will be a
			 * view provided by the adapter) @param position The position of the
			 * view in the adapter. @param id The row id of the item that was clicked
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Group tap: rebuild the adapter with the entries whose group field equals the
				// tapped label.
				if(currentView=="GROUP")
				{
					String selection = initial_array_list.get(position);
					
					// clear the current list
					arrayAdapter.clear();
					// The adapter's clear also emptied initial_array_list; child_array_list is
					// reset too so both lists grow together from position 0.
					child_array_list.clear();
					
					String[] stringParts;
					String resultGroupNumberString;
					String[] resultGroupNumberStringEqualParts;
					
					for (String resultString : full_array_list) {
						stringParts = resultString.split("&");
						// The group field is part 6 for "mode=A" and part 9 otherwise. For
						// example, a part "key=3" splits into ["key","3"], and "3" is compared
						// with the tapped label.
						if(stringParts[0].equals("mode=A")){
							resultGroupNumberString = stringParts[6];
							resultGroupNumberStringEqualParts = resultGroupNumberString.split("=");
						}else{
							resultGroupNumberString = stringParts[9];
							resultGroupNumberStringEqualParts = resultGroupNumberString.split("=");
						}
						
						// An exact match against a label that splitResultString cut from the same
						// field, so every loaded string of the group matches.
						if(resultGroupNumberStringEqualParts[1].equals(selection))
						{
							arrayAdapter.add(splitResultString(resultString, "CHILD"));
							child_array_list.add(resultString);
						}
					}
					
					((TextView)findViewById(R.id.mainHeadingupload)).setText("Select a child / test");
					arrayAdapter.notifyDataSetChanged();
					
					// The state changes only after the list is rebuilt, so the next tap indexes
					// child_array_list.
					currentView = "CHILD";
				}else{
					if(currentView=="CHILD")
					{
						String selection = child_array_list.get(position);
						
						// Every stored string of the group that contains the selected one,
						// ignoring case, starts a resultsView. The selected string always matches
						// itself. A first field other than "mode=A" or "mode=M" starts nothing.
						for (String resultString : child_array_list) {
							if(resultString.toLowerCase().contains(selection.toLowerCase()))
							{
								String[] stringParts = resultString.split("&");
								if(stringParts[0].equals("mode=A")){
									
									// The mode and the whole raw string are passed as extras.
									Intent viewResultAuto = new Intent(getApplicationContext(), resultsView.class);
									viewResultAuto.putExtra("resultMode", "AUTO");
									viewResultAuto.putExtra("resultString", resultString);
									startActivity(viewResultAuto);
									
								}else{
									if(stringParts[0].equals("mode=M")){
										
										Intent viewResultManual = new Intent(getApplicationContext(), resultsView.class);
										viewResultManual.putExtra("resultMode", "MANUAL");
										viewResultManual.putExtra("resultString", resultString);
										startActivity(viewResultManual);
										
									}
								}
							}
						}
					}
					
				}
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back by the saved-state branch of onCreate.
		outState.putString("resultsStorageLocation", resultsStorageLocation);
	}

	/**
	 * Cuts fields 2 to 9 and 12 out of an "mode=A"-style string. It turns three mark strings into
	 * nine + or - slots and replaces the window content with the resultshistory layout.
	 */
	public void showResultAutoPage(String resultString) {
		String[] stringParts = resultString.split("&");

		String resultCowResultString = stringParts[2];
		String[] resultCowResultStringEqualParts = resultCowResultString.split("=");

		String resultRoosterResultString = stringParts[3];
		String[] resultRoosterResultStringEqualParts = resultRoosterResultString.split("=");

		String resultBirdsResultString = stringParts[4];
		String[] resultBirdsResultStringEqualParts = resultBirdsResultString.split("=");

		String resultCowResult = resultCowResultStringEqualParts[1];
		String resultRoosterResult = resultRoosterResultStringEqualParts[1];
		String resultBirdsResult = resultBirdsResultStringEqualParts[1];

		String resultEarString = stringParts[5];
		String[] resultEarStringEqualParts = resultEarString.split("=");

		String resultGroupString = stringParts[6];
		String[] resultGroupStringEqualParts = resultGroupString.split("=");

		String resultChildString = stringParts[7];
		String[] resultChildStringEqualParts = resultChildString.split("=");

		String resultGenderString = stringParts[8];
		String[] resultGenderStringEqualParts = resultGenderString.split("=");

		String resultAgeString = stringParts[9];
		String[] resultAgeStringEqualParts = resultAgeString.split("=");

		String resultDateString = stringParts[12];
		String[] resultDateStringEqualParts = resultDateString.split("=");

		String resultEar = resultEarStringEqualParts[1];
		String resultGroup = resultGroupStringEqualParts[1];
		String resultChild = resultChildStringEqualParts[1];
		String resultGender = resultGenderStringEqualParts[1];
		String resultAge = resultAgeStringEqualParts[1];
		String resultDate = resultDateStringEqualParts[1];

		resultDate = stringUtils.changeDateFormatToReadable(resultDate);

		// Ear and gender codes map to words, and any other value is shown as stored.
		if (resultEar.equals("1")) {
			resultEar = "Right";
		} else if (resultEar.equals("2")) {
			resultEar = "Left";
		}

		if (resultGender.equals("g")) {
			resultGender = "Girl";
		} else if (resultGender.equals("b")) {
			resultGender = "Boy";
		}

		// Nine slots: 0 to 2 come from the cow value, 3 to 5 from the rooster value and 6 to 8
		// from the birds value. A slot never written stays null.
		String testOutput[] = new String[9];

		// Character i goes to slot i-1, so a four-character value fills slots 0 to 2 from its
		// characters 1 to 3. A character other than '0' or '1' leaves its slot unchanged.
		for (int i = resultCowResult.length() - 1; i >= 0; i--) {

			if (resultCowResult.charAt(i) == '1') {
				testOutput[(i - 1)] = "+";
			} else if (resultCowResult.charAt(i) == '0') {
				testOutput[(i - 1)] = "-";
			}

		}

		for (int i = resultRoosterResult.length() - 1; i >= 0; i--) {

			if (resultRoosterResult.charAt(i) == '1') {
				// Offset i+2: characters 1 to 3 land in slots 3 to 5.
				testOutput[(i + 3 - 1)] = "+";
			} else if (resultRoosterResult.charAt(i) == '0') {
				testOutput[(i + 3 - 1)] = "-";
			}

		}

		for (int i = resultBirdsResult.length() - 1; i >= 0; i--) {

			if (resultBirdsResult.charAt(i) == '1') {
				// Offset i+5: characters 1 to 3 land in slots 6 to 8.
				testOutput[(i + 6 - 1)] = "+";
			} else if (resultBirdsResult.charAt(i) == '0') {
				testOutput[(i + 6 - 1)] = "-";
			}

		}

		// The list layout is replaced in this same activity, and this Back finishes the whole
		// activity rather than returning to the list.
		setContentView(R.layout.resultshistory);

		/******** results backbuttonautoresult **************/
		Button backbuttonautoresult = (Button) findViewById(R.id.backbuttonautoresult);
		backbuttonautoresult.setText("Back");
		backbuttonautoresult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();

			}
		});

		// The slots fill views c1 to b3 in order.
		TextView c1 = (TextView) findViewById(R.id.c1);
		c1.setText(testOutput[0]);
		TextView c2 = (TextView) findViewById(R.id.c2);
		c2.setText(testOutput[1]);
		TextView c3 = (TextView) findViewById(R.id.c3);
		c3.setText(testOutput[2]);
		TextView r1 = (TextView) findViewById(R.id.r1);
		r1.setText(testOutput[3]);
		TextView r2 = (TextView) findViewById(R.id.r2);
		r2.setText(testOutput[4]);
		TextView r3 = (TextView) findViewById(R.id.r3);
		r3.setText(testOutput[5]);
		TextView b1 = (TextView) findViewById(R.id.b1);
		b1.setText(testOutput[6]);
		TextView b2 = (TextView) findViewById(R.id.b2);
		b2.setText(testOutput[7]);
		TextView b3 = (TextView) findViewById(R.id.b3);
		b3.setText(testOutput[8]);
		TextView ear = (TextView) findViewById(R.id.resultsautoear);
		ear.setText("Ear: " + resultEar);
		TextView group = (TextView) findViewById(R.id.resultsautogroup);
		group.setText("Group: " + resultGroup);
		TextView child = (TextView) findViewById(R.id.resultsautochild);
		child.setText("Child: " + resultChild);
		TextView gender = (TextView) findViewById(R.id.resultsautogender);
		gender.setText("Gender: " + resultGender);
		TextView age = (TextView) findViewById(R.id.resultsautoage);
		age.setText("Age: " + resultAge);
		TextView datetested = (TextView) findViewById(R.id.resultsautodate);
		datetested.setText("Date Tested: " + resultDate);
	}

	/**
	 * Same slot scheme as showResultAutoPage, but with two arrays: the left marks come from fields
	 * 2 to 4 and the right marks from fields 5 to 7. Group, child, gender and age are fields 9 to
	 * 12 and the date is field 15. This layout has no ear field.
	 */
	public void showResultManualPage(String resultString) {
		String[] stringParts = resultString.split("&");

		String resultCowLeftResultString = stringParts[2];
		String[] resultCowLeftResultStringEqualParts = resultCowLeftResultString.split("=");

		String resultRoosterLeftResultString = stringParts[3];
		String[] resultRoosterLeftResultStringEqualParts = resultRoosterLeftResultString.split("=");

		String resultBirdsLeftResultString = stringParts[4];
		String[] resultBirdsLeftResultStringEqualParts = resultBirdsLeftResultString.split("=");

		String resultCowRightResultString = stringParts[5];
		String[] resultCowRightResultStringEqualParts = resultCowRightResultString.split("=");

		String resultRoosterRightResultString = stringParts[6];
		String[] resultRoosterRightResultStringEqualParts = resultRoosterRightResultString.split("=");

		String resultBirdsRightResultString = stringParts[7];
		String[] resultBirdsRightResultStringEqualParts = resultBirdsRightResultString.split("=");

		String resultCowLeftResult = resultCowLeftResultStringEqualParts[1];
		String resultRoosterLeftResult = resultRoosterLeftResultStringEqualParts[1];
		String resultBirdsLeftResult = resultBirdsLeftResultStringEqualParts[1];
		String resultCowRightResult = resultCowRightResultStringEqualParts[1];
		String resultRoosterRightResult = resultRoosterRightResultStringEqualParts[1];
		String resultBirdsRightResult = resultBirdsRightResultStringEqualParts[1];

		String resultGroupString = stringParts[9];
		String[] resultGroupStringEqualParts = resultGroupString.split("=");

		String resultChildString = stringParts[10];
		String[] resultChildStringEqualParts = resultChildString.split("=");

		String resultGenderString = stringParts[11];
		String[] resultGenderStringEqualParts = resultGenderString.split("=");

		String resultAgeString = stringParts[12];
		String[] resultAgeStringEqualParts = resultAgeString.split("=");

		String resultDateString = stringParts[15];
		String[] resultDateStringEqualParts = resultDateString.split("=");

		String resultGroup = resultGroupStringEqualParts[1];
		String resultChild = resultChildStringEqualParts[1];
		String resultGender = resultGenderStringEqualParts[1];
		String resultAge = resultAgeStringEqualParts[1];
		String resultDate = resultDateStringEqualParts[1];

		resultDate = stringUtils.changeDateFormatToReadable(resultDate);

		if (resultGender.equals("g")) {
			resultGender = "Girl";
		} else if (resultGender.equals("b")) {
			resultGender = "Boy";
		}

		// The L array feeds the views ending in "l", and the R array those ending in "ll".
		String testOutputL[] = new String[9];

		String testOutputR[] = new String[9];

		// Same index rule as the auto page: character i goes to slot i-1, i+2 or i+5 for the cow,
		// rooster and birds values.
		for (int i = resultCowLeftResult.length() - 1; i >= 0; i--) {

			if (resultCowLeftResult.charAt(i) == '1') {
				testOutputL[(i - 1)] = "+";
			} else if (resultCowLeftResult.charAt(i) == '0') {
				testOutputL[(i - 1)] = "-";
			}

		}

		for (int i = resultRoosterLeftResult.length() - 1; i >= 0; i--) {

			if (resultRoosterLeftResult.charAt(i) == '1') {
				testOutputL[(i + 3 - 1)] = "+";
			} else if (resultRoosterLeftResult.charAt(i) == '0') {
				testOutputL[(i + 3 - 1)] = "-";
			}

		}

		for (int i = resultBirdsLeftResult.length() - 1; i >= 0; i--) {

			if (resultBirdsLeftResult.charAt(i) == '1') {
				testOutputL[(i + 6 - 1)] = "+";
			} else if (resultBirdsLeftResult.charAt(i) == '0') {
				testOutputL[(i + 6 - 1)] = "-";
			}

		}

		for (int i = resultCowRightResult.length() - 1; i >= 0; i--) {

			if (resultCowRightResult.charAt(i) == '1') {
				testOutputR[(i - 1)] = "+";
			} else if (resultCowRightResult.charAt(i) == '0') {
				testOutputR[(i - 1)] = "-";
			}

		}

		for (int i = resultRoosterRightResult.length() - 1; i >= 0; i--) {

			if (resultRoosterRightResult.charAt(i) == '1') {
				testOutputR[(i + 3 - 1)] = "+";
			} else if (resultRoosterRightResult.charAt(i) == '0') {
				testOutputR[(i + 3 - 1)] = "-";
			}

		}

		for (int i = resultBirdsRightResult.length() - 1; i >= 0; i--) {

			if (resultBirdsRightResult.charAt(i) == '1') {
				testOutputR[(i + 6 - 1)] = "+";
			} else if (resultBirdsRightResult.charAt(i) == '0') {
				testOutputR[(i + 6 - 1)] = "-";
			}

		}

		
		// Back here also finishes the activity.
		setContentView(R.layout.resultshistorymanual);
		Button backbutton = (Button) findViewById(R.id.backbutton);
		backbutton.setText("Back");
		backbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView c1l = (TextView) findViewById(R.id.c1l);
		c1l.setText(testOutputL[0]);
		TextView c2l = (TextView) findViewById(R.id.c2l);
		c2l.setText(testOutputL[1]);
		TextView c3l = (TextView) findViewById(R.id.c3l);
		c3l.setText(testOutputL[2]);
		TextView r1l = (TextView) findViewById(R.id.r1l);
		r1l.setText(testOutputL[3]);
		TextView r2l = (TextView) findViewById(R.id.r2l);
		r2l.setText(testOutputL[4]);
		TextView r3l = (TextView) findViewById(R.id.r3l);
		r3l.setText(testOutputL[5]);
		TextView b1l = (TextView) findViewById(R.id.b1l);
		b1l.setText(testOutputL[6]);
		TextView b2l = (TextView) findViewById(R.id.b2l);
		b2l.setText(testOutputL[7]);
		TextView b3l = (TextView) findViewById(R.id.b3l);
		b3l.setText(testOutputL[8]);

		TextView c1ll = (TextView) findViewById(R.id.c1ll); // r
		c1ll.setText(testOutputR[0]);
		TextView c2ll = (TextView) findViewById(R.id.c2ll);
		c2ll.setText(testOutputR[1]);
		TextView c3ll = (TextView) findViewById(R.id.c3ll);
		c3ll.setText(testOutputR[2]);
		TextView r1ll = (TextView) findViewById(R.id.r1ll);
		r1ll.setText(testOutputR[3]);
		TextView r2ll = (TextView) findViewById(R.id.r2ll);
		r2ll.setText(testOutputR[4]);
		TextView r3ll = (TextView) findViewById(R.id.r3ll);
		r3ll.setText(testOutputR[5]);
		TextView b1ll = (TextView) findViewById(R.id.b1ll);
		b1ll.setText(testOutputR[6]);
		TextView b2ll = (TextView) findViewById(R.id.b2ll);
		b2ll.setText(testOutputR[7]);
		TextView b3ll = (TextView) findViewById(R.id.b3ll);
		b3ll.setText(testOutputR[8]);

		TextView group = (TextView) findViewById(R.id.resultsmanualgroup);
		group.setText("Group: " + resultGroup);
		TextView child = (TextView) findViewById(R.id.resultsmanualchild);
		child.setText("Child: " + resultChild);
		TextView gender = (TextView) findViewById(R.id.resultsmanualgender);
		gender.setText("Gender: " + resultGender);
		TextView age = (TextView) findViewById(R.id.resultsmanualage);
		age.setText("Age: " + resultAge);
		TextView datetested = (TextView) findViewById(R.id.resultsmanualdate);
		datetested.setText("Date Tested: " + resultDate);
	}

	/**
	 * Appends each non-empty line of the file, after decoding, to full_array_list, and its group
	 * label to the adapter list. An IOException ends reading quietly and keeps the lines already
	 * read; the reader is closed in finally either way.
	 */
	public void readFileContents(File file) {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(file));
			String line;
			while ((line = br.readLine()) != null) {
				if (line != null) {
					if (!line.equals("")) {
						String decodedString = stringUtils.decodeString(line);
						full_array_list.add(decodedString);
						initial_array_list.add(splitResultString(decodedString,"GROUP"));
					}
				}

			}
		} catch (IOException e) {

		} finally {
			try {
				if (br != null) br.close();
			} catch (IOException e) {
			}
		}
	}
	
	public void fetchURLS() {
		/********* Fetch results from the specified directory and table *********/
		if (resultsStorageLocation.equals("EXTERNAL")) {
			// Every file in this directory is read, whatever its name.
			String path = Environment.getExternalStorageDirectory().toString()
					+ "/mmtest_data";
			File f = new File(path);
			// listFiles returns null when the path is not a readable directory; then nothing is
			// loaded and onCreate shows "No results found".
			File file[] = f.listFiles();
			if (file != null) {
				for (int i = 0; i < file.length; i++) {
					readFileContents(file[i]);
					Log.d("Files", "FileName:" + file[i].getName());
				}
				// Labels are de-duplicated through a HashSet, then sorted as strings, so group
				// "10" sorts before "2".
				HashSet hs = new HashSet();
				hs.addAll(initial_array_list);
				initial_array_list.clear();
				initial_array_list.addAll(hs);
				Collections.sort(initial_array_list);
			}
		} else {
			// All rows of the result table; onCreate has opened the database by this point.
			c = mDbHelper.fetchAllResultTableValues();
			startManagingCursor(c);
			Log.d(TAG, String.valueOf(c.getCount()));
			if (c.getCount() == 0) {
				c.close();
			} else if (c.getCount() > 0) {
				// The cursor starts before the first row, so one moveToNext per count visits each
				// row once.
				for (int l = 0; l < c.getCount(); l++) {
					c.moveToNext();
					String resultString = c.getString(c.getColumnIndex(KEY_RESULT));
					full_array_list.add(resultString);
					initial_array_list.add(splitResultString(resultString,"GROUP"));
				}
				// Same de-duplication and string sort as the file branch; with zero rows nothing
				// is sorted because the list is empty.
				HashSet hs = new HashSet();
				hs.addAll(initial_array_list);
				initial_array_list.clear();
				initial_array_list.addAll(hs);

				Collections.sort(initial_array_list);

				// Only the last row is logged.
				c.moveToLast();
				Log.d(TAG, "Hello !!");
				Log.d(TAG, c.getString(c.getColumnIndex(KEY_RESULT)));

				c.close();

			}
			// Both branches close the cursor, so the activity must not requery it on restart.
			stopManagingCursor(c);
		}
	}

	/**
	 * Returns a label cut from a result string: its group value for "GROUP", a child-and-date
	 * caption for "CHILD", or the input unchanged for any other mode.
	 */
	public String splitResultString(String theString, String viewMode)
	{
		String[] stringParts = theString.split("&");
		
		String resultGroupNumberString;
		String resultChildNumberString;
		String resultTimestampString;
		
		String[] resultGroupNumberStringEqualParts;
		String[] resultChildNumberStringEqualParts;
		String[] resultTimestampStringEqualParts;
		
		// "mode=A" strings keep group, child and timestamp at parts 6, 7 and 12; every other
		// string keeps them at parts 9, 10 and 15. The string must have enough parts, and each
		// used part needs an "=".
		if(stringParts[0].equals("mode=A")){
			resultGroupNumberString = stringParts[6];
			resultGroupNumberStringEqualParts = resultGroupNumberString.split("=");
			
			resultChildNumberString = stringParts[7];
			resultChildNumberStringEqualParts = resultChildNumberString.split("=");
			
			resultTimestampString = stringParts[12];
			resultTimestampStringEqualParts = resultTimestampString.split("=");
		}else{
			resultGroupNumberString = stringParts[9];
			resultGroupNumberStringEqualParts = resultGroupNumberString.split("=");
			
			resultChildNumberString = stringParts[10];
			resultChildNumberStringEqualParts = resultChildNumberString.split("=");
			
			resultTimestampString = stringParts[15];
			resultTimestampStringEqualParts = resultTimestampString.split("=");
		}
		
		if(viewMode.equals("GROUP"))
		{
			theString = resultGroupNumberStringEqualParts[1];
		}else{
			if(viewMode.equals("CHILD"))
			{
				// For example, a child part "k=4" gives "Child 4 as tested on " followed by the
				// timestamp after changeDateFormatToReadable.
				theString = "Child " + resultChildNumberStringEqualParts[1] + " as tested on " + stringUtils.changeDateFormatToReadable(resultTimestampStringEqualParts[1]);
			}
			
		}
		
		return theString;
	}
	
	@Override
	public void onClick(View v) {
		Log.d(TAG, "Test");
		// Only the uploadnow view does anything; every other id falls to default.
		switch (v.getId()) {
		case R.id.uploadnow:
			// Reopened because onCreate closed it; the upload thread closes it again.
			mDbHelper.open();
			dialogF = ProgressDialog.show(results.this, "", "Loading. Please wait...", true);
			// Back dismisses the dialog only; the upload thread keeps running and cancels the
			// dialog itself when it ends.
			dialogF.setCancelable(true);
			dialogF.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					Log.d(TAG, "Into on key");
					boolean consumed = false;
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						Log.d(TAG, "Into on key Back");
						dialogF.dismiss();
						consumed = true;
					}
					return consumed;
				}
			});
			// The requests run off the main thread, which may not touch the network; the dialog
			// stays up until they are done.
			new Thread(new Runnable() {
				public void run() {
					Boolean uploadSuccesTotal = false;
					// The loop reads from this cursor without moving it first, so it works from
					// whatever row fetchLastResultTableValues leaves current.
					c = mDbHelper.fetchLastResultTableValues();
					int totalNumber = c.getCount();

					Cursor serverURL = mDbHelper.fetchAllServerURLTableValues();
					// Uses the first row of the server table, or "" when that table is empty, in
					// which case the request URL is just "?" plus the result.
					String server = serverURL.moveToFirst() ? serverURL.getString(serverURL.getColumnIndex(NotesDbAdapter.KEY_URL)) : "";
					serverURL.close();
					Log.d("He", "1");
					// Rows are walked from the last one backwards, and each stored result is sent to the
					// stored server address as the query of a GET request.
					while (totalNumber > 0 && (c.getInt(c.getColumnIndex(KEY_FLAG)) == 0)) {
						Log.d("He", "2");
						// The stored result string is appended as the query exactly as stored.
						String result = server + "?" + c.getString(c.getColumnIndex(KEY_RESULT));

						Log.d("Col", Integer.toString(c.getColumnCount()));
						long dataId = c.getInt(c.getColumnIndex(KEY_ROWID));
						Log.d("He", "3");

						HttpResponse response = null;
						HttpEntity entity = null;
						InputStream inputStream = null;

						try {
							// Creating the http connection
							HttpGet getRequest = new HttpGet(result);
							HttpParams httpParameters = new BasicHttpParams();
							// Set the timeout in milliseconds until a connection is established.
							int timeoutConnection = 1000;
							HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
							// Set the default socket timeout (SO_TIMEOUT)
							// in milliseconds which is the timeout for waiting for data.
							int timeoutSocket = 1000;
							HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

							// Reset for each row, so after the loop it tells only whether the last
							// attempted row was sent.
							uploadSuccesTotal = false;

							Log.d("He", "4");
							DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
							// Only a 200 answer counts as sent, and its row is deleted. Another status
							// or a thrown exception stops the loop, and that row and all earlier ones
							// stay stored.
							response = httpClient.execute(getRequest);

							int statusCode = response.getStatusLine().getStatusCode();
							if (statusCode != HttpStatus.SC_OK) {
								Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + result);
								break;
							}

							entity = response.getEntity();
							inputStream = entity.getContent();
							uploadSuccesTotal = true;
							Log.d("He", "5");
							mDbHelper.deleteResultTableValues(dataId);
							Log.d("He", "6");
						} catch (ClientProtocolException e) {
							e.printStackTrace();
							Log.d("Check", "Ho ho 1 ");
							break;
						} catch (IOException e) {
							e.printStackTrace();
							Log.d("Check", "Ho ho 2");
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(results.this, "Cannot upload now, try later", Toast.LENGTH_SHORT).show();
								}
							});
							break;
						}
						Log.d("He", "7");
						// Step to the earlier row; isBeforeFirst means the first row has been
						// handled.
						c.moveToPrevious();
						if (c.isBeforeFirst())
							break;
						Log.d("He", "8");
						Log.d("URL's", Integer.toString(totalNumber) + " : " + result);
						totalNumber--;
						Log.d("He", "9");
					}
					if (uploadSuccesTotal) {
						Log.d("He", "10");
						Log.d("He", "11");
					}
					Log.d("He", "12");
					// The cursor and database are closed on this thread after the loop, whichever
					// way it ended.
					c.close();
					mDbHelper.close();
					// Dialog calls go back to the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							dialogF.cancel();
						}
					});
				}
			}).start();
			break;
		default:
			break;
		}
	}

	/**
	 * Created in onCreate over initial_array_list and refilled by the group-tap branch.
	 */
	ArrayAdapter<String> arrayAdapter;
}
