/*
 * Runs a nine-item listening test. Each item shows a cow, rooster or bird picture, plays that
 * animal's sound at its calibrated level plus five, and records a pass or a fail. onCreate uses
 * the launching intent to choose free-field or left/right earphone sound files, loads the matching
 * levels through fetchSounds and shows the first item. onClick then handles play, answer, undo and
 * exit, and the completion listener brings the buttons back after each sound. Answers are filed by
 * animal into fixed slots (cow 0-2, rooster 3-5, bird 6-8), whatever order the items are shown in.
 * After the ninth answer updateImage switches to a results screen that collects ear, gender, age,
 * group and child number and can store one encoded result string.
 */
package com.test.mmAudioS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("NewApi")
public class startTest extends Activity  implements View.OnClickListener{
	
	private AudioManager am;
	public Context mContext;
	
	//Component declaration
	Button playSound, repeatSound, ok, fail, cancel, back;
	/**
	 * Declared here but never assigned or shown by the code in this class.
	 */
	ProgressDialog dialogF;
	TextView animalCount;
	private ImageView img;
	
	//Media Player Declaration
	private MediaPlayer cowMusic;
	private MediaPlayer roosterMusic;
	private MediaPlayer birdMusic;
	
	//Image Declaration
	private Bitmap cowDraw ;
	private Bitmap birdDraw;
	private Bitmap roosterDraw;
	
    private NotesDbAdapter mDbHelper;
    public static final String KEY_ROWID = "_id";
    public static final String KEY_INITIALSOUND = "initialSound";
    public static final String KEY_COW = "cowSound";
    public static final String KEY_BIRD = "birdSound";
    public static final String KEY_ROOSTER = "roosterSound"; 
    
    /**
     * The earphone-left and earphone-right column names hold separate calibrated levels, which
     * fetchSounds reads when the matching earphone mode is active.
     */
    public static final String KEY_COW_EARPHONE_LEFT = "cowSoundEarphoneLeft";
    public static final String KEY_BIRD_EARPHONE_LEFT = "birdSoundEarphoneLeft";
    public static final String KEY_ROOSTER_EARPHONE_LEFT = "roosterSoundEarphoneLeft"; 
    
    public static final String KEY_COW_EARPHONE_RIGHT = "cowSoundEarphoneRight";
    public static final String KEY_BIRD_EARPHONE_RIGHT = "birdSoundEarphoneRight";
    public static final String KEY_ROOSTER_EARPHONE_RIGHT = "roosterSoundEarphoneRight";
    
    public static final String KEY_RANDOM = "randomValue";
    private Long mRowId;
    private NotesDbAdapter uploadDb;
    
	/**
	 * Set by fetchSounds either from the current music stream volume or from the stored initial
	 * level.
	 */
	int volume;
	int volume_new;
	/**
	 * The current mode's calibrated levels, used as music stream volumes; 9 stays in effect when
	 * fetchSounds creates a new row. onClick raises each one by 5 only while a sound is being
	 * started.
	 */
	int cow_volume_new = 9;
	int bird_volume_new = 9;
	int rooster_volume_new = 9;
	/**
	 * Next free result slot for each animal: cows fill 0-2, roosters 3-5 and birds 6-8. Because
	 * Images holds exactly three of each animal, every counter stays inside its own block of
	 * three.
	 */
	int cowCount = 0;
	int roosterCount = 3;
	int birdCount = 6;
	/**
	 * Five-character reference id, replaced by fetchSounds with the stored or newly generated
	 * value and placed at the front of the saved levels string.
	 */
	String randomId= "AA";
	/**
	 * Ear "1"/"2" and Gender "b"/"g" are the only values the save check accepts. Age 0 means no
	 * age has been chosen yet.
	 */
	String Ear = "n"; String Gender = "z"; String childNumber = "0"; String groupNumber = "0"; int Age = 0;
	/**
	 * Gates the answer buttons: true once the current item's sound has been started (or after an
	 * undo), false again after an answer.
	 */
	Boolean Play_Flag = false;
	
	private TextView[] greenIndicators = new TextView[9];
	private TextView[] redIndicators = new TextView[9];
	private int testCounter = 0;
	/**
	 * Animal code per test position: 1 = cow, 2 = rooster, 3 = bird.
	 */
	private int[] Images = new int[9];
	private int[] testResults = new int[9];
	/**
	 * testOutput holds "+"/"-" for the results grid, and testOutputUpload holds "1"/"0" for the
	 * saved string, both indexed by result slot rather than by test position.
	 */
	private String[] testOutput = new String[9];
	private String[] testOutputUpload = new String[9];
	
	String latitude;
	String longitude;
	LocationListener locationListener;
	LocationManager locationManager;
	private static final String TAG = "Calib";
	
