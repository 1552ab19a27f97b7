/*
 * Runs a calibration screen where a user sets volume levels from 0 to 9 for three sounds (cow,
 * bird, rooster), kept separately for the default output and for the left and right earphone
 * channels. onCreate reads soundType and soundChannel from the intent, loads the matching raw
 * audio files and calls fetchSounds. fetchSounds either creates a first database row with every
 * level at 9 and a five-digit device key, or loads the saved levels and key from the first row. A
 * user ID dialog then keeps the screen open only for that key. Seek bars and increase/decrease
 * buttons write each new level to row 1 through NotesDbAdapter, opening and closing the adapter
 * around every write. Play buttons raise the music stream to the stored level plus five and share
 * one completion listener that restores the buttons.
 */
package com.test.mmAudioS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Acts as the click listener for the play, stop, increase and decrease buttons of all three
 * sounds; back_menu has its own listener.
 */
public class calibration extends Activity implements View.OnClickListener {
	
	
	
	private static final String TAG = "Calib";
	/**
	 * Used twice: fetchSounds reads the music stream volume from it when creating the first row,
	 * and the play cases set the stream volume through it.
	 */
	private AudioManager am;
    // Key to get the value from the cursor
    public static final String KEY_BIRD = "birdSound";
    public static final String KEY_COW = "cowSound";
    /**
     * The earphone columns are used instead of the plain ones only when soundType is "EARPHONE"
     * and soundChannel is "LEFT" or "RIGHT"; any other pair, including empty strings, uses the
     * plain columns.
     */
    public static final String KEY_BIRD_EARPHONE_LEFT = "birdSoundEarphoneLeft";
    public static final String KEY_COW_EARPHONE_LEFT = "cowSoundEarphoneLeft";
    public static final String KEY_ROOSTER_EARPHONE_LEFT = "roosterSoundEarphoneLeft";
    public static final String KEY_BIRD_EARPHONE_RIGHT = "birdSoundEarphoneRight";
    public static final String KEY_COW_EARPHONE_RIGHT = "cowSoundEarphoneRight";
    public static final String KEY_ROOSTER_EARPHONE_RIGHT = "roosterSoundEarphoneRight";
    public static final String KEY_ROOSTER="roosterSound";
    /**
     * Column that holds the music stream volume read when the row was first created.
     */
    public static final String KEY_INITIALSOUND="initialSound";
    /**
     * Column that holds the five-digit key the user ID dialog compares against.
     */
    public static final String KEY_RANDOM = "randomValue";
    /**
     * Opened only for the span of each read or write and closed right after, so every handler that
     * writes must call open first.
     */
    private NotesDbAdapter mDbHelper;
    /**
     * Holds the initial stream volume, either read from the stream when the row is created or
     * parsed from the stored column.
     */
    int volume;
    private SeekBar seekbar;
    private SeekBar seekbarBird;
    private SeekBar seekbarRooster;
    public TextView volume_label;
    public TextView volume_label_bird;
    public TextView volume_label_rooster;
    int volume_new;
    /**
     * Each level starts at 9, the same value a new row is given, and fetchSounds replaces it with
     * the stored value; the buttons and the seek bar maximum keep it within 0 to 9.
     */
    int cow_volume_new = 9;
    int bird_volume_new = 9;
    int rooster_volume_new = 9;
    /**
     * Set only by fetchSounds, which runs before the dialog is shown, so the dialog's check sees
     * either the stored key or the key just created.
     */
    String deviceRandomKey;
    Button playCowSound;
    Button stopCowSound;
    Button playBirdSound;
    Button stopBirdSound;
    Button playRoosterSound;
    Button stopRoosterSound;
    private Long mRowId;
    /**
     * Both default to empty strings so the equals checks always have a value, even when the intent
     * carries no extras.
     */
    String soundType = "";
	String soundChannel = "";

