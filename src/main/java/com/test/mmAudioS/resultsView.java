/*
 * Shows one stored test result that arrives as a single string of '&'-separated key=value
 * segments. onCreate takes the mode and string from the launching intent on first creation, or
 * from the saved bundle when the activity is recreated. It then passes the string to the auto or
 * manual renderer according to the mode. Each renderer picks values by fixed segment position,
 * maps short codes to words, turns per-sound digit strings into "+"/"-" cells, inflates its own
 * layout and fills the text views. onSaveInstanceState writes both strings back so a recreated
 * activity draws the same page.
 */
package com.test.mmAudioS;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class resultsView extends Activity implements View.OnClickListener {
	/**
	 * Selects the page: "AUTO" or "MANUAL" draws a layout, and any other value, including the
	 * empty default, leaves onCreate without calling setContentView.
	 */
	String resultMode="";
	/**
	 * The raw encoded result kept for drawing and for the saved-state bundle; its layout is fixed
	 * by segment position, not by key names.
	 */
	String resultString="";
	/**
	 * Used only to turn the stored date value into its displayed form.
	 */
	StringUtils stringUtils=new StringUtils();
	private static final String TAG = "mmTest";

	private NotesDbAdapter mDbHelper;
	private ListView lv;
	public static final String KEY_ROWID = "_id";
	public static final String KEY_RESULT = "result";
	public static final String KEY_FLAG = "flag";
	private Long mRowId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A null bundle means a fresh launch, so values come from the intent; if the intent has no
		// extras both fields keep their empty defaults.
		if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras(); 
            if(extras !=null)
            {
            	resultMode= extras.getString("resultMode");
            	resultString= extras.getString("resultString");
            }
             
        } else {
        	// These keys must match the ones written in onSaveInstanceState, including
        	// "resultsMode" with its extra "s", which differs from the intent key "resultMode".
        	resultMode= (String) savedInstanceState.getSerializable("resultsMode");
        	resultString= (String) savedInstanceState.getSerializable("resultString");
            
       }

        if(resultMode.equals("AUTO"))
            showResultAutoPage(resultString);
        else if(resultMode.equals("MANUAL"))
        	showResultManualPage(resultString);
            
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both strings are stored so onCreate can rebuild the same page after a rotation or
		// process restore without the intent.
		outState.putString("resultsMode", resultMode);
		outState.putString("resultString", resultString);
	}
	
	/**
	 * Expects at least 15 segments: segment 1 holds the sound levels, 2 to 4 the cow, rooster and
	 * bird digits, 5 to 9 ear, group, child, gender and age, and 12 to 14 date, sound type and
	 * channel; segments 0, 10 and 11 are never read.
	 */
	public void showResultAutoPage(String resultString) {
		
		// Only the part after "=" is used, so "ear=1" yields "1"; a segment with an empty value
		// such as "ear=" splits to one element, because String.split drops trailing empty strings,
		// and index 1 then throws.
		String resultStringParts[]=resultString.split("&");
		String soundLevelsStringEqualParts[]=resultStringParts[1].split("=");
		String resultCowResultStringEqualParts[]=resultStringParts[2].split("=");
		String resultRoosterResultStringEqualParts[]=resultStringParts[3].split("=");
		String resultBirdsResultStringEqualParts[]=resultStringParts[4].split("=");
		
		
		
		String resultSoundLevels=soundLevelsStringEqualParts[1];
		String resultCowResult=resultCowResultStringEqualParts[1];
		String resultRoosterResult=resultRoosterResultStringEqualParts[1];
		String resultBirdsResult=resultBirdsResultStringEqualParts[1];
		

		String resultEarStringEqualParts[]=resultStringParts[5].split("=");
		String resultGroupStringEqualParts[]=resultStringParts[6].split("=");
		String resultChildStringEqualParts[]=resultStringParts[7].split("=");
		String resultGenderStringEqualParts[]=resultStringParts[8].split("=");
		String resultAgeStringEqualParts[]=resultStringParts[9].split("=");
		String resultDateStringEqualParts[]=resultStringParts[12].split("=");
		String resultSoundTypeStringEqualParts[]=resultStringParts[13].split("=");
		String resultSoundChannelStringEqualParts[]=resultStringParts[14].split("=");
		
		String resultEar=resultEarStringEqualParts[1];
		String resultGroup=resultGroupStringEqualParts[1];
		String resultChild=resultChildStringEqualParts[1];
		String resultGender=resultGenderStringEqualParts[1];
		String resultAge=resultAgeStringEqualParts[1];
		String resultSoundType=resultSoundTypeStringEqualParts[1];
		String resultSoundChannel=resultSoundChannelStringEqualParts[1];
		// The date sits in segment 12, past the two unread segments 10 and 11.
		String resultDate=stringUtils.changeDateFormatToReadable(resultDateStringEqualParts[1]);
		// Codes other than "1" and "2" are shown unchanged.
		if(resultEar.equals("1"))
			resultEar="Right";
		else if(resultEar.equals("2"))
			resultEar="Left";
		
		// Codes other than "g" and "b" are shown unchanged.
		if(resultGender.equals("g"))
			resultGender="Girl";
		else if(resultGender.equals("b"))
			resultGender="Boy";
		
		// Nine cells in three groups of three: 0 to 2 cow, 3 to 5 rooster, 6 to 8 birds; a cell
		// gets no value when its character is neither '0' nor '1'.
		String[] testOutput=new String[9];
		int i;
		// Character i goes to cell i-1, so character 0 must not be '0' or '1', since that would
		// index -1; characters 1 to 3 fill cells 0 to 2, for example "x101" gives "+", "-", "+".
		for(i=resultCowResult.length()-1;i>=0;i--)
		{
			if(resultCowResult.charAt(i)=='1')
				testOutput[i-1]="+";
			else if(resultCowResult.charAt(i)=='0')
				testOutput[i-1]="-";
		}
		// Offset by three cells: character i lands in cell i+2, so characters 1 to 3 fill cells 3
		// to 5.
		for(i=resultRoosterResult.length()-1;i>=0;i--)
		{
			if(resultRoosterResult.charAt(i)=='1')
				testOutput[i+3-1]="+";
			else if(resultRoosterResult.charAt(i)=='0')
				testOutput[i+3-1]="-";
		}
		// Character i lands in cell i+5; a string longer than four characters with a digit at
		// position 4 would reach index 9 and overflow the array.
		for(i=resultBirdsResult.length()-1;i>=0;i--)
		{
			if(resultBirdsResult.charAt(i)=='1')
				testOutput[i+6-1]="+";
			else if(resultBirdsResult.charAt(i)=='0')
				testOutput[i+6-1]="-";
		}
		
		// The layout must be inflated before any findViewById call below, or those lookups find no
		// views.
		setContentView(R.layout.resultshistory);
		
		Button backbuttonautoresult = (Button) findViewById(R.id.backbuttonautoresult);
		backbuttonautoresult.setText("Back");
		// Back only closes this activity, returning to whichever screen launched it.
		backbuttonautoresult.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		
		
		TextView c1=(TextView) findViewById(R.id.c1);
		c1.setText(testOutput[0]);
		TextView c2=(TextView) findViewById(R.id.c2);
		c2.setText(testOutput[1]);
		TextView c3=(TextView) findViewById(R.id.c3);
		c3.setText(testOutput[2]);
		
		TextView r1=(TextView) findViewById(R.id.r1);
		r1.setText(testOutput[3]);
		TextView r2=(TextView) findViewById(R.id.r2);
		r2.setText(testOutput[4]);
		TextView r3=(TextView) findViewById(R.id.r3);
		r3.setText(testOutput[5]);
		
		TextView b1=(TextView) findViewById(R.id.b1);
		b1.setText(testOutput[6]);
		TextView b2=(TextView) findViewById(R.id.b2);
		b2.setText(testOutput[7]);
		TextView b3=(TextView) findViewById(R.id.b3);
		b3.setText(testOutput[8]);
		
		TextView ear=(TextView) findViewById(R.id.resultsautoear);
		ear.setText("Tested Ear: "+resultEar);
		
		// Fixed-width value: characters 0 to 7 are the user ID and single characters at 9, 11 and
		// 13 are the three volumes, with 8, 10 and 12 skipped as separators; a value shorter than
		// 14 characters throws.
		String userID=resultSoundLevels.substring(0, 8);
		String lowCalibration=resultSoundLevels.substring(9, 10);
		String mediumCalibration=resultSoundLevels.substring(11, 12);
		String highCalibration=resultSoundLevels.substring(13, 14);
		
		TextView soundlevels=(TextView) findViewById(R.id.resultsautosoundlevels);
		soundlevels.setText("UserID: "+userID+"\n\nCalibration Settings:-\nCow Volume: "+lowCalibration+"\nRooster Volume: "+mediumCalibration+"\nBird Volume: "+highCalibration);
		
		TextView group=(TextView) findViewById(R.id.resultsautogroup);
		group.setText("Group: "+resultGroup);
		
		TextView child=(TextView) findViewById(R.id.resultsautochild);
		child.setText("Child: "+resultChild);
		
		TextView gender=(TextView) findViewById(R.id.resultsautogender);
		gender.setText("Gender: "+resultGender);
		
		TextView age=(TextView) findViewById(R.id.resultsautoage);
		age.setText("Age: "+resultAge);
		
		TextView soundType=(TextView) findViewById(R.id.resultsautosoundtype);
		// Any code other than "E" is shown as Speaker.
		if(resultSoundType.equals("E"))
			resultSoundType="Earphones";
		else
			resultSoundType="Speaker";
		soundType.setText("Sound Type: "+resultSoundType);

		TextView soundChannel=(TextView) findViewById(R.id.resultsautosoundchannel);
		// Anything other than "L" or "R", including an empty code, is shown as Mono.
		if(resultSoundChannel.equals("L"))
			resultSoundChannel="Left";
		else if(resultSoundChannel.equals("R"))
			resultSoundChannel="Right";
		else
			resultSoundChannel="Mono";
		soundChannel.setText("Sound Channel: "+resultSoundChannel);
		
		TextView datetested=(TextView) findViewById(R.id.resultsautodate);
        datetested.setText("Date Tested: "+resultDate);
	}
	
	/**
	 * Expects at least 18 segments: left-ear cow, rooster and bird digits in 2 to 4, right-ear
	 * ones in 5 to 7, group, child, gender and age in 9 to 12, and date, sound type and channel in
	 * 15 to 17; segments 0, 8, 13 and 14 are never read, and no ear field is shown.
	 */
	public void showResultManualPage(String resultString) {
		
		String resultStringParts[]=resultString.split("&");
		String soundLevelsStringEqualParts[]=resultStringParts[1].split("=");
		String resultCowLeftResultStringEqualParts[]=resultStringParts[2].split("=");
		String resultRoosterLeftResultStringEqualParts[]=resultStringParts[3].split("=");
		String resultBirdsLeftResultStringEqualParts[]=resultStringParts[4].split("=");
		String resultCowRightResultStringEqualParts[]=resultStringParts[5].split("=");
		String resultRoosterRightResultStringEqualParts[]=resultStringParts[6].split("=");
		String resultBirdsRightResultStringEqualParts[]=resultStringParts[7].split("=");
		
		
		String resultSoundLevels=soundLevelsStringEqualParts[1];
		String resultCowLeftResult=resultCowLeftResultStringEqualParts[1];
		String resultRoosterLeftResult=resultRoosterLeftResultStringEqualParts[1];
		String resultBirdsLeftResult=resultBirdsLeftResultStringEqualParts[1];
		String resultCowRightResult=resultCowRightResultStringEqualParts[1];
		String resultRoosterRightResult=resultRoosterRightResultStringEqualParts[1];
		String resultBirdsRightResult=resultBirdsRightResultStringEqualParts[1];
		

		String resultGroupStringEqualParts[]=resultStringParts[9].split("=");
		String resultChildStringEqualParts[]=resultStringParts[10].split("=");
		String resultGenderStringEqualParts[]=resultStringParts[11].split("=");
		String resultAgeStringEqualParts[]=resultStringParts[12].split("=");
		String resultDateStringEqualParts[]=resultStringParts[15].split("=");
		String resultSoundTypeStringEqualParts[]=resultStringParts[16].split("=");
		String resultSoundChannelStringEqualParts[]=resultStringParts[17].split("=");
		
		
		String resultSoundType=resultSoundTypeStringEqualParts[1];
		String resultSoundChannel=resultSoundChannelStringEqualParts[1];
		String resultGroup=resultGroupStringEqualParts[1];
		String resultChild=resultChildStringEqualParts[1];
		String resultGender=resultGenderStringEqualParts[1];
		String resultAge=resultAgeStringEqualParts[1];
		String resultDate=stringUtils.changeDateFormatToReadable(resultDateStringEqualParts[1]);
		
		if(resultGender.equals("g"))
			resultGender="Girl";
		else if(resultGender.equals("b"))
			resultGender="Boy";
		
		// One nine-cell array per ear, each filled with the same cell layout and character offsets
		// as the single array on the auto page.
		String[] testOutputL=new String[9];
		String[] testOutputR=new String[9];
		
		int i;
		for(i=resultCowLeftResult.length()-1;i>=0;i--)
		{
			if(resultCowLeftResult.charAt(i)=='1')
				testOutputL[i-1]="+";
			else if(resultCowLeftResult.charAt(i)=='0')
				testOutputL[i-1]="-";
		}
		for(i=resultRoosterLeftResult.length()-1;i>=0;i--)
		{
			if(resultRoosterLeftResult.charAt(i)=='1')
				testOutputL[i+3-1]="+";
			else if(resultRoosterLeftResult.charAt(i)=='0')
				testOutputL[i+3-1]="-";
		}
		for(i=resultBirdsLeftResult.length()-1;i>=0;i--)
		{
			if(resultBirdsLeftResult.charAt(i)=='1')
				testOutputL[i+6-1]="+";
			else if(resultBirdsLeftResult.charAt(i)=='0')
				testOutputL[i+6-1]="-";
		}
		// The right-ear loops repeat the left-ear ones exactly but write into testOutputR.
		for(i=resultCowRightResult.length()-1;i>=0;i--)
		{
			if(resultCowRightResult.charAt(i)=='1')
				testOutputR[i-1]="+";
			else if(resultCowRightResult.charAt(i)=='0')
				testOutputR[i-1]="-";
		}
		for(i=resultRoosterRightResult.length()-1;i>=0;i--)
		{
			if(resultRoosterRightResult.charAt(i)=='1')
				testOutputR[i+3-1]="+";
			else if(resultRoosterRightResult.charAt(i)=='0')
				testOutputR[i+3-1]="-";
		}
		for(i=resultBirdsRightResult.length()-1;i>=0;i--)
		{
			if(resultBirdsRightResult.charAt(i)=='1')
				testOutputR[i+6-1]="+";
			else if(resultBirdsRightResult.charAt(i)=='0')
				testOutputR[i+6-1]="-";
		}
		
		// This layout must contain both sets of cell views used below.
		setContentView(R.layout.resultshistorymanual);
		
		Button backbutton = (Button) findViewById(R.id.backbutton);
		backbutton.setText("Back");
		backbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		
		
		// Views ending in "l" show the left-ear array.
		TextView c1l=(TextView) findViewById(R.id.c1l);
		c1l.setText(testOutputL[0]);
		TextView c2l=(TextView) findViewById(R.id.c2l);
		c2l.setText(testOutputL[1]);
		TextView c3l=(TextView) findViewById(R.id.c3l);
		c3l.setText(testOutputL[2]);
		
		TextView r1l=(TextView) findViewById(R.id.r1l);
		r1l.setText(testOutputL[3]);
		TextView r2l=(TextView) findViewById(R.id.r2l);
		r2l.setText(testOutputL[4]);
		TextView r3l=(TextView) findViewById(R.id.r3l);
		r3l.setText(testOutputL[5]);
		
		TextView b1l=(TextView) findViewById(R.id.b1l);
		b1l.setText(testOutputL[6]);
		TextView b2l=(TextView) findViewById(R.id.b2l);
		b2l.setText(testOutputL[7]);
		TextView b3l=(TextView) findViewById(R.id.b3l);
		b3l.setText(testOutputL[8]);
		
		
		
		// Views ending in "ll" show the right-ear array.
		TextView c1ll=(TextView) findViewById(R.id.c1ll);
		c1ll.setText(testOutputR[0]);
		TextView c2ll=(TextView) findViewById(R.id.c2ll);
		c2ll.setText(testOutputR[1]);
		TextView c3ll=(TextView) findViewById(R.id.c3ll);
		c3ll.setText(testOutputR[2]);
		
		TextView r1ll=(TextView) findViewById(R.id.r1ll);
		r1ll.setText(testOutputR[3]);
		TextView r2ll=(TextView) findViewById(R.id.r2ll);
		r2ll.setText(testOutputR[4]);
		TextView r3ll=(TextView) findViewById(R.id.r3ll);
		r3ll.setText(testOutputR[5]);
		
		TextView b1ll=(TextView) findViewById(R.id.b1ll);
		b1ll.setText(testOutputR[6]);
		TextView b2ll=(TextView) findViewById(R.id.b2ll);
		b2ll.setText(testOutputR[7]);
		TextView b3ll=(TextView) findViewById(R.id.b3ll);
		b3ll.setText(testOutputR[8]);
		
		// The earphone value holds six volumes at characters 10, 13, 16 (left) and 19, 22, 25
		// (right) and must be at least 26 characters long; any other sound type reads the same
		// three-position layout as the auto page.
		if(resultSoundType.equals("E"))
		{
			String userID=resultSoundLevels.substring(0, 8);
			String leftLowCalibration=resultSoundLevels.substring(10, 11);
			String leftMediumCalibration=resultSoundLevels.substring(13, 14);
			String leftHighCalibration=resultSoundLevels.substring(16, 17);
			String rightLowCalibration=resultSoundLevels.substring(19, 20);
			String rightMediumCalibration=resultSoundLevels.substring(22, 23);
			String rightHighCalibration=resultSoundLevels.substring(25, 26);
			
			TextView soundlevels=(TextView) findViewById(R.id.resultsmanualsoundlevels);
			soundlevels.setText("UserID: "+userID+"\n\nCalibration Settings:-\nLeft Cow Volume: "+leftLowCalibration+"\nLeft Rooster Volume: "+leftMediumCalibration+"\nLeft Bird Volume: "+leftHighCalibration+"\nRight Cow Volume: "+rightLowCalibration+"\nRight Rooster Volume: "+rightMediumCalibration+"\nRight Bird Volume: "+rightHighCalibration);
		}
		else
		{
			String userID=resultSoundLevels.substring(0, 8);
			String lowCalibration=resultSoundLevels.substring(9, 10);
			String mediumCalibration=resultSoundLevels.substring(11, 12);
			String highCalibration=resultSoundLevels.substring(13, 14);
			
			TextView soundlevels=(TextView) findViewById(R.id.resultsmanualsoundlevels);
			soundlevels.setText("UserID: "+userID+"\n\nCalibration Settings:-\nCow Volume: "+lowCalibration+"\nRooster Volume: "+mediumCalibration+"\nBird Volume: "+highCalibration);
		}
		
		
		
		
		TextView group=(TextView) findViewById(R.id.resultsmanualgroup);
		group.setText("Group: "+resultGroup);
		
		TextView child=(TextView) findViewById(R.id.resultsmanualchild);
		child.setText("Child: "+resultChild);
		
		TextView gender=(TextView) findViewById(R.id.resultsmanualgender);
		gender.setText("Gender: "+resultGender);
		
		TextView age=(TextView) findViewById(R.id.resultsmanualage);
		age.setText("Age: "+resultAge);
		
		TextView soundType=(TextView) findViewById(R.id.resultsmanualsoundtype);
		if(resultSoundType.equals("E"))
			resultSoundType="Earphones";
		else
			resultSoundType="Speaker";
		soundType.setText("Sound Type: "+resultSoundType);

		TextView soundChannel=(TextView) findViewById(R.id.resultsmanualsoundchannel);
		// Only the exact code "LR" is shown as Left/Right; every other value becomes Mono.
		if(resultSoundChannel.equals("LR"))
			resultSoundChannel="Left/Right";
		else
			resultSoundChannel="Mono";
		soundChannel.setText("Sound Channel: "+resultSoundChannel);
		
		TextView datetested=(TextView) findViewById(R.id.resultsmanualdate);
        datetested.setText("Date Tested: "+resultDate);
	}

	@Override
	public void onClick(View v) {
		// The back buttons use their own listeners.
	}

}
