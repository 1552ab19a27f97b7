/*
 * Runs a screen where a three-sound result is entered by hand (three checkboxes per sound, a
 * volume per sound, ear, gender, age, child and group numbers) and then stored. onCreate reads the
 * sound type and channel from the intent extras and maps them to one-letter codes. It then opens
 * the database helper and calls fetchValues, which loads or creates the stored id in randomId;
 * this must happen before the layout is built, because the id is later written into the saved
 * result. Listeners write into the shared fields Ear, Gender, Age and the three *_volume_new
 * values, and the save button reads them all at once. It then builds a query-style string that
 * goes both to the database helper and to WriteSDCard.
 */
package com.test.mmAudioS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

@SuppressLint("NewApi")
public class manualEntry extends Activity implements OnClickListener {

	private static final String TAG = "Calib";
	LocationManager locationManager;
	LocationListener locationListener;
	String latitude, longitude;
	int volume, volume_new;
	/**
	 * Each sound's volume starts at 9: the labels show it at start, and it reaches the saved
	 * string even if its slider is never moved.
	 */
	int cow_volume_new = 9,bird_volume_new=9,rooster_volume_new=9;
	private Long mRowId;
	private NotesDbAdapter mDbHelper;
	private MediaPlayer cowMusic,roosterMusic,birdMusic;
	
	private AudioManager am;
	TextView animalCount;
	Button back;

	private Bitmap cowDraw,roosterDraw,birdDraw;
	ProgressDialog dialogF;
	/**
	 * fetchValues replaces this with the stored or newly generated id before anything else reads
	 * it.
	 */
	String randomId = "AA";
	/**
	 * Stays "n" until a sound mode or radio sets it; saving accepts only "1" (right) or "2"
	 * (left), so "n" and the earphone "0" both block saving.
	 */
	String Ear = "n";
	/**
	 * Only the girl and boy radios change this, to "g" or "b", and saving needs one of those two.
	 */
	String Gender = "z";
	String childNumber = "0";
	String groupNumber = "0";
	/**
	 * Only the age seek bar sets this, and saving refuses a value of 0.
	 */
	int Age = 0;
	
	Boolean Play_Flag = false;

	private ImageView img;
	
	private DatePicker dpResult;
	private TimePicker tpResult;

	// i = 0-8
	private TextView[] greenIndicators = new TextView[9];
	private TextView[] redIndicators = new TextView[9];

	private int testCounter = 0;
	private int[] Images = new int[9];

	private int[] testResults = new int[9];
	private String[] testOutput = new String[9];
	private String[] testOutputUpload = new String[9];

	public Context mContext;

	Button ok;
	Button fail;
	Button cancel;
	Button playSound;
	Button repeatSound;
	
