package com.test.mmAudioS;

import android.app.Activity;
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The activity itself is the click listener for every Play, Repeat, Ok, Fail and Cancel button, so
 * onClick dispatches on the view id. The ear radio buttons, the back button and the result-page
 * buttons use their own anonymous listeners.
 */
public class manualTesting extends Activity implements OnClickListener
{	
	public Context mContext;
	private static final String TAG = "manual Testing";
	/**
	 * Labels that show how many of the three trials per animal and ear have been answered. Each
	 * mirrors its counter field and is rewritten after every Ok, Fail and Cancel, starting at 0 in
	 * onCreate.
	 */
	TextView cowLeftIndicator,cowRightIndicator,roosterLeftIndicator,roosterRightIndicator,birdLeftIndicator,birdRightIndicator;
	
	/**
	 * Per-animal controls. Play starts a trial, Repeat replays the sound at the same level, Ok and
	 * Fail record the answer, and Cancel undoes the latest answer. All but Play start hidden and
	 * are revealed by the completion listeners and the answer handlers.
	 */
	Button birdFail,birdRepeat,birdCancel;
	Button cowOk,cowFail,cowRepeat,cowCancel,cowPlay;
	Button roosterOk,roosterFail,roosterRepeat,roosterCancel,roosterPlay;
	Button birdOk = null,birdPlay;
	
	
	/**
	 * Left/right ear choices for each animal. A click sets that animal's Ear and EarCancel fields,
	 * and the group is disabled from Play until Ok or Fail, so the ear cannot change while an
	 * answer is pending.
	 */
	RadioButton radio_cow_left,radio_cow_right;
	RadioButton radio_rooster_left,radio_rooster_right;
	RadioButton radio_bird_left,radio_bird_right;
	/**
	 * The groups are walked child by child to enable or disable both ear buttons together, and
	 * each is cleared after an answer so the ear must be picked again before the next Play.
	 */
	RadioGroup radio_cow,radio_bird,radio_rooster;
	
	
	//Sound files for free field (mono) and earphone (left/right)
    private MediaPlayer cowMusic,cowMusicLeft,cowMusicRight;
	/**
	 * onCreate creates only one set of players: the three mono players unless soundType is
	 * EARPHONE, and the six left/right players in that case. The other set stays null, which is
	 * why every use below is guarded by the same soundType test.
	 */
	private MediaPlayer roosterMusic,roosterMusicLeft,roosterMusicRight;
	private MediaPlayer birdMusic,birdMusicLeft,birdMusicRight;
	private Bitmap cowDraw,birdDraw,roosterDraw;
	private ImageView img;
	
	//Variable to decide which Sounds are to be used
	String selectedChannel = "";
	//Per-ear test state for each animal
	int CowEar = 0,CowEarCancel = 0;
	/**
	 * cowL and cowR hold the answers of the three cow trials per ear, indexed by trial 0..2, with
	 * 1 for Ok and 0 for Fail; showResultPage turns them into + and -. CowEar above is 0 for no
	 * choice, 1 for left and 2 for right, and is reset after each answer, while CowEarCancel keeps
	 * the last choice for Cancel.
	 */
	int [] cowL = new int[3];
	int [] cowR = new int[3];
	/**
	 * The number of answered trials per ear, from 0 to 3. It is both the next slot to write in
	 * cowL or cowR and the number shown on the counter label; Play refuses a trial once it reaches
	 * 3.
	 */
	int cowLCounter = 0,cowRCounter = 0;
	/**
	 * True from a cow Play until its Ok or Fail. While it is set, the rooster and bird Play clicks
	 * do nothing, which keeps a single trial open at a time.
	 */
	Boolean isCowPlayed = false;
	/**
	 * The rooster uses the same layout as the cow: RoosterEar and RoosterEarCancel use 0 for none,
	 * 1 for left and 2 for right; roosterL and roosterR hold 1 for Ok and 0 for Fail; and the
	 * counters run from 0 to 3.
	 */
	int RoosterEar = 0,RoosterEarCancel = 0;
	int [] roosterL = new int[3];
	int [] roosterR = new int[3];
	int roosterLCounter = 0,roosterRCounter = 0;
	Boolean isRoosterPlayed = false;
	/**
	 * The bird fields follow the same pattern as the cow and rooster fields, with the same codes
	 * and ranges.
	 */
	int BirdEar = 0,BirdEarCancel = 0;
	int [] birdL = new int[3];
	int [] birdR = new int[3];
	int birdLCounter = 0,birdRCounter = 0;
	Boolean isBirdPlayed = false;
	int cowCount = 0;
	int roosterCount = 3;
	int birdCount = 6;

	/**
	 * The five-character id written into the saved result. It keeps this literal until fetchSounds
	 * copies the stored id over it, and showResultPage generates and stores a new id only while it
	 * still holds this initial literal.
	 */
	String randomId = "AA";
    private NotesDbAdapter uploadDb;
	/**
	 * Opened in onCreate and read by fetchSounds. It is closed right after a result is stored, or
	 * at once on the result page when the key check fails, and onDestroy closes it again inside
	 * try/catch.
	 */
	private NotesDbAdapter mDbHelper;
    private Long mRowId;
    /**
     * Used to set the music stream's volume index before every play and, when no calibration row
     * exists, to read the current index.
     */
    private AudioManager am;
    /**
     * Column names of the stored calibration row read by fetchSounds: one level per mono sound,
     * one per ear for each earphone sound, the initial level, and the five-character id.
     */
    public static final String KEY_INITIALSOUND = "initialSound";
    public static final String KEY_COW = "cowSound";
    public static final String KEY_BIRD = "birdSound";
    public static final String KEY_ROOSTER = "roosterSound";
    public static final String KEY_COW_EARPHONE_LEFT = "cowSoundEarphoneLeft";
    public static final String KEY_RANDOM = "randomValue";
    public static final String KEY_BIRD_EARPHONE_LEFT = "birdSoundEarphoneLeft";
    public static final String KEY_ROOSTER_EARPHONE_LEFT = "roosterSoundEarphoneLeft";
    public static final String KEY_COW_EARPHONE_RIGHT = "cowSoundEarphoneRight";
    public static final String KEY_BIRD_EARPHONE_RIGHT = "birdSoundEarphoneRight";
    public static final String KEY_ROOSTER_EARPHONE_RIGHT = "roosterSoundEarphoneRight";
    /**
     * Form values for the saved result. The defaults fail the save check in showResultPage, which
     * needs Gender "b" or "g" and non-empty child and group numbers after stripping.
     */
    String Gender = "z",childNumber = "0",groupNumber = "0";
    /**
     * cow_volume_new, rooster_volume_new and bird_volume_new hold the calibrated mono levels from
     * fetchSounds. Each Play raises one of them by 5 only while setting the stream, then lowers it
     * back. Age comes from the seek bar on the result page and must be non-zero to save.
     */
    int volume,volume_new,cow_volume_new,bird_volume_new,rooster_volume_new,Age = 0;
	Boolean Play_Flag = false;
	String latitude;
	LocationManager locationManager;
	LocationListener locationListener;
    String longitude;
	private int testCounter = 0;
    //For Earphone
    int cow_volume_left_new,cow_volume_right_new,rooster_volume_left_new,rooster_volume_right_new,bird_volume_left_new,bird_volume_right_new;
	/**
	 * soundType and soundChannel are read from the intent. Only the value EARPHONE selects the
	 * left/right players and the per-ear levels declared above; any other value selects the mono
	 * ones. The ForSavedResult pair is set in onCreate to E/LR or F/M and copied into the saved
	 * string.
	 */
	String soundType = "";
	String soundChannel = "";
	String soundTypeForSavedResult = "";
	String soundChannelForSavedResult = "";

	/**
	 * Filled in onCreate with 1 for slots 0-2, 2 for slots 3-5 and 3 for slots 6-8, the same cow,
	 * rooster and bird slot order used by the nine-entry result arrays.
	 */
	private int []  Images = new int[9];
	    
