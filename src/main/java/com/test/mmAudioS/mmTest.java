/*
 * Start-up screen that loads or creates a stored user id, shows it, and opens the menu screen from
 * a button. onCreate opens NotesDbAdapter, then fetchValues either inserts a first row with
 * default values and a new id or reads the id from the first stored row. If that id is still the
 * "AA" default, onCreate writes a fresh five-digit value to row 1. The chosen value is kept in the
 * static mainKey.
 */
package com.test.mmAudioS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class mmTest extends Activity implements View.OnClickListener {

	/**
	 * Set to 1 only when fetchValues inserts the first row.
	 */
	private Long mRowId;
	private NotesDbAdapter mDbHelper;
	private AudioManager am;
	
	private static final String CHAR_LIST ="abcdefghijklmnopqrstuvwxyz";
	private static final int RANDOM_STRING_LENGTH = 3;
	 
	 public static final String KEY_ROWID = "_id";
	 public static final String KEY_COW = "cowSound";
	 public static final String KEY_COW_EARPHONE_LEFT = "cowSoundEarphoneLeft";
	 public static final String KEY_COW_EARPHONE_RIGHT = "cowSoundEarphoneRight";
	 public static final String KEY_BIRD = "birdSound";
	 public static final String KEY_BIRD_EARPHONE_LEFT = "birdSoundEarphoneLeft";
	 public static final String KEY_BIRD_EARPHONE_RIGHT = "birdSoundEarphoneRight";
	 public static final String KEY_ROOSTER = "roosterSound";
	 public static final String KEY_ROOSTER_EARPHONE_LEFT = "roosterSoundEarphoneLeft";
	 public static final String KEY_ROOSTER_EARPHONE_RIGHT = "roosterSoundEarphoneRight";
	 public static final String KEY_RANDOM = "randomValue";
	 public static final String KEY_INITIALSOUND = "initialSound";
	 
	 private static final String TAG = "mmTest";
	
	 String randomId = "AA";
	 /**
	  * Static, so other classes can read it without an instance; onCreate sets it to the id chosen
	  * there.
	  */
	 public static String mainKey = "AA";
	 int cow_volume_new = 9;
	 int bird_volume_new = 9;
	 int rooster_volume_new = 9;
	 /**
	  * Music stream volume, read only when the first row is created.
	  */
	 int volume;
	    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        mDbHelper = new NotesDbAdapter(this);
		mDbHelper.open();
        
        fetchValues();
        
        Log.v("First String", randomId);
        
        String rand;
        // fetchValues replaces randomId on both of its paths, so "AA" survives only if the stored
        // randomValue is "AA".
        if(randomId.equals("AA"))
    	{   
    		// Take the last five digits of the current time until they start with "0"
    		do
    		{
			
    		String randTime = ""+ System.currentTimeMillis();
    		
    		// substring below needs at least five characters, so a shorter string is replaced by a
    		// fixed five-digit value.
    		if(randTime.length() < 5) 
			{
				randTime = "12345";
				System.out.println("Value less than five"); 
			}
    		    		
			rand = randTime.substring(randTime.length() - 5, randTime.length());
			
			Log.v("First String", rand.substring(0, 1));
    		}while(!rand.substring(0, 1).equals("0"));
			
    		Log.d("Random2",rand);
    		Log.d("RANDOM",rand);
    		// The text view below still shows randomId, not this new value.
    		mDbHelper.updateRandom(1L, rand);
    	} 
        else {
    			rand = randomId;
    			Log.d("RANDOM123",rand);
    			mDbHelper.close();
        }
        mainKey = rand;
        
        TextView text = (TextView)findViewById(R.id.mainmenuid);
        text.setText("User Id: "+randomId);
        
        Button test = (Button)findViewById(R.id.testmain);
        test.setOnClickListener(this);
        
        
    }
    
    /**
     * Only the testmain button is handled; any other view id leaves the intent null and does
     * nothing.
     */
    public void onClick(View v) {
        Log.d(TAG, "Test");
        Intent i = null;
        switch (v.getId()) {
        case R.id.testmain:
            Log.d(TAG, "clicked on Test Button");
            i = new Intent(this, menu.class);
            startActivity(i);
            break;
       
                    
        }
	}
    
    public void fetchValues() {
        Cursor cur = mDbHelper.fetchAllNotes();
        startManagingCursor(cur);
        Log.d(TAG, String.valueOf(cur.getCount()));
        
    		if(cur.getCount() == 0){
    			// Assumes the first inserted row gets id 1, the row onCreate later updates with
    			// updateRandom(1L, ...).
    			long id = 1L;
                volume = am.getStreamVolume( AudioManager.STREAM_MUSIC );
                Log.d("Why", "He");
                
                String randvalue;
                // Take the last five digits of the current time, skipping values that start with "0"
                do{
                	
                	String randTime = ""+ System.currentTimeMillis();
                	
                	if(randTime.length() < 5) 
            		{
            			randTime = "12345";
            			System.out.println("Value less than five"); 
            		}
                	
                	randvalue = randTime.substring(randTime.length() - 5, randTime.length());
                	
                	Log.v("First String", randvalue.substring(0, 1));
                	}while(randvalue.substring(0, 1).equals("0"));
                	
        			
        			Log.d("Random2",randvalue);
        			Log.d("RANDOM",randvalue);
        			randomId = randvalue;
        			// Three random letters go in front of the digits, so digits "48213" with
        			// letters "kqz" give "kqz48213".
        			randomId = generateRandomString()+randomId;
                
                // Nine values of 9, then the current music volume and the new id; the result of
                // createValues is only logged.
                Log.d(TAG, String.valueOf(mDbHelper.createValues(9, 9, 9, 
                			9, 9, 9, 
                			9, 9, 9, volume,randomId)));
                cur.close();
                
                if (id > 0) {
                    mRowId = id;
                }
            }
           else if(cur.getCount() > 0){
    		   cur.moveToFirst();
    		
    		  
    		   Log.d(TAG, "Hello !!");
    		   // KEY_RANDOM and the literal "randomValue" name the same column.
    		   Log.d(TAG, cur.getString(cur.getColumnIndex(KEY_RANDOM)));
    		   randomId = cur.getString(cur.getColumnIndex("randomValue"));
    		   Log.d(TAG, String.valueOf(cow_volume_new));
    		   Log.d("Ho", randomId);
    		   cur.close();
    			
    	       }
        // Both branches close the cursor, so the activity must not requery it on restart.
        stopManagingCursor(cur);
        	    
    }
    
    /**
     * Builds RANDOM_STRING_LENGTH letters, each picked from CHAR_LIST by a fresh random index;
     * indices 10, 16 and 25 give "kqz".
     */
    public String generateRandomString() {

    	StringBuffer randStr = new StringBuffer();
    	for(int i=0; i<RANDOM_STRING_LENGTH; i++) {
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
    	// nextInt gives each index of CHAR_LIST, 0 to 25, with the same chance.
    	Random randomGenerator = new Random();
    	return randomGenerator.nextInt(CHAR_LIST.length());
    	}
    
    }