	private NotesDbAdapter uploadDb;
	/**
	 * Of these column names, this class reads only KEY_RANDOM, in fetchValues.
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_COW = "cowSound";
	public static final String KEY_ROOSTER = "roosterSound";
	public static final String KEY_BIRD = "birdSound";
	public static final String KEY_COW_EARPHONE_LEFT = "cowSoundEarphoneLeft";
	public static final String KEY_ROOSTER_EARPHONE_LEFT = "roosterSoundEarphoneLeft";
	public static final String KEY_BIRD_EARPHONE_LEFT = "birdSoundEarphoneLeft";
	public static final String KEY_COW_EARPHONE_RIGHT = "cowSoundEarphoneRight";
	public static final String KEY_ROOSTER_EARPHONE_RIGHT = "roosterSoundEarphoneRight";
	public static final String KEY_BIRD_EARPHONE_RIGHT = "birdSoundEarphoneRight";
	public static final String KEY_INITIALSOUND = "initialSound";
	public static final String KEY_RANDOM = "randomValue";
	String soundType = "";
	String soundChannel = "";
	/**
	 * One-letter codes derived in onCreate, sent as soundtype and soundchannel in the saved
	 * string.
	 */
	String soundTypeForSavedResult = "";
	String soundChannelForSavedResult = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both branches end up reading the same two intent extras, so a recreated activity gets
		// the same soundType and soundChannel as the first launch.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if(extras != null)
			{
				soundType = extras.getString("soundType", "");
				soundChannel = extras.getString("soundChannel", "");
			}
		} else if (getIntent().getExtras() != null) {
			// A missing extra or extras bundle leaves "", because equals is called on them below.
			soundType = getIntent().getExtras().getString("soundType", "");
			soundChannel = getIntent().getExtras().getString("soundChannel", "");
		}
		// Only EARPHONE with LEFT or RIGHT gives "E" with "L" or "R"; any other pair, including
		// two empty strings, gives "F" and "M".
		if (soundType.equals("EARPHONE") && soundChannel.equals("LEFT")){
			soundTypeForSavedResult = "E";
			soundChannelForSavedResult = "L";
		}else if(soundType.equals("EARPHONE") && soundChannel.equals("RIGHT")){
			soundTypeForSavedResult = "E";
			soundChannelForSavedResult = "R";
		}else{
			soundTypeForSavedResult = "F";
			soundChannelForSavedResult = "M";
		}
		// The helper must be open before fetchValues, which queries it; uploadDb then points at
		// the same open helper.
		mDbHelper = new NotesDbAdapter(this);
		mDbHelper.open();
		
		fetchValues();
		uploadDb = mDbHelper;
		setContentView(R.layout.manualentry);
		tpResult=(TimePicker)findViewById(R.id.tpResult);
		// 24-hour mode makes getCurrentHour return 0 to 23, which the save step passes straight to
		// HOUR_OF_DAY.
		tpResult.setIs24HourView(true);
		
		
		Log.d("Random",randomId);
		// This compares references, so it matches only when randomId is the interned literal "AB".
		// In that case the last five digits of the current milliseconds are written to row 1
		// through updateRandom.
		if(randomId=="AB"){
			
			String randomvalue=System.currentTimeMillis()+"";
			if(randomvalue.length() < 5){
				randomvalue = "12345";
    			System.out.println("Value less than five");	
    		}
	        // The substring keeps the last five characters, for example "1234567890123" gives
	        // "90123".
	        String random = randomvalue.substring(randomvalue.length() - 5, randomvalue.length());
		 
		Log.d("Random2",random);
	Log.d("RANDOM", random);
	mDbHelper.updateRandom(1, random);
		}
		
		else{
			String random=randomId;
			
			Log.d("RANDOM123", random);
		}
		
		
		final TextView view = ((TextView) findViewById(R.id.reference));
		final TextView radio_textview = ((TextView) findViewById(R.id.TextView01));
		RadioButton radio_left = ((RadioButton) findViewById(R.id.radio_left));
		RadioButton radio_right = ((RadioButton) findViewById(R.id.radio_right));
		radio_textview.setVisibility(View.VISIBLE);
		radio_left.setVisibility(View.VISIBLE);
		radio_right.setVisibility(View.VISIBLE);
		// In earphone mode the channel fixes Ear, and the ear radios are hidden and disabled.
		// Otherwise Ear stays "n" until the user taps left or right.
		if (soundType.equals("EARPHONE")){
			if (soundChannel.equals("LEFT")){
				Ear = "2";
				radio_left.setChecked(true);
				radio_right.setChecked(false);
			} else if(soundChannel.equals("RIGHT")){
				Ear = "1";
				radio_left.setChecked(false);
				radio_right.setChecked(true);
			}else{
				Ear = "0";
				radio_left.setChecked(false);
				radio_right.setChecked(false);
			}
			radio_textview.setVisibility(View.INVISIBLE);
			radio_left.setVisibility(View.INVISIBLE);
			radio_right.setVisibility(View.INVISIBLE);
			radio_left.setEnabled(false);
			radio_right.setEnabled(false);
		}else{
			radio_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Ear = "2";
					Toast.makeText(manualEntry.this, "Left", Toast.LENGTH_SHORT).show();
					Log.d(TAG, "Left");
				}
				});

			radio_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Ear = "1";
					Toast.makeText(manualEntry.this, "Right", Toast.LENGTH_SHORT).show();
					Log.d(TAG, "Right");
				}
			});
		}		
	
	 final TextView ageText = ((TextView) findViewById(R.id.age));
	 // The label starts at "1", but Age stays 0 until the seek bar reports a change, so the age
	 // slider must be moved before a save is accepted.
	 ageText.setText("1");
	 final TextView cowVolText = ((TextView) findViewById(R.id.cowVol));
	 cowVolText.setText(String.valueOf(cow_volume_new));
	 final TextView roosterVolText = ((TextView) findViewById(R.id.roosterVol));
	 roosterVolText.setText(String.valueOf(rooster_volume_new));
	 final TextView birdVolText = ((TextView) findViewById(R.id.birdVol));
	 birdVolText.setText(String.valueOf(bird_volume_new));
	 

	 RadioButton radio_girl = ((RadioButton) findViewById(R.id.radio_girl));
	 RadioButton radio_boy= ((RadioButton) findViewById(R.id.radio_boy));
	 
	 
	 radio_girl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Gender = "g";
				Toast.makeText(manualEntry.this, "Girl", Toast.LENGTH_SHORT).show();
				Log.d(TAG, "Left");
			}
			});

	 radio_boy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Gender = "b";
				Toast.makeText(manualEntry.this, "Boy", Toast.LENGTH_SHORT).show();
				Log.d(TAG, "Right");
			}
	 });
	 
	 

	 final SeekBar ageBar = ((SeekBar) findViewById(R.id.seekage));
	 ageBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Reads getProgress rather than the progress argument; both give the same value
				// here.
				Age = ageBar.getProgress();
				ageText.setText(Integer.toString(Age));
			}
		});
	 
	 
	 final SeekBar cowVolumeBar = ((SeekBar) findViewById(R.id.seekcowvol));
	 cowVolumeBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only the field is updated; the value is used later, when the save string is
				// built.
				cow_volume_new = cowVolumeBar.getProgress();
				cowVolText.setText(Integer.toString(cow_volume_new));
			}
		});
	 

	 
	 final SeekBar roosterVolumeBar = ((SeekBar) findViewById(R.id.seekroostervol));
	 roosterVolumeBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				rooster_volume_new = roosterVolumeBar.getProgress();
				roosterVolText.setText(Integer.toString(rooster_volume_new));
			}
		});
	 
	 
	 final SeekBar birdVolumeBar = ((SeekBar) findViewById(R.id.seekbirdvol));
	 birdVolumeBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				bird_volume_new = birdVolumeBar.getProgress();
				birdVolText.setText(Integer.toString(bird_volume_new));
			}
		});
	 // When menu.isSecKeyCorrect is false, only the discard button works: save-later and back are
	 // hidden, and the helper is closed at once. onDestroy closes it a second time.
	 if (menu.isSecKeyCorrect == false){
		 final Button uploadButton2 = (Button) findViewById(R.id.upload2);
		 uploadButton2.setText("Don't Store Result");
		 uploadButton2.setOnClickListener(new OnClickListener() {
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}else{
		final Button uploadButton2 = (Button) findViewById(R.id.upload2);
		uploadButton2.setText("Don't Store Result");
		// Finishing discards the entry, and nothing has been written at that point.
		uploadButton2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();	
				
			}
		});
		 Button deleteLater = (Button) findViewById(R.id.backbutton);
		 deleteLater.setVisibility(View.INVISIBLE);
		 
		 
		// The save handler reads every input at click time, checks it, and only then writes.
		final Button uploadButtonlater = (Button) findViewById(R.id.uploadlater);
		uploadButtonlater.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Each checkbox gives "1" when checked and "0" otherwise.
				String c1val = "0";
				String c2val= "0";
				String c3val= "0";
				String r1val= "0";
				String r2val= "0";
				String r3val= "0";
				String b1val= "0";
				String b2val= "0";
				String b3val= "0";

				
				CheckBox c1 = (CheckBox) findViewById(R.id.c1);
						if (c1.isChecked()) {
							c1val = "1";
						} 

				CheckBox c2 = (CheckBox) findViewById(R.id.c2);
						if (c2.isChecked()) {
							c2val = "1";
						} 
					
					CheckBox c3 = (CheckBox) findViewById(R.id.c3);
							if (c3.isChecked()) {
								c3val = "1";
							} 
							
					CheckBox r1 = (CheckBox) findViewById(R.id.r1);
							if (r1.isChecked()) {
								r1val = "1";
							} 
									
						CheckBox r2 = (CheckBox) findViewById(R.id.r2);
								if (r2.isChecked()) {
									r2val = "1";
								} 
									
							CheckBox r3 = (CheckBox) findViewById(R.id.r3);
									if (r3.isChecked()) {
										r3val = "1";
									} 
										
							CheckBox b1 = (CheckBox) findViewById(R.id.b1);
									if (b1.isChecked()) {
										b1val = "1";
									} 
											
								CheckBox b2 = (CheckBox) findViewById(R.id.b2);
										if (b2.isChecked()) {
											b2val = "1";
										 } 
													
								CheckBox b3 = (CheckBox) findViewById(R.id.b3);
										if (b3.isChecked()) {
											b3val = "1";
										 } 
												
		
				// Each sound's code is its letter followed by its three checkbox digits; for
				// example, c1 and c3 checked with c2 clear gives "l101".
				final String cowValue="l"+c1val+c2val+c3val;
				final String roosterValue="m"+r1val+r2val+r3val;
				final String birdValue="h"+b1val+b2val+b3val;

				

				EditText childnumber = (EditText) findViewById(R.id.childnumbervalue);
				childNumber = childnumber.getText().toString();
				// Anything that is not a letter or digit is removed, so " A-12 " becomes "A12",
				// and input made only of symbols becomes "", which fails the check below.
				childNumber = childNumber.replaceAll("[^a-zA-Z0-9]+","");

				EditText groupnumber = (EditText) findViewById(R.id.groupnumbervalue);
				groupNumber = groupnumber.getText().toString();
				groupNumber = groupNumber.replaceAll("[^a-zA-Z0-9]+","");

				
				// The == comparisons hold because Gender and Ear are only ever assigned string
				// literals in this class. The check rejects empty child or group numbers, Age 0, a
				// Gender other than "b" or "g", and an Ear other than "1" or "2".
				if (!(childNumber == null || childNumber.equals("") ||
						groupNumber == null || groupNumber.equals("") ||
						Age == 0 || 
						!(Gender == "b" || Gender == "g") ||
						!(Ear == "1" || Ear == "2")
						)){
					
				Log.i(getClass().getSimpleName(), "send  task - start");
				
				Log.i(getClass().getSimpleName(), "send  task - Middle");

				dpResult=(DatePicker)findViewById(R.id.dpResult);
				tpResult=(TimePicker)findViewById(R.id.tpResult);
				int day=dpResult.getDayOfMonth();
				// DatePicker months start at 0, so the +1 here cancels the -1 below and the picked
				// month is kept.
				int month=dpResult.getMonth()+1;
				int year=dpResult.getYear();
				int hour = tpResult.getCurrentHour();
				int min = tpResult.getCurrentMinute();
				int second = 0;  
				Calendar cal = Calendar.getInstance(
						   Locale.getDefault());
				cal.set(Calendar.DATE, day);
				// Calendar months are zero-based
				cal.set(Calendar.MONTH, month - 1);
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.HOUR_OF_DAY, hour);
				cal.set(Calendar.MINUTE, min);
				cal.set(Calendar.SECOND, second);
				// Seconds are forced to 0, so a picked time of 14:07 ends the stamp with
				// "_140700".
				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(cal.getTime());

				// Starts with the stored id, then each sound's letter and volume. With the sliders
				// untouched this is id + "l9m9h9", the 9s the labels and sliders start at.
				String soundLevels = randomId+"l"+String.valueOf(cow_volume_new)+"m"+String.valueOf(rooster_volume_new) +"h"+String.valueOf(bird_volume_new);

				// Parameters are joined with & in a fixed order, and none of the values is
				// encoded. The child and group numbers are already stripped to letters and digits.
				String url = "mode=A&" + "xd=" + soundLevels +"&" + "xl=" + cowValue + "&" + "xm=" + roosterValue + "&" + "xh=" + birdValue + "&xn="+ Ear +
						"&GroupNumber=" + groupNumber + "&ChildNumber=" + childNumber+
						"&Gender="+ Gender + "&age="+ Integer.toString(Age) + "&lat="+ latitude +"&long="+ longitude +"&timestamp="+ timeStamp+ "&soundtype="+soundTypeForSavedResult+ "&soundchannel="+soundChannelForSavedResult;
				// The helper is closed right after the row is stored, so no later step on this
				// screen may use it.
				mDbHelper.createResultTable(url);
				mDbHelper.close(); 
				WriteSDCard writeSDCard = new WriteSDCard();
				// The same string is also written to a file through WriteSDCard, together with the
				// group number and the name "mmtest_data".
				writeSDCard.writeToSDFile(url, groupNumber, "mmtest_data");
				Log.d("Check","Ho po 2");
				
				// Switching the layout replaces every view on screen, so from here on only the
				// return button, which finishes the activity, is active.
				setContentView(R.layout.finishresult1);

				TextView success = (TextView) findViewById(R.id.success1);
				success.setText(R.string.resultssaved);
				Log.d("Check","Ho po 3");

				Button returnButton = (Button) findViewById(R.id.upload3);
				returnButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						finish();	
					}
				});

				Log.i(getClass().getSimpleName(), "send  task - end");
			}else{
				// Nothing is stored on this path, and the form stays filled in so the user can
				// correct it and try again.
				Toast.makeText(manualEntry.this, "Select Tested Ear, Gender, Age, Group Number and Child Number as Required", Toast.LENGTH_SHORT).show();
			}

			}
		});
		
	}
	}

		
	 /**
	  * With an empty table, builds a new id and stores it with nine 9s and the current
	  * music-stream volume. Otherwise it reads KEY_RANDOM from the first row into randomId. For
	  * example, the letters "qfz" and the digits "40123" give "qfz40123".
	  */
	 public void fetchValues() {
	  
	     
	        Cursor c = mDbHelper.fetchAllNotes();
	        startManagingCursor(c);
	        Log.d("Calib", String.valueOf(c.getCount()));
	      
	    if(c.getCount() == 0){
	    	// The id is fixed at 1, so mRowId always becomes 1 on this path.
	    	long id = 1;
	    	// The AudioManager is fetched only on first use, and only this empty-table path needs
	    	// it.
	    	if (am == null) {
	    		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    	}
	    	volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
	    	Log.d("Why", "He");
	    	String random;
			do{
			String randomvalue=System.currentTimeMillis()+"";
			if(randomvalue.length() < 5){
				randomvalue = "12345";
    			System.out.println("Value less than five");	
    		}
		    random = randomvalue.substring(randomvalue.length() - 5, randomvalue.length());
			
			Log.v("First String", random.substring(0, 1));
			}while(random.substring(0, 1).equals("0"));
			Log.d("Random2",random);
			Log.d("RANDOM", random);
	    	randomId = random;
	    	 // Three random lowercase letters go in front of the digits, so a new id has eight
	    	 // characters.
	    	 randomId = generateRandomString()+randomId;
	        Log.d("Calib", String.valueOf(mDbHelper.createValues(9, 9, 9, 9, 9, 9, 9, 9, 9, volume,randomId)));
	        c.close();
	        if (id > 0) {
	            mRowId = id;

	        }
	    }else if (c.getCount() > 0) {
	    	c.moveToFirst();
	    	Log.d("Calib", "Hello !!");

			Log.d("Calib", c.getString(c.getColumnIndex(KEY_RANDOM)));

	    	randomId = c.getString(c.getColumnIndex(KEY_RANDOM));

	        Log.d("Calib", String.valueOf(cow_volume_new));
	        Log.d("Ho", randomId);
	    	c.close();
	    }
	    // Both branches close the cursor, so the activity must not requery it on restart.
	    stopManagingCursor(c);
	        
	}
	 /**
	  * 26 letters and a length of 3 give 17,576 possible prefixes.
	  */
	 private static final String CHAR_LIST ="abcdefghijklmnopqrstuvwxyz" ;
	 private static final int RANDOM_STRING_LENGTH = 3;
	 
	    /**
	     * This method generates random string
	     */
	    public String generateRandomString(){
	        StringBuffer randStr = new StringBuffer();
	         for(int i=0; i<RANDOM_STRING_LENGTH; i++){
	             int number = getRandomNumber();
	             char ch = CHAR_LIST.charAt(number);
	              randStr.append(ch);
	          }
	         return randStr.toString();
	    }
	     
	    /**
	     * This method generates random numbers
	     * @return int
	     */
	     private int getRandomNumber() {
	    	 // A new Random is created for each letter drawn.
	    	 Random randomGenerator = new Random();
	    	  // nextInt(26) gives each index of CHAR_LIST, 0 to 25, with the same chance.
	    	  return randomGenerator.nextInt(CHAR_LIST.length());
	     }
	 
	    
	    
	/**
	 * Does nothing; every button on this screen has its own anonymous listener.
	 */
	public void onClick(View v) {
	}

	/**
	 * The helper opened in onCreate is closed however the screen is left.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbHelper.close();
	}

	protected void onSaveInstanceState(Bundle outState) {
		// Nothing extra is saved; on recreation onCreate reads the same intent extras, and the
		// database supplies randomId again.
		super.onSaveInstanceState(outState);
    }
}
