/*
 * Shows the app's main menu and sends each button to the next screen, mostly by launching
 * soundTypePrompt with a testType extra naming the test. appMode picks the layout: in LITE mode
 * four buttons are wired and isSecKeyCorrect is set true at once; otherwise a larger layout adds
 * test, entry, upload and results buttons plus a security-code dialog that sets isSecKeyCorrect.
 * onClick repeats the same appMode test, so its id switch matches the buttons wired in onCreate.
 * Quit finishes the menu and opens the home screen.
 */
package com.test.mmAudioS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class menu extends Activity implements View.OnClickListener {
	
	private static final String TAG = "mmTest";
	
	/*VARIABLES THAT CONTROL THE TYPE OF OPERATIONS THAT WILL BE AVAILABLE */
    private static final String appMode = "LITE";

	private static final String appFull = "FULL";
	private static final String appLite = "LITE";
	
	
	/**
	 * Public and static, so it can be read without a menu instance; false until onCreate sets it,
	 * true in LITE mode, otherwise set only by the dialog's Ok button.
	 */
	public static boolean isSecKeyCorrect = false;
	
	/*Creates the required GUI */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if(appMode.equals(appLite)){
            setContentView(R.layout.mainlite);
            
            Button manualButton1 = (Button)findViewById(R.id.manualButton1);
	    	manualButton1.setOnClickListener(this);
	    	
	    	Button trainingButton = (Button)findViewById(R.id.TrainingButton);
	    	trainingButton.setOnClickListener(this);
	    	
	    	Button calibrationButton = (Button)findViewById(R.id.CalibrationButton);
	    	calibrationButton.setOnClickListener(this);
	    		    	
	    	
	    	Button QuitButton = (Button)findViewById(R.id.QuitButton);
	    	QuitButton.setOnClickListener(this);
	    	
            // LITE mode skips the security-code dialog and marks the key as correct directly.
            isSecKeyCorrect=true;
        }
        else{
        	 setContentView(R.layout.main);
	    	Button testButton = (Button)findViewById(R.id.testButton);
	    	testButton.setOnClickListener(this);
	    	
	    	Button manualButton = (Button)findViewById(R.id.manualButton);
	    	manualButton.setOnClickListener(this);
	    	
	    	Button manualButton1 = (Button)findViewById(R.id.manualButton1);
	    	manualButton1.setOnClickListener(this);
	    	
	    	Button manualEntryButton = (Button)findViewById(R.id.ManualEntryButton);
	    	manualEntryButton.setOnClickListener(this);
	    	
	    	Button trainingButton = (Button)findViewById(R.id.TrainingButton);
	    	trainingButton.setOnClickListener(this);
	    	
	    	Button calibrationButton = (Button)findViewById(R.id.CalibrationButton);
	    	calibrationButton.setOnClickListener(this);
	    	
	    	Button UploadButton = (Button)findViewById(R.id.UploadButton);
	    	UploadButton.setOnClickListener(this);
	    	
	    	Button ResultsButton = (Button)findViewById(R.id.ResultsButton);
	    	ResultsButton.setOnClickListener(this);

	    	
	    	// Mounted and mounted read-only both count as available; any other storage state hides
	    	// this button and leaves it without a click listener.
	    	Button ResultsExternalStorageButton = (Button)findViewById(R.id.ResultsExternalStorageButton);
	    	boolean mExternalStorageAvailable = false;

	    	String state = Environment.getExternalStorageState();

	    	if (Environment.MEDIA_MOUNTED.equals(state)) {
	    	    // We can read and write the media
	    	    mExternalStorageAvailable =true;
	    	} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	    	    // We can only read the media
	    	    mExternalStorageAvailable = true;
	    	} else {
	    	    // We can neither read nor write
	    	    mExternalStorageAvailable  =false;
	    	}
	    	
	    	if (mExternalStorageAvailable){
	    		ResultsExternalStorageButton.setOnClickListener(this);
	    	}
	    	else{
	    		ResultsExternalStorageButton.setVisibility(View.INVISIBLE);
	    	}
	    	
	    	Button QuitButton = (Button)findViewById(R.id.QuitButton);
	    	QuitButton.setOnClickListener(this);
	    	
	    	
	    	// The dialog is built and shown on every onCreate in full mode, so a recreated menu
	    	// asks for the code again.
	    	AlertDialog.Builder alert = new AlertDialog.Builder(this);  
	    	
	    	final EditText input = new EditText(this);  
	    	alert.setMessage("Security Code");
	    	
	    	
	    	alert.setView(input);  
	    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {    
	    	public void onClick(DialogInterface dialog, int whichButton) {   
	    	String value = input.getText().toString().trim();
	    	// The input is trimmed and compared case-insensitively with the last two characters of
	    	// mmTest.mainKey; for a key ending in "x7", typing " X7 " passes. mainKey needs at
	    	// least two characters or substring throws.
	    	if(value.equalsIgnoreCase(mmTest.mainKey.substring(mmTest.mainKey.length()-2)))
	    	{
	    		Log.d("Key","true here");
	    		menu.isSecKeyCorrect=true;
	    	}
	    	else
	    	{
	    		// A wrong code clears the flag even if an earlier answer had set it; the dialog
	    		// closes after Ok either way.
	    		menu.isSecKeyCorrect=false;
	    	}
	    		    		    } 
	    		     });
	    	

	    	// Back or Search while the dialog is open finishes the whole menu activity rather than
	    	// only closing the dialog; returning true consumes the key, and any other key is left
	    	// to the dialog.
	    	alert.setOnKeyListener(new DialogInterface.OnKeyListener(){
	    		@Override
	    		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    			 boolean result = false;
	    			 Log.d("mmTest","Into on key");
	    			 if (keyCode == KeyEvent.KEYCODE_BACK) {
	    			        result = true;
	    			        Log.d("mmTest","Into on key Back");
	    			 		finish();
	    			        
	    			    }
	    			    else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
	    			        result = true;
	    			        Log.d("mmTest","Into on key Back");
	    			 		finish();
	    			        
	    			    }
	    			 
	    			 return result;
	    		}
	    	});
	    	
	    	alert.show(); 
	    
        }
            
    }
	

	/**
	 * The soundTypePrompt intent is built on every click but started only by the test buttons;
	 * upload, results and quit build their own intents.
	 */
	public void onClick(View v) {
		Log.d(TAG,"Test"); 
		Intent soundTypePrompt1 = new Intent(menu.this, soundTypePrompt.class);
		if(appMode.equals(appLite)){
	    	switch (v.getId()) {
	    	
		    	case R.id.manualButton1:
		    		soundTypePrompt1.putExtra("testType", "manualTesting1");
		    		startActivity(soundTypePrompt1);
		            break;
		            
		    	case R.id.TrainingButton:
		    		soundTypePrompt1.putExtra("testType", "training");
		    		startActivity(soundTypePrompt1);
			    	break; 

		    	case R.id.CalibrationButton:
		    		soundTypePrompt1.putExtra("testType", "calibration");
		    		
		    		startActivity(soundTypePrompt1);
			    	break;
			    	
		    	// finish alone would return to the activity below in the task; the home intent
		    	// with FLAG_ACTIVITY_NEW_TASK sends the user to the launcher instead.
		    	case R.id.QuitButton:
		    		Log.d(TAG,"quit");
		    		finish();
			    	Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
		            break;
		      }  
		}
		else
		{
    	switch (v.getId()) {
    	
	    	case R.id.testButton:
	    		// Each test button differs only in the testType value, so soundTypePrompt must
	    		// recognise every one of these strings.
	    		soundTypePrompt1.putExtra("testType", "autoTest");
	    		startActivity(soundTypePrompt1);
	        break;
	        
	    	case R.id.manualButton:
	    		soundTypePrompt1.putExtra("testType", "manualTesting");
	    		startActivity(soundTypePrompt1);
	    	break;
	    	
	    	
	    	case R.id.manualButton1:
	    		soundTypePrompt1.putExtra("testType", "manualTesting1");
	    		startActivity(soundTypePrompt1);
	            break;
	            
	    	case R.id.ManualEntryButton:
	    		soundTypePrompt1.putExtra("testType", "manualEntry");
	    		startActivity(soundTypePrompt1);
		    	break;
		    	
	    	case R.id.TrainingButton:
	    		soundTypePrompt1.putExtra("testType", "training");
	    		startActivity(soundTypePrompt1);
		    	break;
		    	
	    	case R.id.CalibrationButton:
	    		soundTypePrompt1.putExtra("testType", "calibration");
	    		
	    		startActivity(soundTypePrompt1);
		    	break;
		    	
	    	case R.id.UploadButton:
	    		Intent upload = new Intent(menu.this, upload.class);
	    		startActivity(upload);
		    	break;	    
		    	
	    	case R.id.ResultsButton:
	    		Intent viewResults = new Intent(menu.this, results.class);
	    		// The internal and external results buttons open the same results screen and
	    		// differ only in this resultsStorageLocation value.
	    		viewResults.putExtra("resultsStorageLocation", "INTERNAL");
	    		startActivity(viewResults);
		    	break;	 
		    	
		    case R.id.ResultsExternalStorageButton:
		    		Intent viewResultsExternalStorage = new Intent(menu.this, results.class);
		    		viewResultsExternalStorage.putExtra("resultsStorageLocation", "EXTERNAL");
		    		startActivity(viewResultsExternalStorage);
			    	break;	 	    	
		    	
	    	case R.id.QuitButton:
	    		Log.d(TAG,"quit");
	    		finish();
		    	Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
	            break;
	      }   
    	 }
	}
	  /**
	   * Shows a list built from R.array.difficulty and passes the tapped position to startGame.
	   */
	  private void openNewDialog(){
        new AlertDialog.Builder(this)
        .setTitle(R.string.Title)
        .setItems(R.array.difficulty, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface,int i){
                startGame(i);
        }
        })
        .show();
  }

  /**
   * Position 0 opens startTest and 1 opens calibration; any other position is only logged.
   */
  private void startGame(int i){
        Log.d(TAG,"clicked on " + i); 
        if (i == 0) {
              Intent intent = new Intent(menu.this, startTest.class);
              startActivity(intent);

        } else if (i==1){
        	Intent k = new Intent(menu.this, calibration.class);
        	startActivity(k);
        	
        }
}
}