    /**
     * Each player is created once in onCreate and reused for every play; the play cases seek to 0
     * so each play starts at the beginning.
     */
    private MediaPlayer cowMusic;
    private MediaPlayer birdMusic;
    private MediaPlayer roosterMusic;
    
    /**
     * Shared by all three players: whichever sound finishes, every play button is shown again and
     * every stop button is hidden.
     */
    private MediaPlayer.OnCompletionListener completelistener = new MediaPlayer.OnCompletionListener() {
        @Override
		public void onCompletion(MediaPlayer mp) {
            playCowSound.setVisibility(View.VISIBLE);
            stopCowSound.setVisibility(View.INVISIBLE);
            playBirdSound.setVisibility(View.VISIBLE);
            stopBirdSound.setVisibility(View.INVISIBLE);
    		playRoosterSound.setVisibility(View.VISIBLE);
    		stopRoosterSound.setVisibility(View.INVISIBLE);
			
		}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches read the same intent extras, so a recreated activity still takes its
        // output settings from the intent and not from the saved state.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
     	   if (extras != null) {
     		   soundType = extras.getString("soundType", "");
        	   soundChannel = extras.getString("soundChannel", "");	
     	   }  	     
        } else {
            Bundle extras = getIntent().getExtras();
     	   if (extras != null) {
     		soundType = extras.getString("soundType", "");
        	soundChannel = extras.getString("soundChannel", "");	
     	   }
        }
        setContentView(R.layout.calibration);
		// The adapter must be open before fetchSounds reads or creates the row; it is closed again
		// right after.
		mDbHelper = new NotesDbAdapter(this);
        mDbHelper.open();
  		this.seekbar = (SeekBar)this.findViewById(R.id.seek);
  	    this.seekbarBird = (SeekBar)this.findViewById(R.id.seekbird);   		
  	    this.seekbarRooster = (SeekBar)this.findViewById(R.id.seekrooster);

