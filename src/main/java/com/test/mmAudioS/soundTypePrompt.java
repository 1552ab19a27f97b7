/*
 * Lets the user choose how sound is delivered, either free field or earphone with a left or right
 * side, before the test mode named by the testType extra starts. It then passes both choices as
 * extras to the activity for that mode. onCreate reads testType from the launching intent and, on
 * recreation, reads the saved choices, then showSoundTypePromptPage builds the screen. The
 * radio-button listeners write the two shared string fields, and the Next listener checks them and
 * routes. onSaveInstanceState writes the fields back for the restore branch of onCreate.
 */
package com.test.mmAudioS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class soundTypePrompt extends Activity implements OnClickListener {

	private static final String TAG = "mmTest";
    private NotesDbAdapter mDbHelper;
	private Long mRowId;   
	
	private ListView lv;
	/**
	 * Mode key from the launching intent; it picks both the heading and the activity that Next
	 * opens. It stays empty when no extras arrive, which gives the Other Test heading and makes
	 * Next close the screen.
	 */
	String testType = "";
	/**
	 * Empty until a sound-type radio button is clicked, then FREEFIELD or EARPHONE.
	 */
	String soundType = "";
	/**
	 * Empty, MONO (forced by free field), LEFT or RIGHT; clicking earphone never resets it.
	 */
	String soundChannel = "";
	StringUtils stringUtils = new StringUtils();
	    
	public static final String KEY_FLAG = "flag";
    public static final String KEY_RESULT = "result";
    public static final String KEY_ROWID = "_id";

	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		        
		// testType is re-read from the intent in both branches because only the two choices are
		// put in the saved bundle.
		if(savedInstanceState == null) {
			if (this.getIntent().getExtras() != null) {
				testType = this.getIntent().getExtras().getString("testType", "");
			}
		} else {
			if (this.getIntent().getExtras() != null) {
				testType = this.getIntent().getExtras().getString("testType", "");
			}
			// The radio buttons keep their checks on recreation, and so do the choices they made.
			soundType = savedInstanceState.getString("soundType", "");
			soundChannel = savedInstanceState.getString("soundChannel", "");
		}
	
        showSoundTypePromptPage();
    }
 
	 public void showSoundTypePromptPage(){
        
     	setContentView(R.layout.soundtypeprompt);
		
		if(testType.equals("autoTest"))
		(( TextView )findViewById(R.id.mainHeading1)).setText("Auto Test");
		else if(testType.equals("manualTesting"))
		(( TextView )findViewById(R.id.mainHeading1)).setText("Manual Testing 2");
		else if(testType.equals("manualTesting1"))
			(( TextView )findViewById(R.id.mainHeading1)).setText("Manual Testing 1");
		else if(testType.equals("manualEntry"))
			(( TextView )findViewById(R.id.mainHeading1)).setText("Manual Entry");
		else if(testType.equals("training"))
			(( TextView )findViewById(R.id.mainHeading1)).setText("Training");
		else if(testType.equals("calibration"))
			(( TextView )findViewById(R.id.mainHeading1)).setText("Calibration");
		else
		(( TextView )findViewById(R.id.mainHeading1)).setText("Other Test");  
		 
		Button backbutton = (Button)findViewById(R.id.backbutton);
		backbutton.setText("Back to Menu");
		backbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button proceedtotest = (Button)findViewById(R.id.proceedtotest);
		proceedtotest.setText("Next");
		proceedtotest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Next passes when earphone has a side, when free field is chosen, or when the
				// mode is manualTesting, where the side buttons never show. That mode therefore
				// passes even with nothing chosen and forwards empty strings. Example: clicking
				// free field and then earphone leaves soundChannel at MONO, so Next shows the
				// toast until left or right is clicked.
				if((soundType.equals("EARPHONE") && (soundChannel.equals("LEFT") || soundChannel.equals("RIGHT"))) || soundType.equals("FREEFIELD") || testType.equals("manualTesting")) {
					if(testType.equals("autoTest")) {
						Intent viewAutoTest = new Intent(getApplicationContext(), startTest.class);
						viewAutoTest.putExtra("soundType", soundType);
						viewAutoTest.putExtra("soundChannel", soundChannel);
						startActivity(viewAutoTest);
					} else if(testType.equals("manualTesting")) {
						Intent viewManualTesting = new Intent(getApplicationContext(), manualTesting.class);
						viewManualTesting.putExtra("soundType", soundType);
						viewManualTesting.putExtra("soundChannel", soundChannel);
						startActivity(viewManualTesting);
					} else if(testType.equals("manualTesting1")) {
						Intent viewManualTesting = new Intent(getApplicationContext(), manualTesting1.class);
						viewManualTesting.putExtra("soundType", soundType);
						viewManualTesting.putExtra("soundChannel", soundChannel);
						startActivity(viewManualTesting);
					} else if(testType.equals("manualEntry")) {
						Intent viewManualEntry = new Intent(getApplicationContext(), manualEntry.class);
						viewManualEntry.putExtra("soundType", soundType);
						viewManualEntry.putExtra("soundChannel", soundChannel);
						startActivity(viewManualEntry);
					} else if(testType.equals("training")) {
						Intent viewTraining = new Intent(getApplicationContext(), training.class);
						viewTraining.putExtra("soundType", soundType);
						viewTraining.putExtra("soundChannel", soundChannel);
						startActivity(viewTraining);
					} else if(testType.equals("calibration")) {
						Intent viewCalibration = new Intent(getApplicationContext(), calibration.class);
						viewCalibration.putExtra("soundType", soundType);
						viewCalibration.putExtra("soundChannel", soundChannel);
						startActivity(viewCalibration);
					} else {
						finish();
					}
								
				} else {
					Toast.makeText(soundTypePrompt.this,
							"Select a Sound Channel", Toast.LENGTH_SHORT).show();
				}		 
			}			
		});
		
		final RadioButton radio_freefield = (RadioButton)findViewById(R.id.radio_freefield);
		final RadioButton radio_earphone = (RadioButton)findViewById(R.id.radio_earphone);

		final RadioButton radio_left = (RadioButton)findViewById(R.id.radio_left);
		final RadioButton radio_right = (RadioButton)findViewById(R.id.radio_right);
		
		radio_freefield.setOnClickListener(new OnClickListener() {
	    	@Override
	    	public void onClick(View v) {
	    		soundType = "FREEFIELD";
	    		radio_left.setVisibility(View.GONE);
	    		radio_right.setVisibility(View.GONE);
	    		// Free field has no side, so the channel is forced to MONO and both side buttons
	    		// are hidden and unchecked. A later switch to earphone therefore shows neither
	    		// side selected.
	    		soundChannel = "MONO";
	    		radio_left.setChecked(false);
	    		radio_right.setChecked(false);
	    	}
	    });
		
		radio_earphone.setOnClickListener(new OnClickListener() {
	    	@Override
	    	public void onClick(View v) {
	    		soundType = "EARPHONE";
	    		// In manualTesting the side is never asked for, which matches that mode's bypass
	    		// in the Next check.
	    		if(testType.equals("manualTesting")) {
	    			radio_left.setVisibility(View.GONE);
	    			radio_right.setVisibility(View.GONE);
	    		} else {
	    			radio_left.setVisibility(View.VISIBLE);
	    			radio_right.setVisibility(View.VISIBLE);
	    		}
	    	}
	    });
		
		radio_left.setOnClickListener(new OnClickListener() {
	    	@Override
	    	public void onClick(View v) {
	    		soundChannel = "LEFT";
	    	}
	    });

		radio_right.setOnClickListener(new OnClickListener() {
	    	@Override
	    	public void onClick(View v) {
	    		soundChannel = "RIGHT";
	    	}
	    });
		
		// Side buttons start hidden; only a click on earphone outside manualTesting shows them.
		radio_left.setVisibility(View.GONE);
		radio_right.setVisibility(View.GONE);
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These are the keys onCreate reads in its restore branch.
		outState.putString("soundType", soundType);
		outState.putString("soundChannel", soundChannel);
	}

	/**
	 * No view registers the activity itself here; every button uses its own anonymous listener, so
	 * this stays empty.
	 */
	@Override
	public void onClick(View v) {
		
	}

}