	/**
	 * Raw mode strings from the intent ("EARPHONE", "LEFT", "RIGHT"), and the one-letter codes
	 * written into the saved result.
	 */
	String soundType = ""; 
	String soundChannel = "";
	String soundTypeForSavedResult = "";
	String soundChannelForSavedResult = "";
	
	private View.OnClickListener radio_listener = new View.OnClickListener() {
		public void onClick(View v) {
			Toast.makeText(mContext, "Left", Toast.LENGTH_SHORT).show();
		}
	};
	
	protected void onSaveInstanceState(Bundle outState) {
    
	    super.onSaveInstanceState(outState);
	  }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// for changing whether it is earphone / free setting
		if(savedInstanceState==null) {
			// Both branches read the same intent extras. Missing extras leave both strings empty,
			// and empty strings select the free-field sounds below.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				soundType = extras.getString("soundType", "");
				soundChannel = extras.getString("soundChannel", "");
			}
		} else if (getIntent().getExtras() != null) {
			soundType = getIntent().getExtras().getString("soundType", "");
			soundChannel = getIntent().getExtras().getString("soundChannel", "");
		}
		
		setContentView(R.layout.starttest);
		
		cowDraw = BitmapFactory.decodeResource(getResources(), R.drawable.cowbig);
		birdDraw = BitmapFactory.decodeResource(getResources(), R.drawable.birdbig);
		roosterDraw = BitmapFactory.decodeResource(getResources(), R.drawable.roosterbig);
        
		 for (int i = 0; i < testResults.length; i++) {
			testResults[i] = 0;
		 }
		 for (int i = 0; i < testResults.length; i++) {
			testOutput[i] = "0";
		 }
		
		// Pool of Images
		for (int i = 0; i < 3; i++) {
			// These loops fill a pool of three of each animal, but every slot is then overwritten
			// by the fixed order below, which also has three of each.
			Images[i] = 1;
		}
		for (int j = 3; j < 6; j++) {
			Images[j] = 2;
		}
		for (int k = 6; k < 9; k++) {
			Images[k] = 3;
		}
		
		// Initializing Images
		
		Images[0] = 1;
		Images[1] = 2;
		Images[2] = 3;
		Images[3] = 2;
		Images[4] = 1;
		Images[5] = 3;

		Images[6] = 1;
		Images[7] = 3;
		Images[8] = 2;
		
		//Database
        mDbHelper = new NotesDbAdapter(this);
        // The database must be open before fetchSounds runs, because fetchSounds reads the first
        // row or creates it.
        mDbHelper.open();
    	uploadDb = mDbHelper;
        
    	//Button Back

		Button back_menu = (Button) findViewById(R.id.back_menu);
		back_menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();

			}
		});
		
        
        // Media Player for Different case
		if(soundType.equals("EARPHONE") && soundChannel.equals("LEFT")) {
			// Each mode loads its own set of three sound files and sets the codes saved with the
			// result: E/L, E/R, or F/M for free field.
			cowMusic = MediaPlayer.create(this, R.raw.cownewleft);
			birdMusic = MediaPlayer.create(this, R.raw.birdnewleft);
			roosterMusic = MediaPlayer.create(this, R.raw.rooster2left);
			soundTypeForSavedResult = "E";
			soundChannelForSavedResult = "L";
		}
		
		else if (soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")) {
			cowMusic = MediaPlayer.create(this, R.raw.cownewright);
			birdMusic = MediaPlayer.create(this, R.raw.birdnewright);
			roosterMusic = MediaPlayer.create(this, R.raw.rooster2right);
			soundTypeForSavedResult = "E";
			soundChannelForSavedResult = "R";
		}
		else {
			cowMusic = MediaPlayer.create(this, R.raw.cownew);
	        birdMusic = MediaPlayer.create(this, R.raw.birdnew);
	        roosterMusic = MediaPlayer.create(this, R.raw.rooster2);
	        soundTypeForSavedResult = "F";
			soundChannelForSavedResult = "M";
		}
        
        //Audio Manager
        
    	am =(AudioManager)getSystemService(AUDIO_SERVICE);
    	// The AudioManager has to be in place before fetchSounds, because its first-run branch
    	// reads the current music stream volume.
    	Log.d("D","Fetch Start");
    	fetchSounds();
        //Button initialization
    	
    	playSound = (Button) findViewById(R.id.play);
    	// Play, repeat, ok, fail, cancel and back all go through the activity's own onClick, which
    	// switches on the view id.
    	playSound.setOnClickListener(this);
        
        repeatSound = (Button) findViewById(R.id.repeat);
        repeatSound.setOnClickListener(this);
        
        ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        
        fail = (Button) findViewById(R.id.fail);
        fail.setOnClickListener(this);
        
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(this);
        
        //Animal Count
        
        animalCount  = (TextView) findViewById(R.id.animalCount);
        
        //Image Initialization
        
        img = (ImageView)findViewById(R.id.imageTest);
    	
        
        //Views
 
        greenIndicators[0] = (TextView) findViewById(R.id.ResultCount1);
        // INVISIBLE hides the indicator but keeps its layout space. An indicator turns green or
        // red when its item is answered.
        greenIndicators[0].setVisibility(View.INVISIBLE);
        
        greenIndicators[1] = (TextView) findViewById(R.id.ResultCount2);
        greenIndicators[1].setVisibility(View.INVISIBLE);
        
        greenIndicators[2] = (TextView) findViewById(R.id.ResultCount3);
        greenIndicators[2].setVisibility(View.INVISIBLE);
        
        greenIndicators[3] = (TextView) findViewById(R.id.ResultCount4);
        greenIndicators[3].setVisibility(View.INVISIBLE);
        
        greenIndicators[4] = (TextView) findViewById(R.id.ResultCount5);
        greenIndicators[4].setVisibility(View.INVISIBLE);

        greenIndicators[5] = (TextView) findViewById(R.id.ResultCount6);
        greenIndicators[5].setVisibility(View.INVISIBLE);
        
        greenIndicators[6] = (TextView) findViewById(R.id.ResultCount7);
        greenIndicators[6].setVisibility(View.INVISIBLE);
        
        greenIndicators[7] = (TextView) findViewById(R.id.ResultCount8);
        greenIndicators[7].setVisibility(View.INVISIBLE);
        
        greenIndicators[8] = (TextView) findViewById(R.id.ResultCount9);
        greenIndicators[8].setVisibility(View.INVISIBLE);
        
        //Red Indicators
        
        redIndicators[0] = (TextView) findViewById(R.id.ResultCount1red);
        redIndicators[0].setVisibility(View.INVISIBLE);
        
        redIndicators[1] = (TextView) findViewById(R.id.ResultCount2red);
        redIndicators[1].setVisibility(View.INVISIBLE);
        
        redIndicators[2] = (TextView) findViewById(R.id.ResultCount3red);
        redIndicators[2].setVisibility(View.INVISIBLE);
        
        redIndicators[3] = (TextView) findViewById(R.id.ResultCount4red);
        redIndicators[3].setVisibility(View.INVISIBLE);
        
        redIndicators[4] = (TextView) findViewById(R.id.ResultCount5red);
        redIndicators[4].setVisibility(View.INVISIBLE);

        redIndicators[5] = (TextView) findViewById(R.id.ResultCount6red);
        redIndicators[5].setVisibility(View.INVISIBLE);
        
        redIndicators[6] = (TextView) findViewById(R.id.ResultCount7red);
        redIndicators[6].setVisibility(View.INVISIBLE);
        
        redIndicators[7] = (TextView) findViewById(R.id.ResultCount8red);
        redIndicators[7].setVisibility(View.INVISIBLE);
        
        redIndicators[8] = (TextView) findViewById(R.id.ResultCount9red);
        redIndicators[8].setVisibility(View.INVISIBLE);
        
		// Shows the picture for position 0. The position number text is only updated later, by
		// updateImage.
		startTest();
	}
	
	@Override
	protected void onDestroy() 
	{
	
	super.onDestroy();
	
	try {
        // The close is wrapped so that a failure is printed and the players below are still
        // released.
        mDbHelper.close();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	
		// The players are only created in onCreate, so they are released only when the screen
		// is destroyed.
		if(cowMusic.isPlaying())
		{
			cowMusic.stop();
		}
	    cowMusic.release();
	    if(roosterMusic.isPlaying())
		{
			roosterMusic.stop();
		}
	    roosterMusic.release();
	    if(birdMusic.isPlaying())
		{
			birdMusic.stop();
		}
	    birdMusic.release();

}
	/**
	 * Picks the picture for the current position from the animal code, leaving the image unchanged
	 * for any other code.
	 */
	public void startTest() {
		if (Images[testCounter] == 1)
			img.setImageBitmap(cowDraw);
		if (Images[testCounter] == 2)
			img.setImageBitmap(roosterDraw);
		if (Images[testCounter] == 3)
			img.setImageBitmap(birdDraw);
	}
	
	public void updateImage() {
		Log.d(TAG, String.valueOf(testCounter));
		// After the ninth answer testCounter is 9, so this guard keeps Images from being read past
		// its end.
		if(testCounter < 9) {
			animalCount.setText(Integer.toString(testCounter+1));
		
			if(Images[testCounter]==1) 
				img.setImageBitmap(cowDraw);
			else if(Images[testCounter]==2) 
				img.setImageBitmap(roosterDraw);
			else if(Images[testCounter]==3) 
				img.setImageBitmap(birdDraw);
		}
		Log.d("HOHO1", testOutput[0]);
		// From here on the activity's layout is replaced by the results screen, so the test
		// buttons and indicators held in fields no longer belong to the visible layout.
		if(testCounter>8) {
			Log.d("HOHO2", testOutput[0]);
			for(int i = 0; i < testOutput.length; i++) {
				Log.d("HlHl", testOutput[i]);
			}
			setContentView(R.layout.results);
			// The grid shows the slots by animal: c1-c3 are the cow slots, r1-r3 the rooster slots
			// and b1-b3 the bird slots.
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
			
			String random;
			
			Log.d("Random", randomId);
			// When randomId is the "AB" literal, a new id is taken from the last five digits of
			// the clock in milliseconds and written back with updateRandom for row 1. Otherwise
			// the stored id is used as it is.
			if(randomId == "AB") {
				String randomvalue = "" + System.currentTimeMillis();
				if(randomvalue.length() < 5)
				{
					// The "12345" fallback keeps the five-character substring below inside the
					// string's bounds.
					randomvalue = "12345";
					System.out.println("Value less than five");
				}
				random = randomvalue.substring(randomvalue.length() - 5, randomvalue.length());
				Log.d("Random2", random);
				Log.d("RANDOM", random); 
				mDbHelper.updateRandom(1, random);
			}
			else
			{
				random = randomId;
				Log.d("RANDOM123", random);
			}	
			
			// Reference: id followed by the l, m and h sound levels
			TextView view = (TextView) findViewById(R.id.reference);
			String soundLevels = random + "l"+String.valueOf(cow_volume_new) + "m"+String.valueOf(rooster_volume_new) + "h"+String.valueOf(bird_volume_new);
			// Each group is the animal letter followed by its three slot values, so cow answers
			// pass, fail, pass give "l101".
			String cowValue = "l"+testOutputUpload[0] + testOutputUpload[1] + testOutputUpload[2];
			String roosterValue = "m"+testOutputUpload[3] + testOutputUpload[4] + testOutputUpload[5];
			String birdValue = "h"+testOutputUpload[6] + testOutputUpload[7] + testOutputUpload[8];
		
			TextView radio_textview = (TextView) findViewById(R.id.TextView01);
			RadioButton radio_left = (RadioButton) findViewById(R.id.radio_left);
		    RadioButton radio_right = (RadioButton) findViewById(R.id.radio_right);
		    
		    radio_textview.setVisibility(View.VISIBLE);
		    radio_left.setVisibility(View.VISIBLE);
		    radio_right.setVisibility(View.VISIBLE);
		    
		    // In earphone mode Ear follows the channel ("2" left, "1" right) and the radio buttons
		    // are hidden and disabled. In free-field mode the tester must pick the ear, and each
		    // radio click sets Ear.
		    if (soundType.equals("EARPHONE")) {

		    	if (soundChannel.equals("LEFT")) {
		    		Ear = "2";
		    		radio_left.setChecked(true);
			    	radio_right.setChecked(false);
				}
				else if (soundChannel.equals("RIGHT")) {
					Ear = "1";
					radio_left.setChecked(false);
			    	radio_right.setChecked(true);
				}
				else {
					Ear = "0";
					radio_left.setChecked(false);
			    	radio_right.setChecked(false);
				}
		    	radio_textview.setVisibility(View.INVISIBLE);
		    	radio_left.setVisibility(View.INVISIBLE);
		    	radio_right.setVisibility(View.INVISIBLE);
		    	
		    	radio_left.setEnabled(false);
		    	radio_right.setEnabled(false);
		    	
				
			}
			else {
				radio_left.setOnClickListener(new View.OnClickListener() {

					  public void onClick(View v) {

					    Ear = "2";
					    Toast.makeText(startTest.this, "Left", Toast.LENGTH_SHORT).show();
					    Log.d(TAG, "Left");
				}
			});

				radio_right.setOnClickListener(new View.OnClickListener() {

					  public void onClick(View v) {

					    Ear = "1";
					    Toast.makeText(startTest.this, "Right", Toast.LENGTH_SHORT).show();
					    Log.d(TAG , "Right");
				}
			
			});
			}
		    TextView ageText = (TextView) findViewById(R.id.age);
		    // The label starts at "1", but Age stays 0 until the seek bar moves, so the save check
		    // below needs the bar to be moved at least once.
		    ageText.setText("1");
			
		    RadioButton radio_girl = (RadioButton) findViewById(R.id.radio_girl);
		    RadioButton radio_boy = (RadioButton) findViewById(R.id.radio_boy);
		    
		    radio_girl.setOnClickListener(new View.OnClickListener() {

				  public void onClick(View v) {

				    Gender = "g";
				    Toast.makeText(startTest.this, "Girl", Toast.LENGTH_SHORT).show();
				    Log.d(TAG, "Left");
			}
		});

			radio_boy.setOnClickListener(new View.OnClickListener() {

				  public void onClick(View v) {

				    Gender = "b";
				    Toast.makeText(startTest.this, "Boy", Toast.LENGTH_SHORT).show();
				    Log.d(TAG , "Right");
			}
		
		});

			SeekBar ageBar = (SeekBar) findViewById(R.id.seekage);
			ageBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
					// Age takes the bar's current progress, and the label shows the same number.
					Age = ageBar.getProgress();
					ageText.setText(Integer.toString(Age));
				}

				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				public void onStopTrackingTouch(SeekBar seekBar) {

				}

			});

				
			// When the static flag menu.isSecKeyCorrect is false, only the discard button works:
			// the save and delete buttons are hidden and the database is closed at once.
			if(!menu.isSecKeyCorrect) {
			Button uploadButton2 = (Button) findViewById(R.id.upload2);
			uploadButton2.setText("Don't Store Result");
		    uploadButton2.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	finish();
		        	}
		      	});
		    
				Button uploadButtonlater = (Button) findViewById(R.id.uploadlater);
				uploadButtonlater.setVisibility(View.INVISIBLE);
				
				Button deleteLater = (Button) findViewById(R.id.backbutton);
				deleteLater.setVisibility(View.INVISIBLE);
			try {
		        	mDbHelper.close();
				}
			catch (Exception e) {
					e.printStackTrace();
			}
				
			}
			else {
				Button uploadButton2 = (Button) findViewById(R.id.upload2);
				uploadButton2.setText("Don't Store Result");
			    uploadButton2.setOnClickListener(new View.OnClickListener() {
			        public void onClick(View v) {
			        	finish();
			        	}
			      	});
				
				
				Button deleteLater = (Button) findViewById(R.id.backbutton);
				deleteLater.setVisibility(View.INVISIBLE);
				
		    // Saving runs only from this button, and only after every field passes the checks
		    // below.
		    Button uploadButtonlater = (Button) findViewById(R.id.uploadlater);
		    uploadButtonlater.setOnClickListener(new View.OnClickListener() {
		    	
		        public void onClick(View v) {
		        	EditText childNumberText = (EditText) findViewById(R.id.childnumbervalue);
					childNumber = childNumberText.getText().toString();
					// Every run of characters that are not letters or digits is removed, so "A-12
					// " becomes "A12"; an entry of only symbols ends up empty and is rejected.
					childNumber = childNumber.replaceAll("[^a-zA-Z0-9]+","");

					
					EditText groupNumberText = (EditText) findViewById(R.id.groupnumbervalue);
					groupNumber = groupNumberText.getText().toString();
					groupNumber = groupNumber.replaceAll("[^a-zA-Z0-9]+","");

					// Checks run in order (child number, group number, age, gender, ear), and any
					// failure shows the same toast and saves nothing.
					if(childNumber == null || childNumber.equals("")) {
						Toast.makeText(startTest.this, "Select Tested Ear, Gender, Age, Group Number and Child Number as Required", Toast.LENGTH_SHORT).show();
					}
					else if(groupNumber == null || groupNumber.equals("")) {
						Toast.makeText(startTest.this, "Select Tested Ear, Gender, Age, Group Number and Child Number as Required", Toast.LENGTH_SHORT).show();
					}
					else if(Age == 0)
						Toast.makeText(startTest.this, "Select Tested Ear, Gender, Age, Group Number and Child Number as Required", Toast.LENGTH_SHORT).show();
					else if(!(Gender == "b" || Gender == "g"))
						Toast.makeText(startTest.this, "Select Tested Ear, Gender, Age, Group Number and Child Number as Required", Toast.LENGTH_SHORT).show();
					else if(!(Ear == "1" || Ear == "2"))
						Toast.makeText(startTest.this, "Select Tested Ear, Gender, Age, Group Number and Child Number as Required", Toast.LENGTH_SHORT).show();
					else {
				    	Log.i(getClass().getSimpleName(), "send  task - start");
				    	Log.i(getClass().getSimpleName(), "send  task - Middle");
				    	
				    	// The timestamp is year, month and day, an underscore, then hours, minutes
				    	// and seconds, in the default time zone.
				    	String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
						// Query-style key=value pairs joined with "&", for example
						// "mode=A&xd=48213l9m9h9&xl=l101&xm=m011&xh=h110&xn=2&...".
						String url = "mode=A&xd=" + soundLevels + "&xl=" + cowValue +"&xm=" + roosterValue +"&xh=" + birdValue + "&xn=" + Ear + "&GroupNumber=" + groupNumber + "&ChildNumber=" + childNumber +"&Gender=" + Gender + "&age=" + Integer.toString(Age) + "&lat=" + latitude + "&long=" + longitude + "&timestamp="+timeStamp + "&soundtype=" + soundTypeForSavedResult + "&soundchannel=" + soundChannelForSavedResult;
						
						// Store the result locally and on the SD card
						mDbHelper.createResultTable(url);
						// The database is closed right after storing; onDestroy closes it again
						// inside its try block.
						mDbHelper.close();
			       
	        			// The same string is passed to WriteSDCard along with the group number and
	        			// "mmtest_data".
	        			WriteSDCard writeSDCard = new WriteSDCard();
	        			writeSDCard.writeToSDFile(url, groupNumber,"mmtest_data");
		        
	        			Log.d("Check","Ho po 2");

	        			// The results form is then replaced by a confirmation screen whose only
	        			// button ends the activity.
	        			setContentView(R.layout.finishresult1);
				        		
				        TextView success = (TextView) findViewById(R.id.success1);
				        success.setText(R.string.resultssaved);
			        	Log.d("Check","Ho po 3");

			            Button returnButton = (Button) findViewById(R.id.upload3);				            
			            returnButton.setOnClickListener(new View.OnClickListener() {
			                 public void onClick(View v) {
			                	 finish();
			             }});
				        Log.i(getClass().getSimpleName(), "send  task - end");
					}
		    }
		    });
			}
		}
	}

 // Loads the calibrated sound levels and the reference id from the database
	public void fetchSounds() {
		// Only the first row of the cursor is ever read. Its column values are strings, which are
		// converted to ints below.
		Cursor c = mDbHelper.fetchAllNotes();
	 	// Managing the cursor ties it to the activity's lifecycle until stopManagingCursor is
	 	// called at the end.
	 	startManagingCursor(c);
		Log.d(TAG, String.valueOf(c.getCount()));

		String randomvalue, random;
	 	long id;
	 	
        // On first run one row is created with 9 for every level and the current music stream
        // volume. The level fields keep their default of 9. The reference id is the last five
        // digits of the current time in milliseconds, e.g. a value ending in 48213 gives "48213".
        if(c.getCount() == 0)
        {
            id = 1;
            volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
    		
    		// The clock value has far more than five digits, so the substring keeps only its last
    		// five.
    		randomvalue = "" + System.currentTimeMillis();
			if(randomvalue.length() < 5)
			{
				randomvalue = "12345";
				System.out.println("Value less than five");
			}
			
			random = randomvalue.substring(randomvalue.length() - 5, randomvalue.length());
			Log.d("Random2", random);
			Log.d("RANDOM", random); 
			randomId  = random;
    		
        	// The nine level columns all start at 9, followed by the current stream volume and the
        	// new id; the returned value is only logged.
        	Log.d(TAG, String.valueOf(mDbHelper.createValues(9,9,9,9,9,9,9,9,9,volume, random)));
            c.close();
            if (id > 0) {
            	mRowId = id;
            }
        }
        
        else if(c.getCount() > 0)
        {
        	// Later rows, if any, are ignored.
        	c.moveToFirst();
        	Log.d(TAG,"Hello !!");
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_COW)));
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_BIRD)));
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_ROOSTER)));
        	
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_COW_EARPHONE_LEFT)));
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_LEFT)));
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_LEFT)));
        	
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_COW_EARPHONE_RIGHT)));
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_RIGHT)));
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_RIGHT)));
        
        	Log.d(TAG, c.getString(c.getColumnIndex(KEY_RANDOM)));
        	String cowSound =  c.getString(c.getColumnIndex(KEY_COW));
        	String birdSound =  c.getString(c.getColumnIndex(KEY_BIRD));
        	String roosterSound =  c.getString(c.getColumnIndex(KEY_ROOSTER));
        	
        	String cowSoundEarphoneLeft =  c.getString(c.getColumnIndex(KEY_COW_EARPHONE_LEFT));
        	String birdSoundEarphoneLeft =  c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_LEFT));
        	String roosterSoundEarphoneLeft =  c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_LEFT));
        	
        	String cowSoundEarphoneRight =  c.getString(c.getColumnIndex(KEY_COW_EARPHONE_RIGHT));
        	String birdSoundEarphoneRight =  c.getString(c.getColumnIndex(KEY_BIRD_EARPHONE_RIGHT));
        	String roosterSoundEarphoneRight =  c.getString(c.getColumnIndex(KEY_ROOSTER_EARPHONE_RIGHT));
        	
        	String initialSound =  c.getString(c.getColumnIndex(KEY_INITIALSOUND));
        	String randomvalue1 =  c.getString(c.getColumnIndex(KEY_RANDOM));
        	
        	// A single & evaluates both equals calls, which gives the same result as && here. The
        	// mode split matches onCreate's, so the levels read here belong to the sound files
        	// loaded there.
        	if(soundType.equals("EARPHONE") & soundChannel.equals("LEFT"))
        	{
        		// Integer.valueOf throws NumberFormatException if a stored value is null or not a
        		// whole number, which would stop onCreate.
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
        	
        	// The initial stream level and the reference id come from the same row, whatever the
        	// mode.
        	volume = Integer.valueOf(initialSound);
        	randomId = randomvalue1;
        	
        	
        	Log.d(TAG, String.valueOf(cow_volume_new));
        	Log.d("Ho", randomId);
	        c.close();
        }
        // Both branches close the cursor, so the activity must not requery it on restart.
        stopManagingCursor(c);
	}
	
	//Method for OnClick
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// For example, a calibrated cow level of 9 sets the music stream to 14. Only the field is
		// lowered again afterwards; the stream volume stays at 14.
		case R.id.play :
				// Played 5 steps above the calibrated level, restored afterwards
				cow_volume_new += 5;
				rooster_volume_new += 5;
				bird_volume_new += 5;
				
				// The picture is set again so that the screen matches the sound even after an
				// undo.
				Play_Flag = true;
				if(Images[testCounter]==1) 
					img.setImageBitmap(cowDraw);
				else if(Images[testCounter]==2) 
					img.setImageBitmap(roosterDraw);
				else if(Images[testCounter]==3) 
					img.setImageBitmap(birdDraw);
				
				if(Images[testCounter]==1) {
					Log.d("Cow Sound", Integer.toString(cow_volume_new));
					am.setStreamVolume(AudioManager.STREAM_MUSIC, cow_volume_new, AudioManager.FLAG_SHOW_UI);
					// Rewinding first makes every press play the whole sound from the start.
					cowMusic.seekTo(0);
					// Start playing Sound
					cowMusic.start();
					// The shared completion listener is set on each play, and it shows the hidden
					// buttons again when the sound ends.
					cowMusic.setOnCompletionListener(completelistener);
				}
				else if(Images[testCounter]==2) {
					Log.d("Rooster Sound", Integer.toString(rooster_volume_new));
					am.setStreamVolume(AudioManager.STREAM_MUSIC, rooster_volume_new, AudioManager.FLAG_SHOW_UI);
					// Start playing Sound
					roosterMusic.seekTo(0);
					roosterMusic.start();
					roosterMusic.setOnCompletionListener(completelistener);
				}
				else if(Images[testCounter]==3) {
					Log.d("Bird Sound", Integer.toString(bird_volume_new));
					am.setStreamVolume(AudioManager.STREAM_MUSIC, bird_volume_new, AudioManager.FLAG_SHOW_UI);
					birdMusic.seekTo(0);
					//Start playing Sound
					birdMusic.start();
					birdMusic.setOnCompletionListener(completelistener);
				}
				// All buttons are hidden while the sound plays, so no answer, undo or second play
				// can happen until completion.
				playSound.setVisibility(View.INVISIBLE);
				repeatSound.setVisibility(View.INVISIBLE);
				ok.setVisibility(View.INVISIBLE);
				fail.setVisibility(View.INVISIBLE);
				cancel.setVisibility(View.INVISIBLE);
				back.setVisibility(View.INVISIBLE);

				cow_volume_new -= 5;
				rooster_volume_new -= 5;
				bird_volume_new -= 5;
				break;
		// Repeat behaves exactly like play for the current item.
		case R.id.repeat :
			cow_volume_new += 5;
			rooster_volume_new += 5;
			bird_volume_new += 5;

			Play_Flag = true;
			if(Images[testCounter]==1)
				img.setImageBitmap(cowDraw);
			else if(Images[testCounter]==2) 
				img.setImageBitmap(roosterDraw);
			else if(Images[testCounter]==3) 
				img.setImageBitmap(birdDraw);
			
			if(Images[testCounter]==1) {
				Log.d("Cow Sound", Integer.toString(cow_volume_new));
				am.setStreamVolume(AudioManager.STREAM_MUSIC, cow_volume_new, AudioManager.FLAG_SHOW_UI);
				cowMusic.seekTo(0);
				// Start playing Sound
				cowMusic.start();
				cowMusic.setOnCompletionListener(completelistener);
			}
			else if(Images[testCounter]==2) {
				Log.d("Rooster Sound", Integer.toString(rooster_volume_new));
				am.setStreamVolume(AudioManager.STREAM_MUSIC, rooster_volume_new, AudioManager.FLAG_SHOW_UI);
				// Start playing Sound
				roosterMusic.seekTo(0);
				roosterMusic.start();
				roosterMusic.setOnCompletionListener(completelistener);
			}
			else if(Images[testCounter]==3) {
				Log.d("Bird Sound", Integer.toString(bird_volume_new));
				am.setStreamVolume(AudioManager.STREAM_MUSIC, bird_volume_new, AudioManager.FLAG_SHOW_UI);
				birdMusic.seekTo(0);
				//Start playing Sound
				birdMusic.start();
				birdMusic.setOnCompletionListener(completelistener);
			}
			playSound.setVisibility(View.INVISIBLE);
			repeatSound.setVisibility(View.INVISIBLE);
			ok.setVisibility(View.INVISIBLE);
			fail.setVisibility(View.INVISIBLE);
			cancel.setVisibility(View.INVISIBLE);
			back.setVisibility(View.INVISIBLE);

			cow_volume_new -= 5;
			rooster_volume_new -= 5;
			bird_volume_new -= 5;
			break;
		
		case R.id.ok: 
			if(Play_Flag) {
			
				greenIndicators[testCounter].setVisibility(View.VISIBLE);
				redIndicators[testCounter].setVisibility(View.INVISIBLE);
				
				//Get Reference
				if(Images[testCounter]==1) {
					// The slot comes from the animal's counter, not from testCounter; for example,
					// the second rooster answered goes to slot 4 and appears in r2.
					testOutput[cowCount] = "+";
					testOutputUpload[cowCount] = "1";
					cowCount++;
				}
				else if(Images[testCounter]==2) {
					testOutput[roosterCount] = "+";
					testOutputUpload[roosterCount] = "1";
					roosterCount++;
				}
				else if(Images[testCounter]==3) {
					testOutput[birdCount] = "+";
					testOutputUpload[birdCount] = "1";
					birdCount++;
				}
				
				// Moving forward and redrawing with updateImage; the ninth answer sets testCounter
				// to 9, which opens the results screen.
				if(testCounter < 9) {
					testCounter++;
					updateImage();
				}
				Play_Flag = false;
			}
			else {
				Toast.makeText(this, "Not yet Played", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.cancel:
			// Undo steps back one position and decrements that animal's counter, so its next
			// answer overwrites the same slot.
			if(testCounter>0) {
				// Undo the count of the previously answered animal
				
				if(Images[testCounter - 1]==1) {
					cowCount--;
				}
				else if(Images[testCounter - 1]==2) {
					roosterCount--;
				}
				else if(Images[testCounter - 1]==3) {
					birdCount--;
				}
				
				// Setting the flag lets the stepped-back item be answered again without replaying
				// its sound.
				Play_Flag = true;
				
				testCounter--;
				// Both indicators for the stepped-back position are hidden until it is answered
				// again.
				greenIndicators[testCounter].setVisibility(View.INVISIBLE);
				redIndicators[testCounter].setVisibility(View.INVISIBLE);
				updateImage();
			}
			break;
			
		case R.id.fail:
			 // Same flow as ok, but it records "-" for display, "0" for the saved string, and
			 // shows the red indicator.
			 if(Play_Flag) {
				greenIndicators[testCounter].setVisibility(View.INVISIBLE);
				redIndicators[testCounter].setVisibility(View.VISIBLE);
				//Get Reference
				
				if(Images[testCounter]==1) {
					testOutput[cowCount] = "-";
					testOutputUpload[cowCount] = "0";
					cowCount++;
				}
				else if(Images[testCounter]==2) {
					testOutput[roosterCount] = "-";
					testOutputUpload[roosterCount] = "0";
					roosterCount++;
				}
				else if(Images[testCounter]==3) {
					testOutput[birdCount] = "-";
					testOutputUpload[birdCount] = "0";
					birdCount++;
				}
				if(testCounter < 9) {
					testCounter++;
					updateImage();
				}
				Play_Flag = false;
			 }
			 else {
				 Toast.makeText(this, "Not yet Played", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.back :
			finish();
			break;
			
		default: break;
		}
	}
	
	/**
	 * All three players share this listener, so whichever sound ends brings back every test
	 * button.
	 */
	private MediaPlayer.OnCompletionListener completelistener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			playSound.setVisibility(View.VISIBLE);
			repeatSound.setVisibility(View.VISIBLE);
			ok.setVisibility(View.VISIBLE);
			fail.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);
			
		}
	};
	
}