        // Picks the left-channel, right-channel or default raw files with the same test the
        // database writes use, so each recording is paired with the matching columns.
        if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
            cowMusic = MediaPlayer.create(this, R.raw.cownewleft);
            birdMusic = MediaPlayer.create(this, R.raw.birdnewleft);
            roosterMusic = MediaPlayer.create(this, R.raw.rooster2left);
        }
        else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
            cowMusic = MediaPlayer.create(this, R.raw.cownewright);
            birdMusic = MediaPlayer.create(this, R.raw.birdnewright);
            roosterMusic = MediaPlayer.create(this, R.raw.rooster2right);
        }
        else {
            cowMusic = MediaPlayer.create(this, R.raw.cownew);
            birdMusic = MediaPlayer.create(this, R.raw.birdnew);
            roosterMusic = MediaPlayer.create(this, R.raw.rooster2);
        }

  	    // Must be set before fetchSounds, which reads the stream volume from it when the table is
  	    // empty.
  	    am = (AudioManager) getSystemService(AUDIO_SERVICE);
  		volume_label = (TextView) findViewById(R.id.volume);
        volume_label_bird = (TextView) findViewById(R.id.volumeBird);
        volume_label_rooster = (TextView) findViewById(R.id.volumeRooster);
   		// Runs before the seek bar listeners are attached, so the setProgress calls inside it only
   		// move the bars and write nothing back to the database.
   		fetchSounds();
   		mDbHelper.close();
  		
  		Button back_menu = (Button) findViewById(R.id.back_menu);
  		
  		back_menu.setOnClickListener(new View.OnClickListener() {

  			public void onClick(View v) {
  				finish();
  			}
  		});
  		
  		
  	      
    		// The screen stays open only if the entered ID matches the stored device key, ignoring
    		// case and surrounding spaces. Cancel, Back and Search all close the activity, and a
    		// tap outside the dialog does not dismiss it.
    		try{
                final EditText input = new EditText(this);
     	    	AlertDialog.Builder alert = new AlertDialog.Builder(this);   	    	
    		   alert.setMessage("Please enter UserID");
    		   alert.setView(input);
    		   alert.setCancelable(false);
    		   alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    		   public void onClick(DialogInterface dialog, int whichButton) {
    				String value = input.getText().toString().trim();
    				// Only a matching device key keeps the calibration screen open
    				if (value.equalsIgnoreCase(deviceRandomKey))
    		          { 

    			    	    // On a match the dialog closes by itself and the entered value is
    			    	    // shown briefly as a toast.
    			    	    Toast.makeText(getApplicationContext(),value,Toast.LENGTH_SHORT).show();
    		          }
    				else
    		    	    {
    				finish();
    		    	    }
    		      }
    			    });

    		   alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    		   public void onClick(DialogInterface dialog, int whichButton) {
    			    	   finish();

    		      }
    			    });


    		   alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
    	    		    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    	    		 
    	    		    							// Returning true for Back and Search consumes the
    	    		    							// key; every other key returns false and gets the
    	    		    							// dialog's default handling.
    	    		    							boolean flag = false;
    							Log.d(TAG, "Into on key");
    			        		if(keyCode == KeyEvent.KEYCODE_BACK)
    			        			{
    			        			Log.d(TAG, "Into on key Back");
    								dialog.dismiss();
    								finish();
									flag = true;	
									}
    			        		else 	if(keyCode == KeyEvent.KEYCODE_SEARCH)
    		        			{
    		        			Log.d(TAG, "Into on key Back");
    							dialog.dismiss();
    							finish();
								flag = true;	
								}
    			        		return flag;
    	    		    }
    	    		});

    			    	    
    		    // show returns at once, so onCreate goes on wiring the seek bars and buttons while
    		    // the dialog is open.
    		    alert.show();
    		    
    		  } catch (Exception e) {
    		    	// Any exception while building or showing the dialog is printed and onCreate
    		    	// continues.
    		    	e.printStackTrace();
    		    }
          
  		// From here on, every progress change reaches these listeners, including setProgress calls
  		// made by the increase and decrease buttons, because the listeners ignore fromUser.
  		seekbar.setOnSeekBarChangeListener(VolumeChange);
        seekbarBird.setOnSeekBarChangeListener(VolumeChangeBird);
        seekbarRooster.setOnSeekBarChangeListener(VolumeChangeRooster);
  		
        playCowSound = (Button) findViewById(R.id.cowplay);
        playCowSound.setOnClickListener(this);
        stopCowSound = (Button) findViewById(R.id.cowstop);
        stopCowSound.setOnClickListener(this);
        // Each stop button stays hidden until its sound is played.
        stopCowSound.setVisibility(View.INVISIBLE);
	            
            Button incCowSound = (Button) findViewById(R.id.cowincrease);
            incCowSound.setOnClickListener(this);

            Button decCowSound = (Button) findViewById(R.id.cowdecrease);
            decCowSound.setOnClickListener(this);

            // The labels start from the levels fetchSounds loaded, not from the defaults.
            volume_label.setText(String.valueOf(cow_volume_new));
            // setMax(9) comes after fetchSounds set the progress, so any stored level above 9 is
            // clamped on the bar, while the field keeps the unclamped value.
            seekbar.setMax(9);

            playBirdSound = (Button) findViewById(R.id.birdplay);
            playBirdSound.setOnClickListener(this);
            stopBirdSound = (Button) findViewById(R.id.birdstop);
            stopBirdSound.setOnClickListener(this);
            stopBirdSound.setVisibility(View.INVISIBLE);

            Button incBirdSound = (Button) findViewById(R.id.birdincrease);
            incBirdSound.setOnClickListener(this);

            Button decBirdSound = (Button) findViewById(R.id.birddecrease);
            decBirdSound.setOnClickListener(this);

            volume_label_bird.setText(String.valueOf(bird_volume_new));
            seekbarBird.setMax(9);

    		playRoosterSound = (Button) findViewById(R.id.roosterplay);
            playRoosterSound.setOnClickListener(this);
    		stopRoosterSound = (Button) findViewById(R.id.roosterstop);
            stopRoosterSound.setOnClickListener(this);
            stopRoosterSound.setVisibility(View.INVISIBLE);

            Button incRoosterSound = (Button) findViewById(R.id.roosterincrease);
            incRoosterSound.setOnClickListener(this);

            Button decRoosterSound = (Button) findViewById(R.id.roosterdecrease);
            decRoosterSound.setOnClickListener(this);

            volume_label_rooster.setText(String.valueOf(rooster_volume_new));
            seekbarRooster.setMax(9);
        
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Only logs and stores no state of its own, which is why onCreate reads everything again
    	// from the intent and the database.
    	Log.d("Save", "S");
    }
    /**
     * Each player is stopped only if it is running, then released. The players are created only in
     * onCreate, so they are kept until the screen is destroyed.
     */
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();	
    	Log.d("Pause", "P");
        try
        {
       	 // The adapter is closed after each use, so this close is wrapped and any exception is
       	 // only printed.
       	 mDbHelper.close();
        }
       catch(Exception ex)
       {
      	 ex.printStackTrace();
       }
        // Each player is paused or stopped only through the stop buttons or on completion, so
        // isPlaying decides whether a stop is needed before release.
        if(cowMusic.isPlaying())
        cowMusic.stop();
        cowMusic.release();
        if(roosterMusic.isPlaying())
        roosterMusic.stop();
        roosterMusic.release();
        if(birdMusic.isPlaying())
        birdMusic.stop();
        birdMusic.release();
        }
    /**
     * Writes the bird level to the column that matches the current output each time the bird bar's
     * progress changes.
     */
    private SeekBar.OnSeekBarChangeListener VolumeChangeBird = new SeekBar.OnSeekBarChangeListener() {
        @Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

            // Opens the adapter for this single write and closes it at the end, the same pattern
            // the button handlers follow.
            mDbHelper.open();
            // Reads the bar instead of the progress argument; the two hold the same number here.
            int value = seekbarBird.getProgress();
            if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
                mDbHelper.updateBirdEarphoneLeft(1, value);
            }
            else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
                mDbHelper.updateBirdEarphoneRight(1, value);
            }
            else {
                mDbHelper.updateBird(1, value);
            }
            // Keeping the field in step means the next button press or play starts from the bar's
            // level.
            bird_volume_new = value;
            volume_label_bird.setText(String.valueOf(value));
          mDbHelper.close();
  		}
  		
    };
  

    /**
     * Same as the bird listener, but for the rooster columns and label.
     */
    private SeekBar.OnSeekBarChangeListener VolumeChangeRooster = new SeekBar.OnSeekBarChangeListener() {
        @Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

            // Each change does an open, an update of row 1 and a close, so dragging across the bar
            // writes once per step.
            mDbHelper.open();
            int value = seekbarRooster.getProgress();
            if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
                mDbHelper.updateRoosterEarphoneLeft(1, value);
            }
            else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
                mDbHelper.updateRoosterEarphoneRight(1, value);
            }
            else {
                mDbHelper.updateRooster(1, value);
            }
            // Updates the field that roosterplay and the rooster buttons start from.
            rooster_volume_new = value;
            volume_label_rooster.setText(String.valueOf(value));
          mDbHelper.close();
  		}
  		
    };
    
    
    /**
     * This is to update the cow sound database and its volume
     */
    private SeekBar.OnSeekBarChangeListener VolumeChange = new SeekBar.OnSeekBarChangeListener() {
    @Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	// Fires for user drags and for setProgress calls from the cow buttons alike; in the second
	// case it writes the same value those buttons have just stored.
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

        mDbHelper.open();
        int value = seekbar.getProgress();
        if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
            mDbHelper.updateCowEarphoneLeft(1, value);
        }
        else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
            mDbHelper.updateCowEarphoneRight(1, value);
        }
        else {
            mDbHelper.updateCow(1, value);
        }
        cow_volume_new = value;
        volume_label.setText(String.valueOf(value));
      mDbHelper.close();
		}
		
};