    /**
     * Nine entries, three per animal. onCreate sets every testResults entry to 0 and every
     * testOutput entry to "0".
     */
    private int [] testResults = new int[9];
	private String [] testOutput = new String[9];
	private String [] testOutputUpload = new String[9];
	
/**
 * Per-trial markers for each animal and ear. Slot i shows green after an Ok or red after a Fail on
 * trial i, and Cancel hides both markers of the last answered slot. All start invisible.
 */
private TextView[] greenIndicatorsCowLeft = new TextView[3];
private TextView[] redIndicatorsCowLeft = new TextView[3];

private TextView[] greenIndicatorsCowRight = new TextView[3];
private TextView[] redIndicatorsCowRight = new TextView[3];

private TextView[] greenIndicatorsRoosterLeft = new TextView[3];
private TextView[] redIndicatorsRoosterLeft = new TextView[3];

private TextView[] greenIndicatorsRoosterRight = new TextView[3];
private TextView[] redIndicatorsRoosterRight = new TextView[3];

private TextView[] greenIndicatorsBirdLeft = new TextView[3];
private TextView[] redIndicatorsBirdLeft = new TextView[3]; 

private TextView[] greenIndicatorsBirdRight = new TextView[3];
private TextView[] redIndicatorsBirdRight = new TextView[3];

	
    /** Called when the activity is first created. */
        @Override
        public void onCreate(Bundle savedInstanceState)
        {        	
            // Builds the whole test screen. Because onSaveInstanceState stores nothing, every
            // counter, answer array and marker starts from zero here, even when the activity is
            // recreated.
            super.onCreate(savedInstanceState);

            // Sound type and channel come from the intent in both cases. A missing extra leaves "",
            // since soundType is compared with equals below.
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

        	// The layout must be set before any findViewById below; without it those calls return
        	// null and the listener setup fails.
        	setContentView(R.layout.manualtesting);
        	
        	cowDraw = BitmapFactory.decodeResource(getResources(), R.drawable.cowbig);
        	birdDraw = BitmapFactory.decodeResource(getResources(), R.drawable.birdbig);
         	roosterDraw = BitmapFactory.decodeResource(getResources(), R.drawable.roosterbig);

			// Java already zeroes new arrays, so these loops only make the starting state
			// explicit. The second loop uses testResults.length to fill testOutput, and both
			// arrays have nine entries.
			for(int i=0;i<testResults.length;i++)
			{
				testResults[i] = 0;
			}
			
			for(int i=0;i<testResults.length;i++)
			{
				testOutput[i] = "0";
			}
			
        	//Initializing arrays to zero
			for(int i=0;i<cowL.length;i++)
			{
				cowL[i] = 0;
			}
			
			for(int i=0;i<cowR.length;i++)
			{
				cowR[i] = 0;
			}
			
			for(int i=0;i<roosterL.length;i++)
			{
				roosterL[i] = 0;
			}
			
			for(int i=0;i<roosterR.length;i++)
			{
				roosterR[i] = 0;
			}
			
			for(int i=0;i<birdL.length;i++)
			{
				birdL[i] = 0;
			}
			
			for(int i=0;i<birdR.length;i++)
			{
				birdR[i] = 0;
			}
		
			// Slots 0-2 get 1, 3-5 get 2 and 6-8 get 3, following the cow, rooster, bird order.
			for(int i=0;i<3;i++)
			{
				Images[i] = 1;
			}
			for(int i=3;i<6;i++)
			{
				Images[i] = 2;
			}
			for(int i=6;i<9;i++)
			{
				Images[i] = 3;
			}
   
                //Creating new Database Connection
                mDbHelper = new NotesDbAdapter(this);
                // The adapter must be open before fetchSounds reads the stored row below.
                mDbHelper.open();
                
                // Only the exact string EARPHONE selects the left/right players. Anything else,
                // including the empty default when no extra was passed, gets the mono players and
                // the F/M codes.
                if (soundType.equals("EARPHONE")) 
                {
                    cowMusicLeft = MediaPlayer.create(manualTesting.this, R.raw.cownewleft);
                    birdMusicLeft = MediaPlayer.create(manualTesting.this, R.raw.birdnewleft);
                    roosterMusicLeft = MediaPlayer.create(manualTesting.this, R.raw.rooster2left);
                  
                    cowMusicRight = MediaPlayer.create(manualTesting.this, R.raw.cownewright);
                    birdMusicRight = MediaPlayer.create(manualTesting.this, R.raw.birdnewright);
                    roosterMusicRight = MediaPlayer.create(manualTesting.this, R.raw.rooster2right);       
                    
                    soundTypeForSavedResult = "E";
                    soundChannelForSavedResult = "LR";
                }
                else 
                {
                    cowMusic = MediaPlayer.create(manualTesting.this, R.raw.cownew);
                    birdMusic = MediaPlayer.create(manualTesting.this, R.raw.birdnew);
                    roosterMusic = MediaPlayer.create(manualTesting.this, R.raw.rooster2);
                    
                    soundTypeForSavedResult = "F";
                    soundChannelForSavedResult = "M";
                }
                
                // am must be assigned before fetchSounds, which reads the stream volume when the
                // table is empty.
                am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				// Fills the level fields for the sound type chosen above, so it must run after the
				// soundType test. A stored level that does not parse as an integer throws
				// NumberFormatException here, which onCreate does not catch.
				fetchSounds();
                    
				// For each animal only Play stays visible at first. Ok, Fail and Repeat appear
				// through the completion listener, and Cancel appears after an answer.
				cowPlay = (Button) findViewById(R.id.cowplaymanual);
                cowRepeat = (Button) findViewById(R.id.cowrepeatmanual);
                cowOk = (Button) findViewById(R.id.cowokmanual);
                cowFail = (Button) findViewById(R.id.cowfailmanual);
                cowCancel = (Button) findViewById(R.id.cowcancelmanual);
				 
                cowPlay.setOnClickListener(this);
                cowRepeat.setOnClickListener(this);
                cowOk.setOnClickListener(this);
                cowFail.setOnClickListener(this);
                cowCancel.setOnClickListener(this);

             	radio_cow_left = (RadioButton) findViewById(R.id.radio_left_cow);            
				radio_cow_right = (RadioButton) findViewById(R.id.radio_right_cow);
				radio_cow = (RadioGroup) findViewById(R.id.cowradiomanual);
           
                cowRepeat.setVisibility(Button.INVISIBLE);
                cowOk.setVisibility(Button.INVISIBLE);
                cowFail.setVisibility(Button.INVISIBLE);
                cowCancel.setVisibility(Button.INVISIBLE);
                
                
                roosterPlay = (Button) findViewById(R.id.roosterplaymanual);
                roosterRepeat = (Button) findViewById(R.id.roosterrepeatmanual);
                roosterOk = (Button) findViewById(R.id.roosterokmanual);
                roosterFail = (Button) findViewById(R.id.roosterfailmanual);
                roosterCancel = (Button) findViewById(R.id.roostercancelmanual);
				
                
             	radio_rooster_left = (RadioButton) findViewById(R.id.radio_left_rooster);            
				radio_rooster_right = (RadioButton) findViewById(R.id.radio_right_rooster);
				radio_rooster = (RadioGroup) findViewById(R.id.roosterradiomanual);
           
                
                
                roosterPlay.setOnClickListener(this);
                roosterRepeat.setOnClickListener(this);
                roosterOk.setOnClickListener(this);
                roosterFail.setOnClickListener(this);
                roosterCancel.setOnClickListener(this);

                roosterRepeat.setVisibility(Button.INVISIBLE);
                roosterOk.setVisibility(Button.INVISIBLE);
                roosterFail.setVisibility(Button.INVISIBLE);
                roosterCancel.setVisibility(Button.INVISIBLE);

     
                
				birdPlay = (Button) findViewById(R.id.birdplaymanual);
                birdRepeat = (Button) findViewById(R.id.birdrepeatmanual);
                birdOk = (Button) findViewById(R.id.birdokmanual);
                birdFail = (Button) findViewById(R.id.birdfailmanual);
                birdCancel = (Button) findViewById(R.id.birdcancelmanual);
				
                
             	radio_bird_left = (RadioButton) findViewById(R.id.radio_left_bird);            
				radio_bird_right = (RadioButton) findViewById(R.id.radio_right_bird);
				radio_bird = (RadioGroup) findViewById(R.id.birdradiomanual);
                                
                birdPlay.setOnClickListener(this);
                birdRepeat.setOnClickListener(this);
                birdOk.setOnClickListener(this);
                birdFail.setOnClickListener(this);
                birdCancel.setOnClickListener(this);

                birdRepeat.setVisibility(Button.INVISIBLE);
                birdOk.setVisibility(Button.INVISIBLE);
                birdFail.setVisibility(Button.INVISIBLE);
                birdCancel.setVisibility(Button.INVISIBLE);


                
                // The labels start from the counters' initial value of 0.
                cowLeftIndicator = (TextView)findViewById(R.id.cowLeftCounter);
                cowLeftIndicator.setText(Integer.toString(cowLCounter));
                cowRightIndicator = (TextView)findViewById(R.id.cowRightCounter);
                cowRightIndicator.setText(Integer.toString(cowRCounter));

                // Choosing an ear allows Play for that ear. CowEarCancel keeps the choice after Ok
                // or Fail resets CowEar, so Cancel still knows which ear's counter to step back.
                radio_cow_left.setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {

                      CowEar = 1;
        			  CowEarCancel = 1;
        			  // selectedChannel is shared by all animals, so each Play and Repeat sets it
        			  // again from its own animal's ear.
        			  selectedChannel = "LEFT";
                      
                      Log.d("Left",Integer.toString(CowEar));
        			}
        		  });
                
                // Same as the left choice, but with code 2 for the right ear.
                radio_cow_right.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {

                          CowEar = 2;
            			  CowEarCancel = 2;
             			  selectedChannel = "RIGHT";

                          Log.d("Right",Integer.toString(CowEar));
            			}
            		  });
                
                roosterLeftIndicator = (TextView)findViewById(R.id.roosterLeftCounter);
                roosterLeftIndicator.setText(Integer.toString(roosterLCounter));
                roosterRightIndicator = (TextView)findViewById(R.id.roosterRightCounter);
                roosterRightIndicator.setText(Integer.toString(roosterRCounter));

                // The rooster ear choices set RoosterEar and RoosterEarCancel the same way as the
                // cow choices.
                radio_rooster_left.setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {

                      RoosterEar = 1;
        			  RoosterEarCancel = 1;
        			  selectedChannel = "LEFT";
                      
                      Log.d("Left",Integer.toString(RoosterEar));
        			}
        		  });
                
                radio_rooster_right.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {

                          RoosterEar = 2;
            			  RoosterEarCancel = 2;
             			  selectedChannel = "RIGHT";

                          Log.d("Right",Integer.toString(RoosterEar));
            			}
            		  });
                
                
                
                birdLeftIndicator = (TextView)findViewById(R.id.birdLeftCounter);
                birdLeftIndicator.setText(Integer.toString(birdLCounter));
                birdRightIndicator = (TextView)findViewById(R.id.birdRightCounter);
                birdRightIndicator.setText(Integer.toString(birdRCounter));

                // The bird ear choices set BirdEar and BirdEarCancel the same way.
                radio_bird_left.setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {

                      BirdEar = 1;
        			  BirdEarCancel = 1;
        			  selectedChannel = "LEFT";

                      Log.d("Left",Integer.toString(BirdEar));
        			}
        		  });
                
                radio_bird_right.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {

                          BirdEar = 2;
            			  BirdEarCancel = 2;
             			  selectedChannel = "RIGHT";

                          Log.d("Right",Integer.toString(BirdEar));
            			}
            		  });
                
                // add a click listener to the button for backmenu
        		Button back_menu = (Button) findViewById(R.id.back_menu);
        		// Finishing leads to onDestroy, which closes the database and releases the
        		// players.
        		back_menu.setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				finish();
        				
        			}
        		});
        		// Each animal and ear has three green and three red markers, one pair per trial,
        		// and all of them are hidden until an answer is recorded.
        		greenIndicatorsCowLeft[0] = (TextView)findViewById(R.id.ResultCount1cowleft);
        		greenIndicatorsCowLeft[0].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsCowLeft[1] = (TextView)findViewById(R.id.ResultCount2cowleft);
        		greenIndicatorsCowLeft[1].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsCowLeft[2] = (TextView)findViewById(R.id.ResultCount3cowleft);
        		greenIndicatorsCowLeft[2].setVisibility(TextView.INVISIBLE);

        		
        		redIndicatorsCowLeft[0] = (TextView)findViewById(R.id.ResultCount1redcowleft);
        		redIndicatorsCowLeft[0].setVisibility(TextView.INVISIBLE);        		
        		redIndicatorsCowLeft[1] = (TextView)findViewById(R.id.ResultCount2redcowleft);
        		redIndicatorsCowLeft[1].setVisibility(TextView.INVISIBLE);
        		redIndicatorsCowLeft[2] = (TextView)findViewById(R.id.ResultCount3redcowleft);
        		redIndicatorsCowLeft[2].setVisibility(TextView.INVISIBLE);

        		
        		greenIndicatorsCowRight[0] = (TextView)findViewById(R.id.ResultCount1cowright);
        		greenIndicatorsCowRight[0].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsCowRight[1] = (TextView)findViewById(R.id.ResultCount2cowright);
        		greenIndicatorsCowRight[1].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsCowRight[2] = (TextView)findViewById(R.id.ResultCount3cowright);
        		greenIndicatorsCowRight[2].setVisibility(TextView.INVISIBLE);

        		
        		redIndicatorsCowRight[0] = (TextView)findViewById(R.id.ResultCount1redcowright);
        		redIndicatorsCowRight[0].setVisibility(TextView.INVISIBLE); 
        		redIndicatorsCowRight[1] = (TextView)findViewById(R.id.ResultCount2redcowright);
        		redIndicatorsCowRight[1].setVisibility(TextView.INVISIBLE);
        		redIndicatorsCowRight[2] = (TextView)findViewById(R.id.ResultCount3redcowright);
        		redIndicatorsCowRight[2].setVisibility(TextView.INVISIBLE);

        		
        		greenIndicatorsRoosterLeft[0] = (TextView)findViewById(R.id.ResultCount1roosterleft);
        		greenIndicatorsRoosterLeft[0].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsRoosterLeft[1] = (TextView)findViewById(R.id.ResultCount2roosterleft);
        		greenIndicatorsRoosterLeft[1].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsRoosterLeft[2] = (TextView)findViewById(R.id.ResultCount3roosterleft);
        		greenIndicatorsRoosterLeft[2].setVisibility(TextView.INVISIBLE);

        		
        		redIndicatorsRoosterLeft[0] = (TextView)findViewById(R.id.ResultCount1redroosterleft);
        		redIndicatorsRoosterLeft[0].setVisibility(TextView.INVISIBLE);      		
        		redIndicatorsRoosterLeft[1] = (TextView)findViewById(R.id.ResultCount2redroosterleft);
        		redIndicatorsRoosterLeft[1].setVisibility(TextView.INVISIBLE);
        		redIndicatorsRoosterLeft[2] = (TextView)findViewById(R.id.ResultCount3redroosterleft);
        		redIndicatorsRoosterLeft[2].setVisibility(TextView.INVISIBLE);

        		
        		greenIndicatorsRoosterRight[0] = (TextView)findViewById(R.id.ResultCount1roosterright);
        		greenIndicatorsRoosterRight[0].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsRoosterRight[1] = (TextView)findViewById(R.id.ResultCount2roosterright);
        		greenIndicatorsRoosterRight[1].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsRoosterRight[2] = (TextView)findViewById(R.id.ResultCount3roosterright);
        		greenIndicatorsRoosterRight[2].setVisibility(TextView.INVISIBLE);

        		
        		redIndicatorsRoosterRight[0] = (TextView)findViewById(R.id.ResultCount1redroosterright);
        		redIndicatorsRoosterRight[0].setVisibility(TextView.INVISIBLE); 
        		redIndicatorsRoosterRight[1] = (TextView)findViewById(R.id.ResultCount2redroosterright);
        		redIndicatorsRoosterRight[1].setVisibility(TextView.INVISIBLE);
        		redIndicatorsRoosterRight[2] = (TextView)findViewById(R.id.ResultCount3redroosterright);
        		redIndicatorsRoosterRight[2].setVisibility(TextView.INVISIBLE);

        		
        		greenIndicatorsBirdLeft[0] = (TextView)findViewById(R.id.ResultCount1birdleft);
        		greenIndicatorsBirdLeft[0].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsBirdLeft[1] = (TextView)findViewById(R.id.ResultCount2birdleft);
        		greenIndicatorsBirdLeft[1].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsBirdLeft[2] = (TextView)findViewById(R.id.ResultCount3birdleft);
        		greenIndicatorsBirdLeft[2].setVisibility(TextView.INVISIBLE);

        		
        		redIndicatorsBirdLeft[0] = (TextView)findViewById(R.id.ResultCount1redbirdleft);
        		redIndicatorsBirdLeft[0].setVisibility(TextView.INVISIBLE);      		
        		redIndicatorsBirdLeft[1] = (TextView)findViewById(R.id.ResultCount2redbirdleft);
        		redIndicatorsBirdLeft[1].setVisibility(TextView.INVISIBLE);
        		redIndicatorsBirdLeft[2] = (TextView)findViewById(R.id.ResultCount3redbirdleft);
        		redIndicatorsBirdLeft[2].setVisibility(TextView.INVISIBLE);

        		
        		greenIndicatorsBirdRight[0] = (TextView)findViewById(R.id.ResultCount1birdright);
        		greenIndicatorsBirdRight[0].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsBirdRight[1] = (TextView)findViewById(R.id.ResultCount2birdright);
        		greenIndicatorsBirdRight[1].setVisibility(TextView.INVISIBLE);
        		greenIndicatorsBirdRight[2] = (TextView)findViewById(R.id.ResultCount3birdright);
        		greenIndicatorsBirdRight[2].setVisibility(TextView.INVISIBLE);

        		
        		redIndicatorsBirdRight[0] = (TextView)findViewById(R.id.ResultCount1redbirdright);
        		redIndicatorsBirdRight[0].setVisibility(TextView.INVISIBLE); 
        		redIndicatorsBirdRight[1] = (TextView)findViewById(R.id.ResultCount2redbirdright);
        		redIndicatorsBirdRight[1].setVisibility(TextView.INVISIBLE);
        		redIndicatorsBirdRight[2] = (TextView)findViewById(R.id.ResultCount3redbirdright);
        		redIndicatorsBirdRight[2].setVisibility(TextView.INVISIBLE);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState)
        {
            // Nothing of the test state is written to outState, so a recreated activity begins the
            // test again.
            super.onSaveInstanceState(outState);

        }
        
        
    /**
     * Closes the database and frees the players when the screen is destroyed, since both are
     * opened only in onCreate. The set released depends on soundType, and a player that is still
     * playing is stopped first.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // Close errors are only printed, so this still goes on to release the players.
        try
        {
        	// The adapter may already be closed by showResultPage, so a second close is tolerated.
        	mDbHelper.close();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        
        if (soundType.equals("FREEFIELD")) 
        {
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
        
	    if (soundType.equals("EARPHONE")) 
	    {
	          if(cowMusicLeft.isPlaying())
	      	  {
	  				cowMusicLeft.stop();
	  	 	  }		
	  	      cowMusicLeft.release();
	
	          if(roosterMusicLeft.isPlaying())
	  	  	  {
	 					roosterMusicLeft.stop();
	  	  	  }		
	         	roosterMusicLeft.release();
	             
	          if(birdMusicLeft.isPlaying())
	    	  {
	    		birdMusicLeft.stop();
	    	  }		
	         birdMusicLeft.release();
	   	    	
	   	         
             if(cowMusicRight.isPlaying())
   	  		  {
   				cowMusicRight.stop();
   	 		  }		
   	    	 cowMusicRight.release();
   	     
             if(roosterMusicRight.isPlaying())
   	  	  	 {
   				roosterMusicRight.stop();
   	 	  	 }		
   	    	roosterMusicRight.release();
   	        
             if(birdMusicRight.isPlaying())
   	    	 {
   	    		birdMusicRight.stop();
   	    	 }		
   	        birdMusicRight.release();
	    }
    }
    
    /**
     * Reads the first row of fetchAllNotes to set the calibrated levels, the initial level and
     * randomId. With no rows it falls back to the current stream volume and leaves every level
     * field at 0, so a later Play then sets the stream to 0 + 5 = 5.
     */
    public void fetchSounds()
    {
        Cursor c = mDbHelper.fetchAllNotes();
        startManagingCursor(c);
        
        Log.d(TAG, String.valueOf(c.getCount()));
    	String random;

        // An empty table means no calibration row has been saved yet.
        if( c.getCount() == 0)
            {
        		long id = 1;
        		//Get the volume Value from the controller
        		volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				random = System.currentTimeMillis() + "";
				// The length test keeps substring below from getting a negative start index.
				if (random.length()<5)
				{
				random = "12345";
				System.out.println("Value less than five");
				}
				// Keeps the last five characters; for example, a millisecond count ending in 48213
				// gives "48213". This id stays local and is not copied to randomId, so
				// showResultPage later generates and stores its own.
				random = random.substring(random.length()-5,random.length());
				Log.d("Random2",random);
				Log.d("RANDOM",random);
				//Here is where we close the cursor Selected
				c.close();

			    // id is fixed at 1, so this branch always sets mRowId to 1.
			    if(id > 0)
			        {
			            mRowId = id;
			           
			        }
                
            }
        else if( c.getCount() > 0)
        	{
        	// Only the first row is used, however many rows the table holds.
        	c.moveToFirst();
        	Log.d(TAG, "Hello !!");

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
        		
            // Every value is stored as text. All of them are read, but only the set for the active
            // sound type is parsed below.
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
            random = c.getString(c.getColumnIndex(KEY_RANDOM));
            // From here on showResultPage reuses this stored id instead of generating a new one.
            randomId = random;
        											
                //Load the calibrated volumes for the selected sound type
                if(soundType.equals("EARPHONE")) 
				{
                    // Earphone mode fills only the six per-ear fields; the mono fields keep 0.
                    cow_volume_left_new = Integer.valueOf(cowSoundEarphoneLeft);
                    bird_volume_left_new = Integer.valueOf(birdSoundEarphoneLeft);
                    rooster_volume_left_new = Integer.valueOf(roosterSoundEarphoneLeft);
                    
                    cow_volume_right_new = Integer.valueOf(cowSoundEarphoneRight);
                    bird_volume_right_new = Integer.valueOf(birdSoundEarphoneRight);
                    rooster_volume_right_new = Integer.valueOf(roosterSoundEarphoneRight);
				}
				else 
				{
                    // Mono mode fills only the three mono fields; the per-ear fields keep 0.
                    cow_volume_new = Integer.valueOf(cowSound);
                    bird_volume_new = Integer.valueOf(birdSound);
                    rooster_volume_new = Integer.valueOf(roosterSound);
				}
                
				// volume takes the stored initial level; in the empty-table branch it comes from
				// the stream instead.
				volume = Integer.valueOf(initialSound);
                Log.d(TAG, String.valueOf(cow_volume_new));
                
				//Here is where we close the cursor Selected
				c.close();
        	}
        // Both branches close the cursor, so the activity must not requery it on restart.
        stopManagingCursor(c);
    	         
    }

    /**
     * Does nothing until all six counters equal 3. It is called after every Ok and Fail, so the
     * answer that finishes the last incomplete ear triggers the switch to the result layout,
     * whichever animal it is.
     */
    public void showResultPage()
    {
    	if(cowLCounter == 3 && cowRCounter == 3 && roosterLCounter == 3 && roosterRCounter == 3 && birdLCounter == 3 && birdRCounter == 3 )
    	{
    		// Slots 0-2 hold the cow, 3-5 the rooster and 6-8 the bird, separately for each ear. A
    		// stored 1 becomes "+" and anything else becomes "-".
    		String [] testOutputL = new String[9];
    		String [] testOutputR = new String[9];
            if(cowL[0] == 1)
		     {
		 		testOutputL[0] = "+";
		 	}
			else {
				testOutputL[0] = "-";
			}
            if(cowL[1] == 1)
		     {
		 		testOutputL[1] = "+";
		 	}
			else {
				testOutputL[1] = "-";
			}
            if(cowL[2] == 1)
		     {
		 		testOutputL[2] = "+";
		 	}
			else {
				testOutputL[2] = "-";
			}            
            if(roosterL[0] == 1)
		     {
		 		testOutputL[3] = "+";
		 	}
			else {
				testOutputL[3] = "-";
			}
            if(roosterL[1] == 1)
		     {
		 		testOutputL[4] = "+";
		 	}
			else {
				testOutputL[4] = "-";
			}
            if(roosterL[2] == 1)
		     {
		 		testOutputL[5] = "+";
		 	}
			else {
				testOutputL[5] = "-";
			}
            if(birdL[0] == 1)
		     {
		 		testOutputL[6] = "+";
		 	}
			else {
				testOutputL[6] = "-";
			}            
            if(birdL[1] == 1)
		     {
		 		testOutputL[7] = "+";
		 	}
			else {
				testOutputL[7] = "-";
			}      
            if(birdL[2] == 1)
		     {
		 		testOutputL[8] = "+";
		 	}
			else {
				testOutputL[8] = "-";
			}            
            
            if(cowR[0] == 1)
		     {
		 		testOutputR[0] = "+";
		 	}
			else {
				testOutputR[0] = "-";
			}
            if(cowR[1] == 1)
		     {
		 		testOutputR[1] = "+";
		 	}
			else {
				testOutputR[1] = "-";
			}
            if(cowR[2] == 1)
		     {
		 		testOutputR[2] = "+";
		 	}
			else {
				testOutputR[2] = "-";
			}            
            if(roosterR[0] == 1)
		     {
		 		testOutputR[3] = "+";
		 	}
			else {
				testOutputR[3] = "-";
			}
            if(roosterR[1] == 1)
		     {
		 		testOutputR[4] = "+";
		 	}
			else {
				testOutputR[4] = "-";
			}
            if(roosterR[2] == 1)
		     {
		 		testOutputR[5] = "+";
		 	}
			else {
				testOutputR[5] = "-";
			}
            if(birdR[0] == 1)
		     {
		 		testOutputR[6] = "+";
		 	}
			else {
				testOutputR[6] = "-";
			}            
            if(birdR[1] == 1)
		     {
		 		testOutputR[7] = "+";
		 	}
			else {
				testOutputR[7] = "-";
			}      
            if(birdR[2] == 1)
		     {
		 		testOutputR[8] = "+";
		 	}
			else {
				testOutputR[8] = "-";
			}
            Log.d("Yeh!1",Integer.toString(cow_volume_new));
		     // This replaces the whole test layout, so the views looked up below belong to
		     // resultsmanual, and the test buttons are no longer on screen.
		     setContentView(R.layout.resultsmanual);

            // The c, r and b views show the cow, rooster and bird trials 1 to 3 for the left ear.
            TextView c1l = (TextView)findViewById(R.id.c1l);
     		c1l.setText(testOutputL[0]);
     		TextView c2l = (TextView)findViewById(R.id.c2l);
            c2l.setText(testOutputL[1]);
     		TextView c3l = (TextView)findViewById(R.id.c3l);
            c3l.setText(testOutputL[2]);
        	TextView r1l = (TextView)findViewById(R.id.r1l);
            r1l.setText(testOutputL[3]);
     		TextView r2l = (TextView)findViewById(R.id.r2l);
            r2l.setText(testOutputL[4]);
     		TextView r3l = (TextView)findViewById(R.id.r3l);
            r3l.setText(testOutputL[5]);
     		TextView b1l = (TextView)findViewById(R.id.b1l);
            b1l.setText(testOutputL[6]);
     		TextView b2l = (TextView)findViewById(R.id.b2l);
            b2l.setText(testOutputL[7]);
     		TextView b3l = (TextView)findViewById(R.id.b3l);
            b3l.setText(testOutputL[8]);
            
            // The views ending in ll show the same nine trials for the right ear.
            TextView c1ll = (TextView)findViewById(R.id.c1ll);
     		c1ll.setText(testOutputR[0]);
     		TextView c2ll = (TextView)findViewById(R.id.c2ll);
            c2ll.setText(testOutputR[1]);
     		TextView c3ll = (TextView)findViewById(R.id.c3ll);
            c3ll.setText(testOutputR[2]);
        	TextView r1ll = (TextView)findViewById(R.id.r1ll);
            r1ll.setText(testOutputR[3]);
     		TextView r2ll = (TextView)findViewById(R.id.r2ll);
            r2ll.setText(testOutputR[4]);
     		TextView r3ll = (TextView)findViewById(R.id.r3ll);
            r3ll.setText(testOutputR[5]);
     		TextView b1ll = (TextView)findViewById(R.id.b1ll);
            b1ll.setText(testOutputR[6]);
     		TextView b2ll = (TextView)findViewById(R.id.b2ll);
            b2ll.setText(testOutputR[7]);
     		TextView b3ll = (TextView)findViewById(R.id.b3ll);
            b3ll.setText(testOutputR[8]);
            
            
     		String random;
            Log.d("Random",randomId);
            // This holds while randomId still references its initial literal, which happens when
            // fetchSounds found no row. A fresh five-character id is then made in the same way as
            // in fetchSounds and written to row 1 with updateRandom.
            if(randomId == "AA")
            {
            	random = System.currentTimeMillis() + "";
            	if (random.length()<5)
            	{
            		random = "12345";
            		System.out.println("Value less than five");
            	}
            	random = random.substring(random.length()-5,random.length());
            	Log.d("Random2",random);
            	Log.d("RANDOM",random);
            	mDbHelper.updateRandom(1L, random);
            }
            else
            {
            	random = randomId;
            }
            
    		TextView view = (TextView)findViewById(R.id.referencemanual);

            String soundLevels;
            
            
            
    		// For example, with id 48213 and mono levels cow 7, rooster 9 and bird 11, this gives
    		// "48213l7m9h11". In earphone mode with left 7, 9, 11 and right 6, 8, 10, the earphone
    		// branch gives "48213ll7lm9lh11rl6rm8rh10".
    		if(soundType.equals("EARPHONE"))
    		{
            	soundLevels = random+"ll"+String.valueOf(cow_volume_left_new)+"lm"+String.valueOf(rooster_volume_left_new)+"lh"+String.valueOf(bird_volume_left_new)+"rl"+String.valueOf(cow_volume_right_new)+"rm"+String.valueOf(rooster_volume_right_new)+"rh"+String.valueOf(bird_volume_right_new);
    		}
    		else
    		{
            	soundLevels = random+"l"+String.valueOf(cow_volume_new)+"m"+String.valueOf(rooster_volume_new)+"h"+String.valueOf(bird_volume_new);
    		}
        // Each answer string is a letter followed by the three trial digits; for example, cowL
        // {1,0,1} gives "l101". The letters l, m and h tag cow, rooster and bird, as in
        // soundLevels.
        String cowValueL = "l"+String.valueOf(cowL[0])+String.valueOf(cowL[1])+String.valueOf(cowL[2]);
        String roosterValueL = "m"+String.valueOf(roosterL[0])+String.valueOf(roosterL[1])+String.valueOf(roosterL[2]);
        String birdValueL = "h"+String.valueOf(birdL[0])+String.valueOf(birdL[1])+String.valueOf(birdL[2]);
        
        String cowValueR = "l"+String.valueOf(cowR[0])+String.valueOf(cowR[1])+String.valueOf(cowR[2]);
        String roosterValueR = "m"+String.valueOf(roosterR[0])+String.valueOf(roosterR[1])+String.valueOf(roosterR[2]);
        String birdValueR = "h"+String.valueOf(birdR[0])+String.valueOf(birdR[1])+String.valueOf(birdR[2]);
            
            
            // The two buttons set Gender to "b" or "g", the only values that pass the save check
            // below.
            RadioButton radio_girl = (RadioButton) findViewById(R.id.radio_girl);            
			RadioButton radio_boy = (RadioButton) findViewById(R.id.radio_boy);            
    		

			//Artificial Age Seekbar
            TextView ageText = (TextView)findViewById(R.id.agemanual);
                    // The label starts at 1 while Age stays 0 until the bar moves, so the save
                    // check below requires the bar to be moved at least once.
                    ageText.setText("1");
                    
                    
                    radio_girl.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				Gender = "g";
            				Toast.makeText(manualTesting.this, "Girl", Toast.LENGTH_SHORT).show();
            				Log.d(TAG,"Girl");
            			}
            		});
                    radio_boy.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				Gender = "b";
            				Toast.makeText(manualTesting.this, "Boy", Toast.LENGTH_SHORT).show();
            				Log.d(TAG,"Boy");
            			}
            		});
                    
                    SeekBar ageBar = (SeekBar) findViewById(R.id.seekagemanual);
                    ageBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Age takes the bar's current progress on every change, whether or not
                            // the user made it.
                            Age = ageBar.getProgress();
                            
                            ageText.setText(Integer.toString(Age));
                            
                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                    
                    //Without a correct security key the result can only be discarded
					if(menu.isSecKeyCorrect == false)
					{
    		        	// Both branches relabel this button so that it discards the result by
    		        	// finishing the activity.
    		        	Button uploadButton2 = (Button) findViewById(R.id.uploadmanual);
    					uploadButton2.setText("Don't Store Result");
    		        	uploadButton2.setOnClickListener(new OnClickListener() {
    		    			public void onClick(View v) {
                            manualTesting.this.finish();
    		    			}
    		    		});
    		        	// With the key check failed, the save-later and back buttons are hidden,
    		        	// leaving discard as the only action.
    		        	Button uploadButtonlater = (Button) findViewById(R.id.uploadlater1);
    		        	uploadButtonlater.setVisibility(Button.INVISIBLE);
    		        	
    		        	Button deleteLater = (Button) findViewById(R.id.backbutton);
    		        	deleteLater.setVisibility(Button.INVISIBLE);
    		        	
    		        	try
    		        	{
    		        		// No save can happen from this page, so the database is closed now;
    		        		// onDestroy's later close is wrapped in try/catch.
    		        		mDbHelper.close();
    		        	}
    		        	catch(Exception e)
    		        	{
    		        		e.printStackTrace();
    		        	}

					}
					else
					{
    					Log.d("RANDOM2","2");
    		        	Button uploadButton2 = (Button) findViewById(R.id.uploadmanual);
    					uploadButton2.setText("Don't Store Result");
    		        	uploadButton2.setOnClickListener(new OnClickListener() {
    		    			public void onClick(View v) {
    		    				manualTesting.this.finish();
    		    			}
    		    		});
    		        	
    		        	// The back button is hidden in this branch too, so the choice is between
    		        	// discarding and saving.
    		        	Button deleteLater = (Button) findViewById(R.id.backbutton);
    		        	deleteLater.setVisibility(Button.INVISIBLE);
                    
                    
    		        	// Saving happens only from this button. Each press reads the form again,
    		        	// so a failed check can be corrected and the button pressed again.
    		        	Button uploadButtonlater = (Button) findViewById(R.id.uploadlater1);
    		        	uploadButtonlater.setOnClickListener(new OnClickListener() {
    		    			public void onClick(View v) {
    		                    		                    
    		                    EditText childNumberText = (EditText)findViewById(R.id.childnumbervaluemanual);
    		                    childNumber = childNumberText.getText().toString();
    		                    // Removes every run of non-alphanumeric characters; for example,
    		                    // "A-12 b" becomes "A12b". The value therefore cannot add & or =
    		                    // to the string built below.
    		                    childNumber = childNumber.replaceAll("[^a-zA-Z0-9]+", "");
    		                    EditText groupNumberText = (EditText)findViewById(R.id.groupnumbervaluemanual);
    		                    groupNumber = groupNumberText.getText().toString();
    		                    groupNumber = groupNumber.replaceAll("[^a-zA-Z0-9]+", "");
    		                    // All four fields must be set: non-empty child and group numbers
    		                    // after stripping, a moved age bar, and a chosen gender.
    		                    if((childNumber != null && !childNumber.equals("")) && (groupNumber != null && !groupNumber.equals("")) && Age != 0 && (Gender == "b" || Gender == "g"))
    		                    {
    								Log.i(getClass().getSimpleName(), "send  task - start");
    			                    //Store the result in the database and on the SD card

    									
    										Log.i(getClass().getSimpleName(), "send  task - Middle");
    										// The timestamp uses the pattern yyyyMMdd_HHmmss in
    										// the device's default time zone.
    										SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
    										String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

    										// The query-style string holds mode M; xd with the id
    										// and levels; xll, xml and xhl with the left answers
    										// and xlr, xmr and xhr with the right answers for cow,
    										// rooster and bird; then the form values, location,
    										// timestamp and the two sound codes.
    										String uploadData = "mode="+"M"+"&xd="+soundLevels+"&xll="+cowValueL+"&xml="+roosterValueL+"&xhl="+birdValueL+"&xlr="+cowValueR+"&xmr="+roosterValueR+"&xhr="+birdValueR+"&xn="+"0"+"&GroupNumber="+groupNumber+"&ChildNumber="+childNumber+"&Gender="+Gender+"&age="+Integer.toString(Age)+"&lat="+latitude+"&long="+longitude+"&timestamp="+currentDateandTime+
    										"&soundtype="+soundTypeForSavedResult+"&soundchannel="+soundChannelForSavedResult;
    										
    										// The same string is written to the database and
    										// passed to WriteSDCard together with groupNumber and
    										// the fixed name mmtest_data.
    										mDbHelper.createResultTable(uploadData);
    										// Closed right after the row is written, since this
    										// screen then offers only the return button. onDestroy
    										// closes it again inside try/catch.
    										mDbHelper.close();
    		                                WriteSDCard writeSDCard = new WriteSDCard();
    		                                writeSDCard.writeToSDFile(uploadData,groupNumber,"mmtest_data");
    		    							// The finish layout replaces the result page, so the
    		    							// form and the save button are gone after a successful
    		    							// save.
    		    							setContentView(R.layout.finishresult1);
    		    							
    		    							TextView fetchSuccess = (TextView)findViewById(R.id.success1);
    		    							fetchSuccess.setText(R.string.resultssaved);

    		    							
    		    				        	Button returnButton = (Button) findViewById(R.id.upload3);
    		    				        	returnButton.setOnClickListener(new OnClickListener() {
    		    				    			public void onClick(View v) {
    		    				    				manualTesting.this.finish();
    		    				    			}
    		    				    		});
    		    							
    										Log.i(getClass().getSimpleName(), "send  task - end");
    		    				        	            			
    		                    }
    		                    else
    		                    {
    		                    	// The result page stays in place, so the user can complete the
    		                    	// form and press save again.
    		                    	Toast.makeText(manualTesting.this, "Select Age, Gender, Group Number and Child Number as Required", Toast.LENGTH_SHORT).show();
    		                    }

    		    			}

    		    		});
					}
    		}
    	
    	// This log runs on every call, including those made before the test is complete.
    	Log.d("RANDOM3","2");    
    }

	@Override
	public void onClick(View v) {
		// Handles every test button. The cow, rooster and bird cases repeat the same steps and
		// differ only in the fields, players and listeners they use.
		int cow_volume_new_temp;
		int rooster_volume_new_temp;
		int bird_volume_new_temp;

		switch (v.getId()) {
    	
		case R.id.cowplaymanual:
			
	  		// The empty branch ignores cow Play while a rooster or bird trial is waiting for its
	  		// answer. The single & in the conditions below evaluates both sides but gives the same
	  		// result as && here.
	  		if( isRoosterPlayed || isBirdPlayed ){}
    		else if(CowEar == 0)
    		{
    			Toast.makeText(this, "Confirm Ear Selected \nTap on the Ear again", Toast.LENGTH_SHORT).show();

    		}
	  		else if((CowEar == 1 & cowLCounter >= 3))
			{
				Toast.makeText(this, "3 Rounds of Left ear over", Toast.LENGTH_SHORT).show();
			}
			else if((CowEar == 2 & cowRCounter >= 3))
			{
				Toast.makeText(this, "3 Rounds of Right ear over", Toast.LENGTH_SHORT).show();
			}
			else
			{
		    // The channel comes from this animal's ear, the one its answer is recorded for.
		    // EARPHONE with LEFT or RIGHT picks that ear's player and level; every other case uses
		    // the mono player and level.
		    selectedChannel = (CowEar == 1) ? "LEFT" : "RIGHT";
		    // The player and the level field come from the same soundType and ear test, so an
		    // earphone trial always plays the file of the ear its answer is recorded for.
		    if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
		    {
		    	// Raises the stored level by 5 and uses the raised value for this play; for
		    	// example, 7 becomes 12. The subtraction further down restores 7 right after the
		    	// sound starts.
		    	cow_volume_new_temp = (cow_volume_left_new += 5);
		    }
		    else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
		    {
		    	cow_volume_new_temp = (cow_volume_right_new += 5);
		    }
		    else
		    {
		    	cow_volume_new_temp = (cow_volume_new += 5);
		    }
					
    		Play_Flag = true;
    		// The whole music stream is set to this index with FLAG_PLAY_SOUND before start, so
    		// the level applies to the player started just below.
    		am.setStreamVolume(
    		AudioManager.STREAM_MUSIC, 
    		cow_volume_new_temp, 
    		AudioManager.FLAG_PLAY_SOUND); 
    		Log.d("Cow Sound",Integer.toString(cow_volume_new_temp));
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
        		// seekTo(0) restarts the sound from the beginning even when the player has been
        		// used before.
        		cowMusicLeft.seekTo(0);
        		cowMusicLeft.start();
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
        		cowMusicRight.seekTo(0);
        		cowMusicRight.start();
    		}
    		else
    		{
        		cowMusic.seekTo(0);
        		cowMusic.start();
    		}
			// Every cow button is hidden while the sound plays. The completion listener brings
			// back Ok, Fail and Repeat, and Cancel returns only after an answer.
			cowPlay.setVisibility(Button.INVISIBLE);
			cowOk.setVisibility(Button.INVISIBLE);
			cowFail.setVisibility(Button.INVISIBLE);
			cowRepeat.setVisibility(Button.INVISIBLE);
			cowPlay.setVisibility(Button.INVISIBLE);
	    	cowCancel.setVisibility(Button.INVISIBLE);

	   		// The ear buttons stay disabled until Ok or Fail, so CowEar cannot change between the
	   		// play and its answer.
	   		for (int i = 0; i < radio_cow.getChildCount(); i++) {
				    ((RadioButton)radio_cow.getChildAt(i)).setEnabled(false);
				}

			// Hiding the other animals' Play and Cancel means no other trial can start or be
			// undone until this one is answered.
			roosterPlay.setVisibility(Button.INVISIBLE);
			birdPlay.setVisibility(Button.INVISIBLE);
			roosterCancel.setVisibility(Button.INVISIBLE);
			birdCancel.setVisibility(Button.INVISIBLE);
			
			// The listener is attached right after start; each call replaces that player's
			// previous listener, including one set by Repeat.
			if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
			{
	    		cowMusicLeft.setOnCompletionListener(cowcompletelistener);
			}
			else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
			{
	    		cowMusicRight.setOnCompletionListener(cowcompletelistener);
			}
			else
			{
	    		cowMusic.setOnCompletionListener(cowcompletelistener);
			}
    		// Restores the level raised above, so the field keeps its calibrated value between
    		// plays and repeated plays do not add up.
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
    			cow_volume_left_new -= 5;
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
    			cow_volume_right_new -= 5;
    		}
    		else
    		{
    			cow_volume_new -= 5;
    		}
			
			// Marks the cow trial as open; the rooster and bird Play cases check this flag.
			isCowPlayed = true;
			}
			break;
			

    	case R.id.cowrepeatmanual:
    	{
		    // Repeat skips Play's ear and counter checks and leaves the radio group and the other
		    // animals' buttons alone, since the preceding Play already locked them. It raises,
		    // uses and restores the level in the same way.
		    selectedChannel = (CowEar == 1) ? "LEFT" : "RIGHT";
		    if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
		    {
		    	cow_volume_new_temp = (cow_volume_left_new += 5);
		    }
		    else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
		    {
		    	cow_volume_new_temp = (cow_volume_right_new += 5);
		    }
		    else
		    {
		    	cow_volume_new_temp = (cow_volume_new += 5);
		    }
					
    		Play_Flag = true;
    		am.setStreamVolume(
    		AudioManager.STREAM_MUSIC, 
    		cow_volume_new_temp, 
    		AudioManager.FLAG_PLAY_SOUND); 
    		Log.d("Cow Sound",Integer.toString(cow_volume_new_temp));
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
        		cowMusicLeft.seekTo(0);
        		cowMusicLeft.start();
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
        		cowMusicRight.seekTo(0);
        		cowMusicRight.start();
    		}
    		else
    		{
        		cowMusic.seekTo(0);
        		cowMusic.start();
    		}
			cowPlay.setVisibility(Button.INVISIBLE);
			cowOk.setVisibility(Button.INVISIBLE);
			cowFail.setVisibility(Button.INVISIBLE);
			cowRepeat.setVisibility(Button.INVISIBLE);
			cowPlay.setVisibility(Button.INVISIBLE);
			
			// The repeat listener has the same effect as the first-play one, so a Repeat can
			// follow a Repeat any number of times before the answer.
			if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
			{
	    		cowMusicLeft.setOnCompletionListener(cowrepeatcompletelistener);
			}
			else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
			{
	    		cowMusicRight.setOnCompletionListener(cowrepeatcompletelistener);
			}
			else
			{
	    		cowMusic.setOnCompletionListener(cowrepeatcompletelistener);
			}
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
    			cow_volume_left_new -= 5;
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
    			cow_volume_right_new -= 5;
    		}
    		else
    		{
    			cow_volume_new -= 5;
    		}
			break;
    	}

    	case R.id.cowokmanual:
		  
		  	// The flag is set just before the check, so the block always runs; it is cleared again
		  	// after the block.
		  	isCowPlayed = true;
         if(isCowPlayed)
		 {
			
			// Any CowEar other than 1 records for the right ear. After a Play it is 1 or 2,
			// because the ear buttons stay disabled until this point.
			if(CowEar == 1)
			{
				// cowLCounter is at most 2 here, since Play refuses a left trial once it reaches 3
				// and Ok is revealed only by a finished play.
				cowL[cowLCounter] = 1;
				if(cowLCounter < 3)
				{
				greenIndicatorsCowLeft[cowLCounter].setVisibility(TextView.VISIBLE);
				redIndicatorsCowLeft[cowLCounter].setVisibility(TextView.INVISIBLE);
				}
				cowLCounter = cowLCounter + 1;
				// Called after the increment so that this answer counts toward the six full ears;
				// if the test is complete, the result layout is shown.
				showResultPage();
				cowLeftIndicator.setText(Integer.toString(cowLCounter));
			}
			else
			{
				cowR[cowRCounter] = 1;
				if(cowRCounter < 3)
				{
				greenIndicatorsCowRight[cowRCounter].setVisibility(TextView.VISIBLE);
				redIndicatorsCowRight[cowRCounter].setVisibility(TextView.INVISIBLE);
				}
				cowRCounter = cowRCounter + 1;
				showResultPage();
				cowRightIndicator.setText(Integer.toString(cowRCounter));
			}
			
			// Cancel is shown only after Ok and Fail, so one undo is offered per answer.
			cowPlay.setVisibility(Button.VISIBLE);
			cowOk.setVisibility(Button.INVISIBLE);
			cowFail.setVisibility(Button.INVISIBLE);
			cowRepeat.setVisibility(Button.INVISIBLE);		
	    	cowCancel.setVisibility(Button.VISIBLE);	

			// The rooster and bird Play buttons come back because the cow trial is closed.
			roosterPlay.setVisibility(Button.VISIBLE);
			birdPlay.setVisibility(Button.VISIBLE);
		
	   		// Clearing the check and CowEar means the ear must be chosen again before the next cow
	   		// Play.
	   		radio_cow.clearCheck();
	   		CowEar = 0;
		 }
		 // Closing the trial lets the rooster and bird Play clicks act again.
		 isCowPlayed = false;
			for (int i = 0; i < radio_cow.getChildCount(); i++) {
			    ((RadioButton)radio_cow.getChildAt(i)).setEnabled(true);
			}
		 break;
    	// Does the same as Ok, but stores 0 and shows the red marker for the slot instead of the
    	// green one.
    	case R.id.cowfailmanual:
    		
			isCowPlayed = true;
	    	
           if(isCowPlayed)
		   {	            
        	if(CowEar == 1)


			{
				cowL[cowLCounter] = 0;
				if(cowLCounter < 3)
				{
				greenIndicatorsCowLeft[cowLCounter].setVisibility(TextView.INVISIBLE);
				redIndicatorsCowLeft[cowLCounter].setVisibility(TextView.VISIBLE);
				}
				cowLCounter = cowLCounter + 1;
				showResultPage();
				cowLeftIndicator.setText(Integer.toString(cowLCounter));
			}
			else
			{
				cowR[cowRCounter] = 0;
				if(cowRCounter < 3)
				{
				greenIndicatorsCowRight[cowRCounter].setVisibility(TextView.INVISIBLE);
				redIndicatorsCowRight[cowRCounter].setVisibility(TextView.VISIBLE);
				}
				cowRCounter = cowRCounter + 1;
				showResultPage();
				cowRightIndicator.setText(Integer.toString(cowRCounter));
			}
			
			
			cowPlay.setVisibility(Button.VISIBLE);
			cowOk.setVisibility(Button.INVISIBLE);
			cowFail.setVisibility(Button.INVISIBLE);
			cowRepeat.setVisibility(Button.INVISIBLE);		
	   		cowCancel.setVisibility(Button.VISIBLE);
			
			roosterPlay.setVisibility(Button.VISIBLE);
			birdPlay.setVisibility(Button.VISIBLE);
	   		radio_cow.clearCheck();
	   		CowEar = 0;
		   }
		  isCowPlayed = false;
			for (int i = 0; i < radio_cow.getChildCount(); i++) {
			    ((RadioButton)radio_cow.getChildAt(i)).setEnabled(true);
			} 
		  break;
    		
    	// Uses CowEarCancel, the ear of the most recent choice. It hides that ear's last slot
    	// markers and steps its counter back; for example, cowLCounter 2 hides slot 1 and becomes
    	// 1, so the next answer overwrites cowL[1]. The stored answer itself is left in place
    	// until it is overwritten.
    	case R.id.cowcancelmanual:

			if(CowEarCancel == 1)
			{
				// The range test keeps the index at counter minus 1 between 0 and 2.
				if(cowLCounter > 0 && cowLCounter <= 3)
				{
				greenIndicatorsCowLeft[cowLCounter - 1 ].setVisibility(TextView.INVISIBLE);
				redIndicatorsCowLeft[cowLCounter - 1 ].setVisibility(TextView.INVISIBLE);
				}
				// The counter never goes below 0, so Cancel with no answers only rewrites the
				// label.
				if(cowLCounter != 0)
				{
				cowLCounter = cowLCounter - 1;
				}
				cowLeftIndicator.setText(Integer.toString(cowLCounter));
				
				
			}
			else if(CowEarCancel == 2)
			{
				if(cowRCounter > 0 && cowRCounter <= 3)
				{
				greenIndicatorsCowRight[cowRCounter - 1 ].setVisibility(TextView.INVISIBLE);
				redIndicatorsCowRight[cowRCounter - 1 ].setVisibility(TextView.INVISIBLE);
				}
				if(cowRCounter != 0)
				{
				cowRCounter = cowRCounter - 1 ;
				}
				cowRightIndicator.setText(Integer.toString(cowRCounter));
				
			}

	   		// Hidden after one use, so only the latest answer can be undone until the next Ok or
	   		// Fail shows it again.
	   		cowCancel.setVisibility(Button.INVISIBLE);			
						
			break;
			
     	// The rooster Play follows the same checks and steps as the cow Play, using the rooster
     	// flags, counters and players.
     	case R.id.roosterplaymanual:
	  		// The empty branch ignores rooster Play while a cow or bird trial is waiting for its
	  		// answer.
	  		if( isCowPlayed || isBirdPlayed ){}
    		else if(RoosterEar == 0)
    		{
    			Toast.makeText(this, "Confirm Ear Selected \nTap on the Ear again", Toast.LENGTH_SHORT).show();
    		}
	  		else if((RoosterEar == 1 & roosterLCounter >= 3))
			{
				Toast.makeText(this, "3 Rounds of Left ear over", Toast.LENGTH_SHORT).show();
			}
			else if((RoosterEar == 2 & roosterRCounter >= 3))
			{
				Toast.makeText(this, "3 Rounds of Right ear over", Toast.LENGTH_SHORT).show();
			}
			else
			{
		    // Plays at the calibrated rooster level plus 5 for this animal's ear; the level is
		    // lowered again below.
		    selectedChannel = (RoosterEar == 1) ? "LEFT" : "RIGHT";
		    // Raises the chosen rooster level by 5 for this play; the matching subtraction below
		    // restores it once the sound has started.
		    if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
		    {
		    	rooster_volume_new_temp = (rooster_volume_left_new += 5);
		    }
		    else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
		    {
		    	rooster_volume_new_temp = (rooster_volume_right_new += 5);
		    }
		    else
		    {
		    	rooster_volume_new_temp = (rooster_volume_new += 5);
		    }
					
    		Play_Flag = true;
    		am.setStreamVolume(
    		AudioManager.STREAM_MUSIC, 
    		rooster_volume_new_temp, 
    		AudioManager.FLAG_PLAY_SOUND); 
    		Log.d("Rooster Sound",Integer.toString(rooster_volume_new_temp));
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
        		roosterMusicLeft.seekTo(0);
        		roosterMusicLeft.start();
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
        		roosterMusicRight.seekTo(0);
        		roosterMusicRight.start();
    		}
    		else
    		{
        		roosterMusic.seekTo(0);
        		roosterMusic.start();
    		}
			roosterPlay.setVisibility(Button.INVISIBLE);
			roosterOk.setVisibility(Button.INVISIBLE);
			roosterFail.setVisibility(Button.INVISIBLE);
			roosterRepeat.setVisibility(Button.INVISIBLE);
			roosterPlay.setVisibility(Button.INVISIBLE);
			
			// Hides the cow and bird Play and Cancel buttons, together with the rooster's own
			// Cancel, until this trial is answered.
			cowPlay.setVisibility(Button.INVISIBLE);
			birdPlay.setVisibility(Button.INVISIBLE);
			cowCancel.setVisibility(Button.INVISIBLE);
			birdCancel.setVisibility(Button.INVISIBLE);
	    	roosterCancel.setVisibility(Button.INVISIBLE);	
			
	   		// Locks the rooster ear choice until Ok or Fail.
	   		for (int i = 0; i < radio_rooster.getChildCount(); i++) {
				    ((RadioButton)radio_rooster.getChildAt(i)).setEnabled(false);
				}	

			if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
			{
	    		roosterMusicLeft.setOnCompletionListener(roostercompletelistener);
			}
			else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
			{
	    		roosterMusicRight.setOnCompletionListener(roostercompletelistener);
			}
			else
			{
	    		roosterMusic.setOnCompletionListener(roostercompletelistener);
			}
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
    			rooster_volume_left_new -= 5;
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
    			rooster_volume_right_new -= 5;
    		}
    		else
    		{
    			rooster_volume_new -= 5;
    		}
			// Marks the rooster trial as open for the cow and bird Play checks.
			isRoosterPlayed = true;
      }
			break;
			

	  // Replays the rooster sound for the same ear at the same raised level, without the ear or
	  // counter checks.
	  case R.id.roosterrepeatmanual:
	  {
		    // RoosterEar is still set here, because the ear buttons stay disabled from Play until
		    // the answer.
		    selectedChannel = (RoosterEar == 1) ? "LEFT" : "RIGHT";
		    if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
		    {
		    	rooster_volume_new_temp = (rooster_volume_left_new += 5);
		    }
		    else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
		    {
		    	rooster_volume_new_temp = (rooster_volume_right_new += 5);
		    }
		    else
		    {
		    	rooster_volume_new_temp = (rooster_volume_new += 5);
		    }
					
    		Play_Flag = true;
    		am.setStreamVolume(
    		AudioManager.STREAM_MUSIC, 
    		rooster_volume_new_temp, 
    		AudioManager.FLAG_PLAY_SOUND); 
    		Log.d("Rooster Sound",Integer.toString(rooster_volume_new_temp));
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
        		roosterMusicLeft.seekTo(0);
        		roosterMusicLeft.start();
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
        		roosterMusicRight.seekTo(0);
        		roosterMusicRight.start();
    		}
    		else
    		{
        		roosterMusic.seekTo(0);
        		roosterMusic.start();
    		}
			roosterPlay.setVisibility(Button.INVISIBLE);
			roosterOk.setVisibility(Button.INVISIBLE);
			roosterFail.setVisibility(Button.INVISIBLE);
			roosterRepeat.setVisibility(Button.INVISIBLE);
			roosterPlay.setVisibility(Button.INVISIBLE);
			
			if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
			{
	    		roosterMusicLeft.setOnCompletionListener(roosterrepeatcompletelistener);
			}
			else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
			{
	    		roosterMusicRight.setOnCompletionListener(roosterrepeatcompletelistener);
			}
			else
			{
	    		roosterMusic.setOnCompletionListener(roosterrepeatcompletelistener);
			}
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
    			rooster_volume_left_new -= 5;
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
    			rooster_volume_right_new -= 5;
    		}
    		else
    		{
    			rooster_volume_new -= 5;
    		}
			break;
	  }
			

     	// Records 1 for the rooster trial of the chosen ear, in the same steps as the cow Ok.
     	case R.id.roosterokmanual:
		  
		  	isRoosterPlayed = true;
       	 if(isRoosterPlayed)
		 {
			
			// A RoosterEar of 1 records left; any other value records right.
			if(RoosterEar == 1)
			{
				roosterL[roosterLCounter] = 1;
				if(roosterLCounter < 3)
				{
				greenIndicatorsRoosterLeft[roosterLCounter].setVisibility(TextView.VISIBLE);
				redIndicatorsRoosterLeft[roosterLCounter].setVisibility(TextView.INVISIBLE);
				}
				roosterLCounter = roosterLCounter + 1;
				showResultPage();
				roosterLeftIndicator.setText(Integer.toString(roosterLCounter));
			}
			else
			{
				roosterR[roosterRCounter] = 1;
				if(roosterRCounter < 3)
				{
				greenIndicatorsRoosterRight[roosterRCounter].setVisibility(TextView.VISIBLE);
				redIndicatorsRoosterRight[roosterRCounter].setVisibility(TextView.INVISIBLE);
				}
				roosterRCounter = roosterRCounter + 1;
				showResultPage();
				roosterRightIndicator.setText(Integer.toString(roosterRCounter));
			}
	    	roosterPlay.setVisibility(Button.VISIBLE);
			roosterOk.setVisibility(Button.INVISIBLE);
			roosterFail.setVisibility(Button.INVISIBLE);
			roosterRepeat.setVisibility(Button.INVISIBLE);
	    	roosterCancel.setVisibility(Button.VISIBLE);	
	    	
	    	cowPlay.setVisibility(Button.VISIBLE);
	    	birdPlay.setVisibility(Button.VISIBLE);
	   		radio_rooster.clearCheck();
	   		RoosterEar = 0;
		 }
			isRoosterPlayed = false;
			for (int i = 0; i < radio_rooster.getChildCount(); i++) {
			    ((RadioButton)radio_rooster.getChildAt(i)).setEnabled(true);
			}	
		 break;
    		
     	// Records 0 for the rooster trial and shows the red marker, in the same steps as the cow
     	// Fail.
     	case R.id.roosterfailmanual:
    		
			isRoosterPlayed = true;
          if(isRoosterPlayed)
		  {
			if(RoosterEar == 1)
			
			{
				roosterL[roosterLCounter] = 0;
				if(roosterLCounter < 3)
				{
				greenIndicatorsRoosterLeft[roosterLCounter].setVisibility(TextView.INVISIBLE);
				redIndicatorsRoosterLeft[roosterLCounter].setVisibility(TextView.VISIBLE);
				}
				roosterLCounter = roosterLCounter + 1;
				showResultPage();
				roosterLeftIndicator.setText(Integer.toString(roosterLCounter));
			}
			else
			{
				roosterR[roosterRCounter] = 0;
				if(roosterRCounter < 3)
				{
				greenIndicatorsRoosterRight[roosterRCounter].setVisibility(TextView.INVISIBLE);
				redIndicatorsRoosterRight[roosterRCounter].setVisibility(TextView.VISIBLE);
				}
				roosterRCounter = roosterRCounter + 1;
				showResultPage();
				roosterRightIndicator.setText(Integer.toString(roosterRCounter));
			}
	    	roosterPlay.setVisibility(Button.VISIBLE);
			roosterOk.setVisibility(Button.INVISIBLE);
			roosterFail.setVisibility(Button.INVISIBLE);
			roosterRepeat.setVisibility(Button.INVISIBLE);		
	    	roosterCancel.setVisibility(Button.VISIBLE);	

			cowPlay.setVisibility(Button.VISIBLE);
			birdPlay.setVisibility(Button.VISIBLE);
	   		radio_rooster.clearCheck();
	   		RoosterEar = 0;
		  }
		  isRoosterPlayed = false;
			for (int i = 0; i < radio_rooster.getChildCount(); i++) {
			    ((RadioButton)radio_rooster.getChildAt(i)).setEnabled(true);
			} 
		  break;
    		
     	// Steps back the rooster counter of the ear in RoosterEarCancel, with the same bounds as
     	// the cow Cancel.
     	case R.id.roostercancelmanual:
	
			// The counter and markers change only when RoosterEarCancel is 1 or 2; with 0, only
			// the button is hidden.
			if(RoosterEarCancel == 1)
			{
				if(roosterLCounter > 0 && roosterLCounter <= 3)	
				{
				greenIndicatorsRoosterLeft[roosterLCounter - 1 ].setVisibility(TextView.INVISIBLE);
				redIndicatorsRoosterLeft[roosterLCounter - 1 ].setVisibility(TextView.INVISIBLE);
				}
				if(roosterLCounter != 0)
				{
				roosterLCounter = roosterLCounter - 1;
				}
				roosterLeftIndicator.setText(Integer.toString(roosterLCounter));
				
			}
			else if(RoosterEarCancel == 2)
			{
				if(roosterRCounter > 0 && roosterRCounter <= 3)
				{
				greenIndicatorsRoosterRight[roosterRCounter - 1 ].setVisibility(TextView.INVISIBLE);
				redIndicatorsRoosterRight[roosterRCounter - 1 ].setVisibility(TextView.INVISIBLE);
				}
				if(roosterRCounter != 0)
				{
				roosterRCounter = roosterRCounter - 1 ;
				}
				roosterRightIndicator.setText(Integer.toString(roosterRCounter));
				
			}
	   		roosterCancel.setVisibility(Button.INVISIBLE);			
						
			break;

     	// The bird Play follows the same checks and steps as the cow Play, using the bird flags,
     	// counters and players.
     	case R.id.birdplaymanual:
	  		// The empty branch ignores bird Play while a cow or rooster trial is waiting for its
	  		// answer.
	  		if( isCowPlayed || isRoosterPlayed ){}
    		else if(BirdEar == 0)
    		{
    			Toast.makeText(this, "Confirm Ear Selected \nTap on the Ear again", Toast.LENGTH_SHORT).show();
    		}
	  		else if((BirdEar == 1 & birdLCounter >= 3))
	  		{
	  			Toast.makeText(this, "3 Rounds of Left ear over", Toast.LENGTH_SHORT).show();
	  		}
	  		else if((BirdEar == 2 & birdRCounter >= 3))
	  		{
	  			Toast.makeText(this, "3 Rounds of Right ear over", Toast.LENGTH_SHORT).show();
	  		}
			else
			{
		    // Plays at the calibrated bird level plus 5 for this animal's ear; the level is
		    // lowered again below.
		    selectedChannel = (BirdEar == 1) ? "LEFT" : "RIGHT";
		    // Raises the chosen bird level by 5 for this play; the matching subtraction below
		    // restores it once the sound has started.
		    if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
		    {
		    	bird_volume_new_temp = (bird_volume_left_new += 5);
		    }
		    else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
		    {
		    	bird_volume_new_temp = (bird_volume_right_new += 5);
		    }
		    else
		    {
		    	bird_volume_new_temp = (bird_volume_new += 5);
		    }
					
    		Play_Flag = true;
    		am.setStreamVolume(
    		AudioManager.STREAM_MUSIC, 
    		bird_volume_new_temp, 
    		AudioManager.FLAG_PLAY_SOUND); 
    		Log.d("Bird Sound",Integer.toString(bird_volume_new_temp));
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
        		birdMusicLeft.seekTo(0);
        		birdMusicLeft.start();
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
        		birdMusicRight.seekTo(0);
        		birdMusicRight.start();
    		}
    		else
    		{
        		birdMusic.seekTo(0);
        		birdMusic.start();
    		}
			birdPlay.setVisibility(Button.INVISIBLE);
			birdOk.setVisibility(Button.INVISIBLE);
			birdFail.setVisibility(Button.INVISIBLE);
			birdRepeat.setVisibility(Button.INVISIBLE);
			birdPlay.setVisibility(Button.INVISIBLE);
	    	birdCancel.setVisibility(Button.INVISIBLE);	
			
			// Hides the cow and rooster Play and Cancel buttons until this bird trial is answered.
			cowPlay.setVisibility(Button.INVISIBLE);
			roosterPlay.setVisibility(Button.INVISIBLE);
			cowCancel.setVisibility(Button.INVISIBLE);
			roosterCancel.setVisibility(Button.INVISIBLE);

	   		for (int i = 0; i < radio_bird.getChildCount(); i++) {
				    ((RadioButton)radio_bird.getChildAt(i)).setEnabled(false);
				}	
			
	   		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
	   		{
	    		birdMusicLeft.setOnCompletionListener(birdcompletelistener);
	   		}
	   		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
	   		{
	    		birdMusicRight.setOnCompletionListener(birdcompletelistener);
	   		}
	   		else
	   		{
	    		birdMusic.setOnCompletionListener(birdcompletelistener);
	   		}

    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
    			bird_volume_left_new -= 5;
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
    			bird_volume_right_new -= 5;
    		}
    		else
    		{
    			bird_volume_new -= 5;
    		}

			// Marks the bird trial as open for the cow and rooster Play checks.
			isBirdPlayed = true;
      }					
			break;

    	// Replays the bird sound for the same ear at the same raised level, without the ear or
    	// counter checks.
    	case R.id.birdrepeatmanual:
    	{
		    selectedChannel = (BirdEar == 1) ? "LEFT" : "RIGHT";
		    if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
		    {
		    	bird_volume_new_temp = (bird_volume_left_new += 5);
		    }
		    else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
		    {
		    	bird_volume_new_temp = (bird_volume_right_new += 5);
		    }
		    else
		    {
		    	bird_volume_new_temp = (bird_volume_new += 5);
		    }
					
    		Play_Flag = true;
    		am.setStreamVolume(
    		AudioManager.STREAM_MUSIC, 
    		bird_volume_new_temp, 
    		AudioManager.FLAG_PLAY_SOUND); 
    		Log.d("Bird Sound",Integer.toString(bird_volume_new_temp));
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
        		birdMusicLeft.seekTo(0);
        		birdMusicLeft.start();
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
        		birdMusicRight.seekTo(0);
        		birdMusicRight.start();
    		}
    		else
    		{
        		birdMusic.seekTo(0);
        		birdMusic.start();
    		}
			birdPlay.setVisibility(Button.INVISIBLE);
			birdOk.setVisibility(Button.INVISIBLE);
			birdFail.setVisibility(Button.INVISIBLE);
			birdRepeat.setVisibility(Button.INVISIBLE);
			birdPlay.setVisibility(Button.INVISIBLE);
	
			if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
			{
	    		birdMusicLeft.setOnCompletionListener(birdrepeatcompletelistener);
			}
			else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
			{
	    		birdMusicRight.setOnCompletionListener(birdrepeatcompletelistener);
			}
			else
			{
	    		birdMusic.setOnCompletionListener(birdrepeatcompletelistener);
			}
    		if (soundType.equals("EARPHONE") && selectedChannel.equals("LEFT")) 
    		{
    			bird_volume_left_new -= 5;
    		}
    		else if (soundType.equals("EARPHONE") && selectedChannel.equals("RIGHT")) 
    		{
    			bird_volume_right_new -= 5;
    		}
    		else
    		{
    			bird_volume_new -= 5;
    		}

			break;
    	}

    	// Records 1 for the bird trial of the chosen ear, in the same steps as the cow Ok.
    	case R.id.birdokmanual:
		  
		  	isBirdPlayed = true;
        	 if(isBirdPlayed)
		{
			
			if(BirdEar == 1)
			
			{
				birdL[birdLCounter] = 1;
				if(birdLCounter < 3)
				{
				greenIndicatorsBirdLeft[birdLCounter].setVisibility(TextView.VISIBLE);
				redIndicatorsBirdLeft[birdLCounter].setVisibility(TextView.INVISIBLE);
				}
				birdLCounter = birdLCounter + 1;
				showResultPage();
				birdLeftIndicator.setText(Integer.toString(birdLCounter));
			}
			else
			{
				birdR[birdRCounter] = 1;
				if(birdRCounter < 3)
				{
				greenIndicatorsBirdRight[birdRCounter].setVisibility(TextView.VISIBLE);
				redIndicatorsBirdRight[birdRCounter].setVisibility(TextView.INVISIBLE);
				}
				birdRCounter = birdRCounter + 1;
				showResultPage();
				birdRightIndicator.setText(Integer.toString(birdRCounter));
			}
	    	birdPlay.setVisibility(Button.VISIBLE);
			birdOk.setVisibility(Button.INVISIBLE);
			birdFail.setVisibility(Button.INVISIBLE);
			birdRepeat.setVisibility(Button.INVISIBLE);
	    	birdCancel.setVisibility(Button.VISIBLE);	
			
	    	cowPlay.setVisibility(Button.VISIBLE);
	    	roosterPlay.setVisibility(Button.VISIBLE);
	   		radio_bird.clearCheck();
	   		BirdEar = 0;
		}
		 isBirdPlayed = false;
			for (int i = 0; i < radio_bird.getChildCount(); i++) {
			    ((RadioButton)radio_bird.getChildAt(i)).setEnabled(true);
			} 
		 break;
    		
     	// Records 0 for the bird trial and shows the red marker, in the same steps as the cow
     	// Fail.
     	case R.id.birdfailmanual:
    		
			isBirdPlayed = true;
          if(isBirdPlayed)
		  {
			if(BirdEar == 1)
			
			{
				birdL[birdLCounter] = 0;
				if(birdLCounter < 3)
				{
				greenIndicatorsBirdLeft[birdLCounter].setVisibility(TextView.INVISIBLE);
				redIndicatorsBirdLeft[birdLCounter].setVisibility(TextView.VISIBLE);
				}
				birdLCounter = birdLCounter + 1;
				showResultPage();
				birdLeftIndicator.setText(Integer.toString(birdLCounter));
			}
			else
			{
				birdR[birdRCounter] = 0;
				if(birdRCounter < 3)
				{
				greenIndicatorsBirdRight[birdRCounter].setVisibility(TextView.INVISIBLE);
				redIndicatorsBirdRight[birdRCounter].setVisibility(TextView.VISIBLE);
				}
				birdRCounter = birdRCounter + 1;
				showResultPage();
				birdRightIndicator.setText(Integer.toString(birdRCounter));
			}
	    	birdPlay.setVisibility(Button.VISIBLE);
			birdOk.setVisibility(Button.INVISIBLE);
			birdFail.setVisibility(Button.INVISIBLE);
			birdRepeat.setVisibility(Button.INVISIBLE);		
	    	birdCancel.setVisibility(Button.VISIBLE);	
			
	    	cowPlay.setVisibility(Button.VISIBLE);
	    	roosterPlay.setVisibility(Button.VISIBLE);
	   		radio_bird.clearCheck();
	   		BirdEar = 0;
		  }
		  isBirdPlayed = false;
			for (int i = 0; i < radio_bird.getChildCount(); i++) {
			    ((RadioButton)radio_bird.getChildAt(i)).setEnabled(true);
			} 
		  break;
    		
     	// Steps back the bird counter of the ear in BirdEarCancel, with the same bounds as the cow
     	// Cancel.
     	case R.id.birdcancelmanual:
		
			if(BirdEarCancel == 1)
			{
				if(birdLCounter > 0 && birdLCounter <= 3)
				{
				greenIndicatorsBirdLeft[birdLCounter - 1 ].setVisibility(TextView.INVISIBLE);
				redIndicatorsBirdLeft[birdLCounter - 1 ].setVisibility(TextView.INVISIBLE);
				}
				if(birdLCounter != 0)
				{
				birdLCounter = birdLCounter - 1;
				}
				birdLeftIndicator.setText(Integer.toString(birdLCounter));
				
			}
			else if(BirdEarCancel == 2)
			{
				if(birdRCounter > 0 && birdRCounter <= 3)
				{
				greenIndicatorsBirdRight[birdRCounter - 1 ].setVisibility(TextView.INVISIBLE);
				redIndicatorsBirdRight[birdRCounter - 1 ].setVisibility(TextView.INVISIBLE);
				}
				if(birdRCounter != 0)
				{
				birdRCounter = birdRCounter - 1 ;
				}
				birdRightIndicator.setText(Integer.toString(birdRCounter));
				
			}
	   		// One undo per answer, as for the other animals.
	   		birdCancel.setVisibility(Button.INVISIBLE);			
						
			break;
		


		}
	}
         
   /**
    * Runs when the cow sound ends and offers the answer buttons. Play stays hidden until Ok or
    * Fail closes the trial.
    */
   private MediaPlayer.OnCompletionListener cowcompletelistener = new MediaPlayer.OnCompletionListener() {
	   @Override
	public void onCompletion(MediaPlayer mp) {
		cowOk.setVisibility(Button.VISIBLE);
		cowFail.setVisibility(Button.VISIBLE);
		cowRepeat.setVisibility(Button.VISIBLE);
		cowPlay.setVisibility(Button.INVISIBLE);
	}
};
   /**
    * Attached by cow Repeat; it has the same effect as the first-play listener, so the answer
    * buttons return after each replay.
    */
   private MediaPlayer.OnCompletionListener cowrepeatcompletelistener = new MediaPlayer.OnCompletionListener() {
	   @Override
	public void onCompletion(MediaPlayer mp) {
		cowOk.setVisibility(Button.VISIBLE);
		cowFail.setVisibility(Button.VISIBLE);
		cowRepeat.setVisibility(Button.VISIBLE);
		cowPlay.setVisibility(Button.INVISIBLE);
	}
};


   /**
    * Runs when the rooster sound ends and offers Ok, Fail and Repeat for it.
    */
   private MediaPlayer.OnCompletionListener roostercompletelistener = new MediaPlayer.OnCompletionListener() {
	   @Override
	public void onCompletion(MediaPlayer mp) {
		roosterOk.setVisibility(Button.VISIBLE);
		roosterFail.setVisibility(Button.VISIBLE);
		roosterRepeat.setVisibility(Button.VISIBLE);
		roosterPlay.setVisibility(Button.INVISIBLE);
	}
};
   /**
    * Attached by rooster Repeat, with the same effect as the first-play listener.
    */
   private MediaPlayer.OnCompletionListener roosterrepeatcompletelistener = new MediaPlayer.OnCompletionListener() {
	   @Override
	public void onCompletion(MediaPlayer mp) {
		roosterOk.setVisibility(Button.VISIBLE);
		roosterFail.setVisibility(Button.VISIBLE);
		roosterRepeat.setVisibility(Button.VISIBLE);
		roosterPlay.setVisibility(Button.INVISIBLE);
	}
};
   /**
    * Runs when the bird sound ends and offers Ok, Fail and Repeat for it.
    */
   private MediaPlayer.OnCompletionListener birdcompletelistener = new MediaPlayer.OnCompletionListener() {
	   @Override
	public void onCompletion(MediaPlayer mp) {
		birdOk.setVisibility(Button.VISIBLE);
		birdFail.setVisibility(Button.VISIBLE);
		birdRepeat.setVisibility(Button.VISIBLE);
		birdPlay.setVisibility(Button.INVISIBLE);
	}
};
   /**
    * Attached by bird Repeat, with the same effect as the first-play listener.
    */
   private MediaPlayer.OnCompletionListener birdrepeatcompletelistener = new MediaPlayer.OnCompletionListener() {
	   @Override
	public void onCompletion(MediaPlayer mp) {
		birdOk.setVisibility(Button.VISIBLE);
		birdFail.setVisibility(Button.VISIBLE);
		birdRepeat.setVisibility(Button.VISIBLE);
		birdPlay.setVisibility(Button.INVISIBLE);
	}
};

}
