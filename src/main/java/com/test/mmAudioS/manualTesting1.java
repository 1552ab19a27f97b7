/*
 * Plays three sample sounds (cow, bird, rooster) at per-sound volume levels loaded from the first
 * row of the notes database, and lets the user start and pause them. onCreate reads soundType and
 * soundChannel from the intent, loads the left, right or default clips, opens the database and
 * calls fetchSounds. fetchSounds either seeds a new row or copies the stored levels for the chosen
 * channel into cow_volume_new, bird_volume_new and rooster_volume_new. onClick sets the music
 * stream to a sound's level plus 5 before playing it and switches the play and stop buttons;
 * completelistener restores the idle layout when a clip ends. The players and the database stay
 * open until onDestroy.
 */
package com.test.mmAudioS;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class manualTesting1 extends Activity implements View.OnClickListener{
	public TextView volume_label;
	public TextView volume_label_bird;
	public TextView volume_label_rooster;
	private NotesDbAdapter mDbHelper;
	private Long mRowId;
	private AudioManager am;
	/**
	 * Music-stream level when the screen opens; fetchSounds replaces it with the stored
	 * initialSound value when a row already exists.
	 */
	int volume;
	/**
	 * Levels for the current channel, set by fetchSounds only when a stored row exists; when it
	 * seeds a new row they keep the int default of 0.
	 */
	int cow_volume_new;
	int bird_volume_new;
	int rooster_volume_new;
	/**
	 * Column names read from the cursor that fetchAllNotes returns; the _EARPHONE_LEFT and
	 * _EARPHONE_RIGHT sets hold the per-ear levels used when soundType is EARPHONE.
	 */
	public static final String KEY_COW = "cowSound";
	public static final String KEY_BIRD = "birdSound";
	public static final String KEY_ROOSTER = "roosterSound";
	public static final String KEY_COW_EARPHONE_LEFT = "cowSoundEarphoneLeft";
	public static final String KEY_BIRD_EARPHONE_LEFT = "birdSoundEarphoneLeft";
	public static final String KEY_ROOSTER_EARPHONE_LEFT = "roosterSoundEarphoneLeft";
	public static final String KEY_COW_EARPHONE_RIGHT = "cowSoundEarphoneRight";
	public static final String KEY_BIRD_EARPHONE_RIGHT = "birdSoundEarphoneRight";
	public static final String KEY_ROOSTER_EARPHONE_RIGHT = "roosterSoundEarphoneRight";
	public static final String KEY_INITIALSOUND = "initialSound";
	public static final String KEY_RANDOM = "randomValue";
	/**
	 * Five-digit id: taken from the clock when the table is empty, otherwise read from the stored
	 * randomValue column.
	 */
	String randomId="AA";
	String soundType="";
	String soundChannel="";
	Button cowPlayButton;
	Button birdPlayButton;
	Button roosterPlayButton;
	Button cowStopButton;
	Button birdStopButton;
	Button roosterStopButton;
	 /**
	  * Each player is created once and reused: play seeks to 0 and stop only pauses, so every play
	  * starts the clip from the beginning.
	  */
	 private MediaPlayer cowMusic;
	 private MediaPlayer birdMusic;
	 private MediaPlayer roosterMusic;
	 
	 
	 private static final String TAG = "Training";
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	
	    	if (savedInstanceState == null) {
				Bundle extras = getIntent().getExtras(); 
				if(extras != null) {
					soundType = extras.getString("soundType", "");
					soundChannel = extras.getString("soundChannel", "");
				}
			} else if (getIntent().getExtras() != null) {
				// Both branches read the same intent extras. A missing extra leaves "", since
				// soundType and soundChannel are compared with equals before any null check.
				soundType = getIntent().getExtras().getString("soundType", "");
				soundChannel = getIntent().getExtras().getString("soundChannel", "");
			}
	    	// The layout must be set before any findViewById call below, or those lookups return
	    	// null.
	    	setContentView(R.layout.manualtesting1);
	    	// The helper is opened here and closed in onDestroy; fetchSounds needs it open.
	    	mDbHelper = new NotesDbAdapter(this);
	    	mDbHelper.open();
	    	
	    	// EARPHONE with LEFT loads the left-only clips and EARPHONE with RIGHT the right-only
	    	// ones; any other pair, including the empty defaults, loads the plain clips.
	    	if((soundType.equals("EARPHONE")) && (soundChannel.equals("LEFT"))){
	    	cowMusic = MediaPlayer.create(this, R.raw.cownewleft);
	         birdMusic = MediaPlayer.create(this, R.raw.birdnewleft);
	         roosterMusic = MediaPlayer.create(this, R.raw.rooster2left);
	    	}
	    	else if((soundType.equals("EARPHONE")) && (soundChannel.equals("RIGHT"))){
		    	cowMusic = MediaPlayer.create(this, R.raw.cownewright);
		         birdMusic = MediaPlayer.create(this, R.raw.birdnewright);
		         roosterMusic = MediaPlayer.create(this, R.raw.rooster2right);
		    	}
	    	else 
	    	{
	    		cowMusic = MediaPlayer.create(this, R.raw.cownew);
		         birdMusic = MediaPlayer.create(this, R.raw.birdnew);
		         roosterMusic = MediaPlayer.create(this, R.raw.rooster2);
	    	}
	    	
	    	// am has to be assigned before fetchSounds runs, because its empty-table branch reads
	    	// the stream volume through it.
	    	am=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
			volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
	    	
	    	// Finishing the activity leads to onDestroy, which pauses nothing but stops and
	    	// releases the players.
	    	Button back_menu = (Button)findViewById(R.id.back_menu);
		        back_menu.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		                finish();
		            }
		        });

	    	// This runs after the players are created and before the buttons are wired, so the
	    	// levels are already set when any play button can be pressed.
	    	fetchSounds();
			
			cowPlayButton = (Button)findViewById(R.id.cowplay1);
	    	cowPlayButton.setOnClickListener(this);
	    		    	
	    	cowStopButton = (Button)findViewById(R.id.cowstop1);
	    	cowStopButton.setOnClickListener(this);
	    	// Stop buttons start hidden; a sound's stop button becomes visible only after its play
	    	// case runs.
	    	cowStopButton.setVisibility(View.INVISIBLE);
	    	
	    	birdPlayButton = (Button)findViewById(R.id.birdplay1);
	    	birdPlayButton.setOnClickListener(this);
	    	
	    	birdStopButton = (Button)findViewById(R.id.birdstop1);
	    	birdStopButton.setOnClickListener(this);
	    	birdStopButton.setVisibility(View.INVISIBLE);
	    	
	    	roosterPlayButton = (Button)findViewById(R.id.roosterplay1);
	    	roosterPlayButton.setOnClickListener(this);
	    	
	    	roosterStopButton = (Button)findViewById(R.id.roosterstop1);
	    	roosterStopButton.setOnClickListener(this);
	    	
	    	roosterStopButton.setVisibility(View.INVISIBLE);
	    		
	    }


	 /**
	  * Nothing extra is saved; a recreated activity takes soundType and soundChannel from the
	  * launching intent again.
	  */
	 @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	    }
	 
	 /**
	  * The database and all three players are released here. The players are only created in
	  * onCreate, so they are kept until the screen is destroyed.
	  */
	 @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	try
	    	{
	    		mDbHelper.close();
	    	}catch(Exception e){e.printStackTrace();}
	    	
	    	// isPlaying is called on each player without a null check, so onCreate must have
	    	// assigned all three.
	    	if (cowMusic.isPlaying()) {
	        	cowMusic.stop();
	        }
	        cowMusic.release(); 
	        
	        if (roosterMusic.isPlaying()) {
	        	roosterMusic.stop();
	        }
	        roosterMusic.release();
	        
	        if (birdMusic.isPlaying()) {
	        	birdMusic.stop();
	        }
	        birdMusic.release();
	        
	    }


	/**
	 * Dispatches on the clicked view's id: each play case sets the stream volume, restarts its
	 * clip and shows its stop button, and each stop case pauses the clip and shows all three play
	 * buttons again.
	 */
	public void onClick(View v) {
	
	    	switch (v.getId()) {
	    	case R.id.cowplay1:{
	    		
	    		// Example: a stored cow level of 7 sets STREAM_MUSIC to 12 and logs 12; the field
	    		// drops back to 7 at the end of the case, so every press uses 12 rather than
	    		// climbing by 5. FLAG_SHOW_UI makes the system show its volume panel.
	    		cow_volume_new=cow_volume_new+5;
				am.setStreamVolume(AudioManager.STREAM_MUSIC, cow_volume_new, AudioManager.FLAG_SHOW_UI);
	    		Log.d("Cow Sound",Integer.toString(cow_volume_new));
	    		// seekTo(0) is needed because a stop press only pauses, which would otherwise
	    		// resume from the paused position.
	    		cowMusic.seekTo(0);
	    		cowMusic.start();
	    		cowMusic.setOnCompletionListener(completelistener);
	    		
	    	
	    		// The other two play buttons are hidden while this clip plays, so another sound
	    		// can't be started over it.
	    		cowPlayButton.setVisibility(View.INVISIBLE);
		    	cowStopButton.setVisibility(View.VISIBLE);
		    	birdPlayButton.setVisibility(View.INVISIBLE);
		    	roosterPlayButton.setVisibility(View.INVISIBLE);
		    	cow_volume_new=cow_volume_new-5;
		    	break;
	    	}
	    	
	    	case R.id.cowstop1:{
	    		// pause keeps the player in a started-then-paused state, from which seekTo and
	    		// start work directly; stop would require prepare before the next start.
	    		cowMusic.pause();
	    		cowPlayButton.setVisibility(View.VISIBLE);
		    	cowStopButton.setVisibility(View.INVISIBLE);
		    	birdPlayButton.setVisibility(View.VISIBLE);
		    	roosterPlayButton.setVisibility(View.VISIBLE);
		    	break;
	    	}

	    	
	    	case R.id.roosterplay1:{
	    	
	    		
	    		// Same plus-5 and minus-5 step as the cow case, using the rooster level.
	    		rooster_volume_new=rooster_volume_new+5;
				am.setStreamVolume(AudioManager.STREAM_MUSIC, rooster_volume_new, AudioManager.FLAG_SHOW_UI);
	    		
	    		Log.d("Rooster Sound",Integer.toString(rooster_volume_new));
	    		roosterMusic.seekTo(0);
	    		roosterMusic.start();
	    		roosterMusic.setOnCompletionListener(completelistener);
	    		
	    		roosterPlayButton.setVisibility(View.INVISIBLE);
		    	roosterStopButton.setVisibility(View.VISIBLE);
		    	birdPlayButton.setVisibility(View.INVISIBLE);
		    	cowPlayButton.setVisibility(View.INVISIBLE);
		    	rooster_volume_new=rooster_volume_new-5;
		    	break;
	    	
	    	}
	    	
	    	case R.id.roosterstop1:{
	    		roosterMusic.pause();
	    		roosterPlayButton.setVisibility(View.VISIBLE);
		    	roosterStopButton.setVisibility(View.INVISIBLE);
		    	birdPlayButton.setVisibility(View.VISIBLE);
		    	cowPlayButton.setVisibility(View.VISIBLE);
		    	break;
	    	}
	    	
	    	case R.id.birdplay1:{
	    		
	    		// Same plus-5 and minus-5 step as the cow case, using the bird level.
	    		bird_volume_new=bird_volume_new+5;
	    		am.setStreamVolume(AudioManager.STREAM_MUSIC, bird_volume_new, AudioManager.FLAG_SHOW_UI);
	    	Log.d("Bird Sound",Integer.toString(bird_volume_new));
	        birdMusic.seekTo(0);
	        birdMusic.start();
			birdMusic.setOnCompletionListener(completelistener);
	
			birdPlayButton.setVisibility(View.INVISIBLE);
			birdStopButton.setVisibility(View.VISIBLE);
		    cowPlayButton.setVisibility(View.INVISIBLE);
		    roosterPlayButton.setVisibility(View.INVISIBLE);
		    bird_volume_new=bird_volume_new-5;
	    	break;
	    	}
	    	
	    	case R.id.birdstop1:{
	    		birdMusic.pause();
	    		birdPlayButton.setVisibility(View.VISIBLE);
		    	birdStopButton.setVisibility(View.INVISIBLE);
		    	cowPlayButton.setVisibility(View.VISIBLE);
		    	roosterPlayButton.setVisibility(View.VISIBLE);
		    	break;
	    	}
	    		    	
	    }
	    }


	 /**
	  * One listener shared by all three players: it does not check which player finished and
	  * resets every play button to visible and every stop button to hidden.
	  */
	 private MediaPlayer.OnCompletionListener completelistener =
		        new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer mp) {
		        cowPlayButton.setVisibility(View.VISIBLE);
		        cowStopButton.setVisibility(View.INVISIBLE);
		        birdPlayButton.setVisibility(View.VISIBLE);
		        birdStopButton.setVisibility(View.INVISIBLE);
		        roosterPlayButton.setVisibility(View.VISIBLE);
		        roosterStopButton.setVisibility(View.INVISIBLE);
		    }
		};
		
	/**
	 * Reads the first row of fetchAllNotes. With no rows it calls createValues with nine 9s, the
	 * current stream volume and a new five-digit id; with rows it loads the three levels for the
	 * current channel, the initial volume and the id into fields. onCreate must have opened
	 * mDbHelper and assigned am first.
	 */
	public void fetchSounds(){
		Cursor c = mDbHelper.fetchAllNotes();
		startManagingCursor(c);

		Log.d(TAG,String.valueOf(c.getCount()));
		
		if (c.getCount()==0) {
			
			
			volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			long id=1;
			
			// Example: a clock value of 9876543210 gives the string "9876543210", whose last five
			// characters "43210" become the id; a string shorter than five characters falls back
			// to "12345" so substring can't go out of range.
			String randomvalue=""+System.currentTimeMillis();

             if(randomvalue.length() < 5) {randomvalue = "12345"; System.out.println("Value less than five");}
             String random=randomvalue.substring(randomvalue.length()-5, randomvalue.length());
             Log.d("Random2", random);
             Log.d("RANDOM",random);
             
			randomId=random;
			
			Log.d(TAG,String.valueOf(mDbHelper.createValues(9, 9, 9, 9, 9, 9, 9, 9, 9, volume,random)));
			
			c.close();
			// id is fixed at 1, so seeding a row always sets mRowId to 1.
			if (id > 0) {
				mRowId = id;
				 
			}
			
		}
		else if(c.getCount()>0)
		{
			// getCount is above zero here, so moveToFirst succeeds; only the first row is ever
			// read.
			c.moveToFirst();
			Log.d(TAG,"Hello !!");
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_COW)));
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_BIRD)));
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_ROOSTER)));
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_COW_EARPHONE_LEFT)));
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_LEFT)));
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_LEFT)));
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_COW_EARPHONE_RIGHT)));
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_RIGHT)));
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_RIGHT)));
			Log.d(TAG,c.getString(c.getColumnIndex(KEY_RANDOM)));
			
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
			String random= c.getString(c.getColumnIndex(KEY_RANDOM));
			// The single & evaluates both equals calls, but for these non-null strings it gives
			// the same result as the && tests in onCreate, so the levels match the clips that were
			// loaded.
			if(soundType.equals("EARPHONE") & soundChannel.equals("LEFT"))
			{
			// A column that is null or not a whole number makes Integer.valueOf throw
			// NumberFormatException, which propagates out of onCreate.
			cow_volume_new = Integer.valueOf(cowSoundEarphoneLeft);
			bird_volume_new = Integer.valueOf(birdSoundEarphoneLeft);
			rooster_volume_new = Integer.valueOf(roosterSoundEarphoneLeft);
			}
			else if(soundType.equals("EARPHONE") & soundChannel.equals("RIGHT"))
			{
				cow_volume_new = Integer.valueOf(cowSoundEarphoneRight);
				bird_volume_new = Integer.valueOf(birdSoundEarphoneRight);
				rooster_volume_new = Integer.valueOf(roosterSoundEarphoneRight);
			}
			else
			{
			cow_volume_new = Integer.valueOf(cowSound);
			bird_volume_new = Integer.valueOf(birdSound);
			rooster_volume_new = Integer.valueOf(roosterSound);
			}
			// The stored initialSound overrides the stream level read in onCreate.
			volume = Integer.valueOf(initialSound);
			randomId = random;
			
			Log.d(TAG,String.valueOf(cow_volume_new));
			Log.d("Ho",randomId);
			
			c.close();		
			
		}
		// Both branches close the cursor, so the activity must not requery it on restart.
		stopManagingCursor(c);
		
	}
		
}