/**
 * Needs mDbHelper to be open and am and the three seek bars to be assigned before it is called;
 * onCreate keeps that order.
 */
public void fetchSounds()
{	
	Cursor c = mDbHelper.fetchAllNotes();
	
	System.out.println("COLUMN COUNT! "+c.getCount());
	startManagingCursor(c);
         Log.d(TAG, String.valueOf(c.getCount()));
         // An empty table means no calibration has been saved yet, so a row is created with
         // defaults and a new device key.
         if(c.getCount() ==0)
         	{
         	long id = 1;
         	// The current music stream volume is stored as the initial sound value of the new row.
         	volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
 	 		String randomvalue =""+System.currentTimeMillis();
 	 		// A current time shorter than five digits falls back to a fixed five-digit string, so
 	 		// substring never gets a negative start.
 	 		if (randomvalue.length() < 5)
 	 		{
 	 			randomvalue = "12345";
 	 			System.out.println("Value less than five");
 	 		}
 	 		// Device key: last five digits of the current time
 	 		String random = randomvalue.substring(randomvalue.length()-5, randomvalue.length());
 	 		Log.d("Random2", random);
 	 		Log.d("RANDOM", random);
         	 // All nine level columns start at 9, which matches the field defaults, followed by
         	 // the stream volume and the key.
         	 Log.d(TAG, String.valueOf(mDbHelper.createValues(9, 9, 9,9, 9, 9,9, 9, 9,  volume,random)));
         	// The new key is also the one the user ID dialog checks.
         	deviceRandomKey = random;
         	c.close();
         	// id is always 1, so mRowId becomes 1; all writes in this class pass the literal row
         	// 1.
         	if (id > 0)
         	{
         	mRowId = id;
         	}
         	}
         else if (c.getCount() > 0 )
         	{
        	Log.d(TAG, "Hello !!");
         	c.moveToFirst();
        	// These lines only log each stored level; the values used follow below.
        	Log.d(TAG,c.getString(c.getColumnIndex(KEY_COW)));
        	Log.d(TAG,c.getString(c.getColumnIndex(KEY_BIRD)));
        	Log.d(TAG,c.getString(c.getColumnIndex(KEY_ROOSTER)));
        	Log.d(TAG,c.getString(c.getColumnIndex(KEY_COW_EARPHONE_LEFT)));
        	Log.d(TAG,c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_LEFT)));
        	Log.d(TAG,c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_LEFT)));
        	Log.d(TAG,c.getString(c.getColumnIndex(KEY_COW_EARPHONE_RIGHT)));
        	Log.d(TAG,c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_RIGHT)));
        	Log.d(TAG,c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_RIGHT)));
        	String cowSound = c.getString(c.getColumnIndex(KEY_COW));
        	String birdSound = c.getString(c.getColumnIndex(KEY_BIRD));
        	String roosterSound = c.getString(c.getColumnIndex(KEY_ROOSTER));
        	String cowSoundEarphoneLeft = c.getString(c.getColumnIndex(KEY_COW_EARPHONE_LEFT));
        	String birdSoundEarphoneLeft = c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_LEFT));
        	String roosterSoundEarphoneLeft = c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_LEFT));
        	String cowSoundEarphoneRight = c.getString(c.getColumnIndex(KEY_COW_EARPHONE_RIGHT));
        	String birdSoundEarphoneRight = c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_RIGHT));
        	String roosterSoundEarphoneRight = c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_RIGHT));
        	String initialSound = c.getString(c.getColumnIndex(KEY_INITIALSOUND));
        	String random = c.getString(c.getColumnIndex(KEY_RANDOM));
        	// Picks one set of three columns with the same output test used for the raw files and
        	// the writes.
        	if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
                // The stored text must be a decimal integer, for example "7" gives 7; any other
                // text makes Integer.valueOf throw NumberFormatException.
                cow_volume_new = Integer.valueOf(cowSoundEarphoneLeft);
                bird_volume_new = Integer.valueOf(birdSoundEarphoneLeft);
                rooster_volume_new = Integer.valueOf(roosterSoundEarphoneLeft);
            }
            else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
                cow_volume_new = Integer.valueOf(cowSoundEarphoneRight);
                bird_volume_new = Integer.valueOf(birdSoundEarphoneRight);
                rooster_volume_new = Integer.valueOf(roosterSoundEarphoneRight);
            }
            else {
                cow_volume_new = Integer.valueOf(cowSound);
                bird_volume_new = Integer.valueOf(birdSound);
                rooster_volume_new = Integer.valueOf(roosterSound);
            }
            volume = Integer.valueOf(initialSound);
        	// Becomes the key the user ID dialog compares the typed input against.
        	deviceRandomKey = String.valueOf(random);
         	Log.d(TAG,String.valueOf(cow_volume_new));
         	c.close();
         	}
         // Both branches close the cursor, so the activity must not requery it on restart.
         stopManagingCursor(c);

        // Moves the bars to the loaded levels; the listeners are not attached yet at this point,
        // so nothing is written back.
        seekbar.setProgress(cow_volume_new);
        seekbarBird.setProgress(bird_volume_new);
        seekbarRooster.setProgress(rooster_volume_new);


}
	@Override
	public void onClick(View v) {
	Log.d(TAG,"Test");
	// Every play, stop, increase and decrease case follows the same pattern for its own sound, its
	// own fields and its own database columns.
	switch (v.getId()) {
	// For example, a stored level of 4 sets the music stream to 9 while the sound plays, and the
	// field goes back to 4 at the end of the case.
	case R.id.cowplay:
		Log.d(TAG,"clicked on Play Button");	
			// Play at the stored level shifted up by five, then restore it
			cow_volume_new = cow_volume_new + 5;

			am.setStreamVolume(AudioManager.STREAM_MUSIC, cow_volume_new, AudioManager.FLAG_SHOW_UI);
			Log.d("Cow Sound", Integer.toString(cow_volume_new));
			// Rewinding first means a sound that was paused by its stop button plays again from
			// the start.
			cowMusic.seekTo(0); 
			cowMusic.start();
			cowMusic.setOnCompletionListener(completelistener);
	            playCowSound.setVisibility(View.INVISIBLE);
	            stopCowSound.setVisibility(View.VISIBLE);
	            // The other two play buttons are hidden, so only one sound can be started at a
	            // time until this one stops or finishes.
	            playBirdSound.setVisibility(View.INVISIBLE);
	    		playRoosterSound.setVisibility(View.INVISIBLE);	
	            cow_volume_new = cow_volume_new - 5;
			break;

	case R.id.cowstop:	
    		Log.d(TAG,"clicked on Play Button");
			// Pauses rather than stops, so the player can be started again without being prepared;
			// the play case rewinds it before starting.
			cowMusic.pause();	
            playCowSound.setVisibility(View.VISIBLE);
            stopCowSound.setVisibility(View.INVISIBLE);
            playBirdSound.setVisibility(View.VISIBLE);
    		playRoosterSound.setVisibility(View.VISIBLE);
			break;
	
	// The level never goes below 0: a press at 0 stores 0 again.
	case R.id.cowdecrease:
		  Log.d(TAG,"clicked on Volume Decrease Button");
		  // The adapter is opened once here and closed in whichever branch runs.
		  mDbHelper.open();
		  if (cow_volume_new > 0 ) cow_volume_new--;
          if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
              mDbHelper.updateCowEarphoneLeft(1, cow_volume_new);
              mDbHelper.close();
          }
          else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
              mDbHelper.updateCowEarphoneRight(1, cow_volume_new);
              mDbHelper.close();
          }
          else {
              mDbHelper.updateCow(1, cow_volume_new);
              mDbHelper.close();
          }
		  volume_label.setText(String.valueOf(cow_volume_new));
		  // setProgress triggers VolumeChange, which opens the adapter again and writes the same
		  // level a second time.
		  seekbar.setProgress(cow_volume_new);
	      break;

	// The level never goes above 9: a press at 9 stores 9 again.
	case R.id.cowincrease:
		 Log.d(TAG,"clicked on Volume Increase Button");
		 mDbHelper.open();
		 if (cow_volume_new < 9) cow_volume_new++;
         if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
             mDbHelper.updateCowEarphoneLeft(1, cow_volume_new);
             mDbHelper.close();
         }
         else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
             mDbHelper.updateCowEarphoneRight(1, cow_volume_new);
             mDbHelper.close();
         }
         else {
             mDbHelper.updateCow(1, cow_volume_new);
             mDbHelper.close();
         }
		 volume_label.setText(String.valueOf(cow_volume_new));
		 seekbar.setProgress(cow_volume_new);
		 break;
		 
	// Plays the rooster at its stored level plus five, then restores the field; for example, a
	// level of 9 asks the stream for 14.
	case R.id.roosterplay:
			Log.d(TAG,"clicked on Play Button");
			
			rooster_volume_new = rooster_volume_new + 5;

			Log.d("Cow Sound", Integer.toString(rooster_volume_new));
			am.setStreamVolume(AudioManager.STREAM_MUSIC, rooster_volume_new, AudioManager.FLAG_SHOW_UI);
			
			roosterMusic.seekTo(0); 
			roosterMusic.start();
			roosterMusic.setOnCompletionListener(completelistener);
            playRoosterSound.setVisibility(View.INVISIBLE);
    		stopRoosterSound.setVisibility(View.VISIBLE);
    		playBirdSound.setVisibility(View.INVISIBLE);
	       	playCowSound.setVisibility(View.INVISIBLE);
	       	rooster_volume_new = rooster_volume_new - 5;	

		break;
	
	// Pauses the rooster and shows all play buttons again, the same as the completion listener,
	// but without hiding the other stop buttons.
	case R.id.roosterstop:
		Log.d(TAG,"clicked on Play Button");
		roosterMusic.pause();	
        playRoosterSound.setVisibility(View.VISIBLE);
		stopRoosterSound.setVisibility(View.INVISIBLE);
		playBirdSound.setVisibility(View.VISIBLE);
		playCowSound.setVisibility(View.VISIBLE);	
		break;
		
		// Lowers the rooster level by one with a floor of 0, stores it for the current output and
		// moves the bar, which writes it once more through VolumeChangeRooster.
		case R.id.roosterdecrease:
		  Log.d(TAG,"clicked on Volume Decrease Button");
		  mDbHelper.open();
		  Log.d(TAG,String.valueOf(rooster_volume_new));
		  if (rooster_volume_new > 0 ) rooster_volume_new=rooster_volume_new-1;
		  Log.d(TAG,String.valueOf(rooster_volume_new));
          if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
              mDbHelper.updateRoosterEarphoneLeft(1, rooster_volume_new);
              mDbHelper.close();
          }
          else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
              mDbHelper.updateRoosterEarphoneRight(1, rooster_volume_new);
              mDbHelper.close();
          }
          else {
              mDbHelper.updateRooster(1, rooster_volume_new);
              mDbHelper.close();
          }
		  volume_label_rooster.setText(String.valueOf(rooster_volume_new));
		  seekbarRooster.setProgress(rooster_volume_new);
	      break;

	// Raises the rooster level by one with a cap of 9; the rest follows the decrease case.
	case R.id.roosterincrease:
		 Log.d(TAG,"clicked on Volume Increase Button");
		 mDbHelper.open();
		 Log.d(TAG,String.valueOf(rooster_volume_new));
		 if (rooster_volume_new < 9) rooster_volume_new=rooster_volume_new+1;
		 Log.d(TAG,String.valueOf(rooster_volume_new));
         if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
             mDbHelper.updateRoosterEarphoneLeft(1, rooster_volume_new);
             mDbHelper.close();
         }
         else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
             mDbHelper.updateRoosterEarphoneRight(1, rooster_volume_new);
             mDbHelper.close();
         }
         else {
             mDbHelper.updateRooster(1, rooster_volume_new);
             mDbHelper.close();
         }
		 volume_label_rooster.setText(String.valueOf(rooster_volume_new));
		 seekbarRooster.setProgress(rooster_volume_new);
		 break;
		 
	// Plays the bird at its stored level plus five; for example, a level of 2 sets the stream to 7
	// and the field returns to 2.
	case R.id.birdplay:
		Log.d(TAG,"clicked on Play Button");
			bird_volume_new = bird_volume_new + 5;

			Log.d("Bird Sound", Integer.toString(bird_volume_new));
			am.setStreamVolume(AudioManager.STREAM_MUSIC, bird_volume_new, AudioManager.FLAG_SHOW_UI);
			birdMusic.seekTo(0); 
			birdMusic.start();
			birdMusic.setOnCompletionListener(completelistener);
            playBirdSound.setVisibility(View.INVISIBLE);
            stopBirdSound.setVisibility(View.VISIBLE);
            playCowSound.setVisibility(View.INVISIBLE);
    		playRoosterSound.setVisibility(View.INVISIBLE);
			bird_volume_new = bird_volume_new - 5;	    
		break;
	
	// Pauses the bird and makes the cow and rooster play buttons visible again.
	case R.id.birdstop:
		Log.d(TAG,"clicked on Play Button");
		birdMusic.pause();
        playBirdSound.setVisibility(View.VISIBLE);
        stopBirdSound.setVisibility(View.INVISIBLE);
        playCowSound.setVisibility(View.VISIBLE);
		playRoosterSound.setVisibility(View.VISIBLE);
		break;
		
		// Lowers the bird level with a floor of 0; the setProgress call below also writes the
		// value through VolumeChangeBird.
		case R.id.birddecrease:
		  Log.d(TAG,"clicked on Volume Decrease Button");
		  mDbHelper.open();
		  if (bird_volume_new > 0 ) bird_volume_new--;
          if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
              mDbHelper.updateBirdEarphoneLeft(1, bird_volume_new);
              mDbHelper.close();
          }
          else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
              mDbHelper.updateBirdEarphoneRight(1, bird_volume_new);
              mDbHelper.close();
          }
          else {
              mDbHelper.updateBird(1, bird_volume_new);
              mDbHelper.close();
          }
		  volume_label_bird.setText(String.valueOf(bird_volume_new));
		  seekbarBird.setProgress(bird_volume_new);
		  
	      break;

	// Raises the bird level with a cap of 9 and writes it to the column for the current output.
	case R.id.birdincrease:
		 Log.d(TAG,"clicked on Volume Increase Button");
         mDbHelper.open();
		 if (bird_volume_new < 9) bird_volume_new++;
          if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
              mDbHelper.updateBirdEarphoneLeft(1, bird_volume_new);
              mDbHelper.close();
          }
          else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
              mDbHelper.updateBirdEarphoneRight(1, bird_volume_new);
              mDbHelper.close();
          }
          else {
              mDbHelper.updateBird(1, bird_volume_new);
              mDbHelper.close();
          }
		 volume_label_bird.setText(String.valueOf(bird_volume_new));
		 seekbarBird.setProgress(bird_volume_new);
		 break;
		 
	// Any other view that uses this listener is ignored.
	default:
		break;
	}

	}

	
}
