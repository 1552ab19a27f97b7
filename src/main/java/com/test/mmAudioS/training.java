/*
 * Plays three animal sound clips, each with a play button and a stop button. The recordings are
 * left-only, right-only or plain, chosen from the soundType and soundChannel extras. onCreate
 * picks the recordings, creates one MediaPlayer per clip and wires the six clip buttons to
 * onClick. onClick sets the music stream volume, restarts a clip and swaps button visibility so
 * that only one clip can be started at a time. The shared completion listener restores the idle
 * button layout, and onDestroy stops and releases the three players, which are reused for every
 * press until then.
 */
package com.test.mmAudioS;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class training extends Activity implements OnClickListener {
	
    private static final String TAG = "Training";
    /**
     * Created in onCreate and, within this class, used again only when onDestroy closes it.
     */
    private NotesDbAdapter mDbHelper;
	
	private Long mRowId;
	
	String soundType = "";
	String soundChannel = "";
	
	public TextView volume_label;
	public TextView volume_label_bird;
	public TextView volume_label_rooster;
	
	Button birdPlayButton;
	Button cowPlayButton;
	Button roosterPlayButton;
	
	Button birdStopButton;
	Button cowStopButton;
	Button roosterStopButton;
	
	/**
	 * One player per clip, created in onCreate from the raw resource that matches the channel.
	 */
	private MediaPlayer birdMusic;
    private MediaPlayer cowMusic;
    private MediaPlayer roosterMusic;
    
	    
	public static final String KEY_INITIALSOUND = "initialSound";
	public static final String KEY_COW = "cowSound";
	public static final String KEY_BIRD = "birdSound";
	public static final String KEY_ROOSTER = "roosterSound";
	
	public static final String KEY_COW_EARPHONE_LEFT = "cowSoundEarphoneLeft";
	public static final String KEY_BIRD_EARPHONE_LEFT = "birdSoundEarphoneLeft";
	public static final String KEY_ROOSTER_EARPHONE_LEFT = "roosterSoundEarphoneLeft";

	public static final String KEY_COW_EARPHONE_RIGHT = "cowSoundEarphoneRight";
	public static final String KEY_BIRD_EARPHONE_RIGHT = "birdSoundEarphoneRight";
	public static final String KEY_ROOSTER_EARPHONE_RIGHT = "roosterSoundEarphoneRight";
    
	int volume;
	/**
	 * Per-clip base volume, set to 10 in onCreate. Each play press lifts it by 5 to set the stream
	 * volume and then takes the 5 back off.
	 */
	int cow_volume_new;
	int bird_volume_new;
	int rooster_volume_new;
	int volume_new;
	
	private AudioManager am;
	
	/**
	 * Shared by all three players: whichever clip finishes, every play button is shown and every
	 * stop button hidden. This matches the layout before any clip started, since the buttons let
	 * only one clip play at a time.
	 */
	private MediaPlayer.OnCompletionListener completelistener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			
			cowPlayButton.setVisibility(View.VISIBLE);
			cowStopButton.setVisibility(View.INVISIBLE);
			birdPlayButton.setVisibility(View.VISIBLE);
			birdStopButton.setVisibility(View.INVISIBLE);
			roosterPlayButton.setVisibility(View.VISIBLE);
			roosterStopButton.setVisibility(View.INVISIBLE);
		}
	};
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
		        
		// Both branches read the choices from the intent, so a recreated screen gets the same
		// recordings even though onSaveInstanceState saves nothing of its own.
		if(savedInstanceState == null) {
			if (this.getIntent().getExtras() != null) {
				soundType = this.getIntent().getExtras().getString("soundType", "");
				soundChannel = this.getIntent().getExtras().getString("soundChannel", "");
			}
		} else if (this.getIntent().getExtras() != null) {
			soundType = this.getIntent().getExtras().getString("soundType", "");
			soundChannel = this.getIntent().getExtras().getString("soundChannel", "");
		}
	   
	   setContentView(R.layout.training);
		
	   mDbHelper = new NotesDbAdapter(this);
		
		// Free field arrives with channel MONO and falls through to the plain recordings, as does
		// any other pair.
		if(soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
			cowMusic = MediaPlayer.create(this, R.raw.cownewleft);
			birdMusic = MediaPlayer.create(this, R.raw.birdnewleft);
			roosterMusic = MediaPlayer.create(this, R.raw.rooster2left);
		} else if(soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
			cowMusic = MediaPlayer.create(this, R.raw.cownewright);
			birdMusic = MediaPlayer.create(this, R.raw.birdnewright);
			roosterMusic = MediaPlayer.create(this, R.raw.rooster2right);
		} else {
			cowMusic = MediaPlayer.create(this, R.raw.cownew);
			birdMusic = MediaPlayer.create(this, R.raw.birdnew);
			roosterMusic = MediaPlayer.create(this, R.raw.rooster2);
		}
		
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		Button back_menu = (Button) findViewById(R.id.back_menu);
		back_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	    cowPlayButton = (Button) findViewById(R.id.cowplay1);
	    cowPlayButton.setOnClickListener(this); 
	    
	    cowStopButton = (Button) findViewById(R.id.cowstop1); 
	    cowStopButton.setOnClickListener(this);
	    // Stop buttons start hidden; each one appears only while its clip is playing.
	    cowStopButton.setVisibility(View.INVISIBLE);
	    
	    birdPlayButton = (Button) findViewById(R.id.birdplay1);
	    birdPlayButton.setOnClickListener(this);
	    
	    birdStopButton = (Button) findViewById(R.id.birdstop1);
	    birdStopButton.setOnClickListener(this);
	    birdStopButton.setVisibility(View.INVISIBLE);
	    
	    roosterPlayButton = (Button) findViewById(R.id.roosterplay1);
	    roosterPlayButton.setOnClickListener(this);
	    
	    roosterStopButton = (Button) findViewById(R.id.roosterstop1);
	    roosterStopButton.setOnClickListener(this);
	    roosterStopButton.setVisibility(View.INVISIBLE);
	    
	    cow_volume_new = 10;
	    bird_volume_new = 10;
	    rooster_volume_new = 10;
	    
    }
    
    
    
    /**
     * Empty; nothing in this class calls it.
     */
    public void fetchSounds() {
    }
    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
    
    /**
     * The players are created only in onCreate, so they are stopped and released only when the
     * screen is destroyed.
     */
    @Override
	protected void onDestroy() {
	    super.onDestroy();
	    try { 
	    	// A failure to close is printed and ignored, so the players below are still released.
	    	mDbHelper.close();
	    } catch(Exception e) {
	    	e.printStackTrace();
	    }
	    // A playing clip is stopped before release; a paused or finished one is released directly.
	    if(cowMusic.isPlaying()) {
	    	cowMusic.stop();	
		}
	    cowMusic.release();
	    if(roosterMusic.isPlaying()) {
	    	roosterMusic.stop();	
		}
	    roosterMusic.release();
	    if(birdMusic.isPlaying()) {
	    	birdMusic.stop();	
		}
	    birdMusic.release();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
	    	case R.id.cowplay1:
	    		
	    		// Example: 10 + 5 sets the music stream to index 15, and FLAG_PLAY_SOUND plays the
	    		// volume-change tone. The subtraction at the end of this case returns the field to
	    		// 10, so every press uses 15.
	    		cow_volume_new += 5;
	    		
	    		am.setStreamVolume(AudioManager.STREAM_MUSIC, cow_volume_new, AudioManager.FLAG_PLAY_SOUND);
	    		Log.d("Cow Sound", Integer.toString(cow_volume_new));
	    		
	    		// The clip may have been paused midway by its stop button, so it is rewound to
	    		// play from the beginning.
	    		cowMusic.seekTo(0);
				cowMusic.start();
				cowMusic.setOnCompletionListener(completelistener);
				cowPlayButton.setVisibility(View.INVISIBLE);
				cowStopButton.setVisibility(View.VISIBLE);
				
				// Hiding the other play buttons keeps a second clip from starting over this one;
				// their stop buttons are already hidden.
				birdPlayButton.setVisibility(View.INVISIBLE);
				
				roosterPlayButton.setVisibility(View.INVISIBLE);
				
				cow_volume_new -= 5;
				break;
				
	    	case R.id.cowstop1:
				// pause rather than stop leaves the player able to seek and start again on the
				// next press without being prepared anew.
				cowMusic.pause();
				cowPlayButton.setVisibility(View.VISIBLE);
				cowStopButton.setVisibility(View.INVISIBLE);
				
				// Shows again the play buttons that the cow play press hid.
				birdPlayButton.setVisibility(View.VISIBLE);
				
				roosterPlayButton.setVisibility(View.VISIBLE);
				break;
				
	    	case R.id.roosterplay1:
	    		// Same volume lift and restore as the cow clip, using this clip's own field.
	    		rooster_volume_new += 5;
	    		
	    		am.setStreamVolume(AudioManager.STREAM_MUSIC, rooster_volume_new, AudioManager.FLAG_PLAY_SOUND);
	    		Log.d("Rooster Sound", Integer.toString(rooster_volume_new));
	    		
	    		roosterMusic.seekTo(0);
				roosterMusic.start();
				roosterMusic.setOnCompletionListener(completelistener);
				roosterPlayButton.setVisibility(View.INVISIBLE);
				roosterStopButton.setVisibility(View.VISIBLE);
				
				birdPlayButton.setVisibility(View.INVISIBLE);
				
				cowPlayButton.setVisibility(View.INVISIBLE);
				
				rooster_volume_new -= 5;
				break;
				
	    	case R.id.roosterstop1:
				// Same as the cow stop case: pause, then show all three play buttons again.
				roosterMusic.pause();
				roosterPlayButton.setVisibility(View.VISIBLE);
				roosterStopButton.setVisibility(View.INVISIBLE);
				
				birdPlayButton.setVisibility(View.VISIBLE);
				
				cowPlayButton.setVisibility(View.VISIBLE);
				break;
				
	    	case R.id.birdplay1:
	    		// Same volume lift and restore as the cow clip, using this clip's own field.
	    		bird_volume_new += 5;
	    		
	    		am.setStreamVolume(AudioManager.STREAM_MUSIC, bird_volume_new, AudioManager.FLAG_PLAY_SOUND);
	    		Log.d("Bird Sound", Integer.toString(bird_volume_new));
				
	    		birdMusic.seekTo(0);
				birdMusic.start();
				birdMusic.setOnCompletionListener(completelistener);
				birdPlayButton.setVisibility(View.INVISIBLE);
				birdStopButton.setVisibility(View.VISIBLE);
				
				cowPlayButton.setVisibility(View.INVISIBLE);
				
				roosterPlayButton.setVisibility(View.INVISIBLE);
				
				bird_volume_new -= 5;
				break;
				
	    	case R.id.birdstop1:
				// Same as the cow stop case: pause, then show all three play buttons again.
				birdMusic.pause();
				birdPlayButton.setVisibility(View.VISIBLE);
				birdStopButton.setVisibility(View.INVISIBLE);
				
				cowPlayButton.setVisibility(View.VISIBLE);
				
				roosterPlayButton.setVisibility(View.VISIBLE);
				break;
	    	// The back button has its own listener, so only the six clip buttons reach this
	    	// switch.
	    	default:
				break;
		}
	}
	
}
