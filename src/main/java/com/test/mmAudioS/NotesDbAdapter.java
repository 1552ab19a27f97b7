package com.test.mmAudioS;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Adapter over the SQLite file named by DATABASE_NAME, holding three tables: sound rows, results
 * to upload, and the stored server URL. Call open before any other method and close when done.
 */
public class NotesDbAdapter 
{
	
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
    
    public static final String KEY_RESULT = "result";
    public static final String KEY_URL = "url";
    public static final String KEY_MAINID = "mainId";
    public static final String KEY_FLAG = "flag";
    public static final String KEY_RANDOM = "randomValue";
    
    public static final String KEY_UPLOADSTATUS="uploadStatus";
    public static final String KEY_UPLOADSECONDARYSTATUS="uploadSecondaryStatus";
    
    
    
    public static final String KEY_ROWID = "_id";
    public static final String KEY_ROWID1 = "_ID";

    private static final String TAG = "NotesDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Database creation sql statement
     */
    private static final String DATABASE_CREATE =
        "create table sound1 (_id integer primary key autoincrement, "
        + "cowSound integer not null, birdSound integer not null, roosterSound integer not null,"
        + " cowSoundEarphoneLeft integer not null, birdSoundEarphoneLeft integer not null, roosterSoundEarphoneLeft integer not null," +
        " cowSoundEarphoneRight integer not null, birdSoundEarphoneRight integer not null, roosterSoundEarphoneRight integer not null," +
        " initialSound integer not null, randomValue String not null" +  
        ");";
    
    /**
     * uploadStatus and uploadSecondaryStatus are nullable, and createResultTable leaves them out,
     * so new rows start with null status. The declared type String gives result numeric affinity,
     * so a result that reads as a number is stored as one.
     */
    private static final String DATABASE_UPLOAD =
        "create table uploadtableNew (_id integer primary key autoincrement, "
        + "result String not null, flag Integer not null," +
        		" uploadStatus String null, uploadSecondaryStatus String null" +  
                ");";
    
    private static final String DATABASE_SERVERURL =
            "create table serverURLtableNew (_id integer primary key autoincrement, "
            + "url String not null, flag Integer not null" +  
                    ");";

    private static final String DATABASE_NAME = "mmTest7";
    private static final String DATABASE_TABLE = "sound1";
    private static final String DATABASE_UPLOAD_TABLE_NAME = "uploadtableNew";
    private static final String DATABASE_SERVERURL_TABLE_NAME = "serverURLtableNew";
    
    
    
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on existing installs, which drops all
     * three tables with their rows. Lowering it makes the helper refuse to open the file.
     */
    private static final int DATABASE_VERSION = 11;

    private final Context mCtx;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // The three tables do not reference each other, so their creation order does not
            // matter. A new table must be added both here and to the drops in onUpgrade.
            db.execSQL(DATABASE_UPLOAD);
            
            db.execSQL(DATABASE_CREATE);
            db.execSQL(DATABASE_SERVERURL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            
            // The drops must come before onCreate, because the create statements have no "if not
            // exists" and would fail on tables that still exist. Every table, including the sound
            // table, is rebuilt empty.
            db.execSQL("DROP TABLE IF EXISTS uploadtableNew");
            db.execSQL("DROP TABLE IF EXISTS serverURLtableNew");
            
            db.execSQL("DROP TABLE IF EXISTS sound1");
            onCreate(db);
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     * 
     * @param ctx the Context within which to work
     */
    public NotesDbAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Open the database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public NotesDbAdapter open() throws SQLException {
        // getWritableDatabase creates the file and runs onCreate on first use, or runs onUpgrade
        // when the stored version is lower. Either step can throw SQLException.
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Calling this before open throws NullPointerException, since mDbHelper is still null.
        mDbHelper.close();
    }


    /**
     * Create a new sound row using the values provided. If the row is
     * successfully created return the new rowId for that row, otherwise return
     * a -1 to indicate failure.
     * 
     * @return rowId or -1 if failed
     */
    public long createValues(int cow, int bird, int rooster, 
    	int cowEarphoneLeft, int birdEarphoneLeft, int roosterEarphoneleft,
    	int cowEarphoneRight, int birdEarphoneRight, int roosterEarphoneRight,
    	int initialSound, String random    
            ) 
    
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_COW, cow);
        initialValues.put(KEY_BIRD, bird);
        initialValues.put(KEY_ROOSTER, rooster);
        
        initialValues.put(KEY_COW_EARPHONE_LEFT, cowEarphoneLeft);
        initialValues.put(KEY_BIRD_EARPHONE_LEFT, birdEarphoneLeft);
        initialValues.put(KEY_ROOSTER_EARPHONE_LEFT, roosterEarphoneleft);
        
        initialValues.put(KEY_COW_EARPHONE_RIGHT, cowEarphoneRight);
        initialValues.put(KEY_BIRD_EARPHONE_RIGHT, birdEarphoneRight);
        initialValues.put(KEY_ROOSTER_EARPHONE_RIGHT, roosterEarphoneRight);
        
        initialValues.put(KEY_INITIALSOUND, initialSound);
        initialValues.put(KEY_RANDOM, random);
       
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }
    
    // Same as createValues, with a fixed random value of "AA"
    public long createValues1(int cow, int bird, int rooster, 
        	int cowEarphoneLeft, int birdEarphoneLeft, int roosterEarphoneleft,
        	int cowEarphoneRight, int birdEarphoneRight, int roosterEarphoneRight,
        	int initialSound
        	) 
        {
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_COW, cow);
            initialValues.put(KEY_BIRD, bird);
            initialValues.put(KEY_ROOSTER, rooster);
            
            initialValues.put(KEY_COW_EARPHONE_LEFT, cowEarphoneLeft);
            initialValues.put(KEY_BIRD_EARPHONE_LEFT, birdEarphoneLeft);
            initialValues.put(KEY_ROOSTER_EARPHONE_LEFT, roosterEarphoneleft);
            
            initialValues.put(KEY_COW_EARPHONE_RIGHT, cowEarphoneRight);
            initialValues.put(KEY_BIRD_EARPHONE_RIGHT, birdEarphoneRight);
            initialValues.put(KEY_ROOSTER_EARPHONE_RIGHT, roosterEarphoneRight);
            
            initialValues.put(KEY_INITIALSOUND, initialSound);
            initialValues.put(KEY_RANDOM, "AA");
           
            return mDb.insert(DATABASE_TABLE, null, initialValues);
        }
    
    /**
     * Insert a new row into the Result Table using the result provided. If the row is
     * successfully created return the new rowId for that row, otherwise return
     * a -1 to indicate failure.
     * 
     * @return rowId or -1 if failed
     */
    public long createResultTable(String s) {
    	Log.d("L",s);
    	ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_RESULT, s);
        // New results start with flag 0; deleteNote sets it to 1 without removing the row.
        initialValues.put(KEY_FLAG, 0);
        Log.d("L",s);
        
        
        // insert returns -1 instead of throwing when a constraint fails, such as a null result.
        return mDb.insert(DATABASE_UPLOAD_TABLE_NAME, null, initialValues);
    }
    
    // Replaces any stored server URL with the given one
    public long createServerURLTable(String u) {
        Log.d("U",u);
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_URL, u);
        // flag is not null, so every insert must set it.
        initialValues.put(KEY_FLAG, 0);
        Log.d("U",u);
        // The old rows are deleted before the insert and outside a transaction. If the insert then
        // fails, the table is left with no URL at all. After success it holds exactly one row.
        deleteServerURLTableAll();
        
        return mDb.insert(DATABASE_SERVERURL_TABLE_NAME, null, initialValues);
    }

    /**
     * Delete the sound row with the given rowId
     * 
     * @param rowId id of row to delete
     * @return true if deleted, false otherwise
     */
    
    public boolean deleteNote1(long rowId) {

        // Unlike deleteNote, which only flags an upload row, this removes a sound row outright.
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Mark the Result Table row with the given rowId as deleted by setting its flag
     * 
     * @param rowId id of the row to mark
     * @return true if updated, false otherwise
     */
    public boolean deleteNote(long rowId) {

    	ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_FLAG, 1);
        
        // Only the flag changes, so the row is still returned by the fetch methods, with flag 1.
        return mDb.update(DATABASE_UPLOAD_TABLE_NAME, initialValues, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Delete the ResultTable Values with the given rowId
     * 
     * @param rowId id of the row to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteResultTableValues(long rowId) {

    	
        return mDb.delete(DATABASE_UPLOAD_TABLE_NAME, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Delete the ResultTable All Values
     * 
     * @return true if deleted, false otherwise
     */
    
    public boolean deleteResultTableAll() {

    	
        return mDb.delete(DATABASE_UPLOAD_TABLE_NAME, null, null) > 0;
    }
    
    public boolean deleteServerURLTableAll() {

        
        // Returns false when no URL was stored, so createServerURLTable ignores the result.
        return mDb.delete(DATABASE_SERVERURL_TABLE_NAME, null, null) > 0;
    }
    
    
    /**
     * Delete the ResultTable rows whose result equals the given value
     * 
     * @return true if deleted, false otherwise
     */
    
    
    public boolean deleteResultTableString(String s) {

    	// Null is answered without a query: result is not null, so no row could match.
    	if (s == null) {
    		return false;
    	}
        // s is bound as an argument, so it is matched exactly and quotes in it need no escaping.
        return mDb.delete(DATABASE_UPLOAD_TABLE_NAME, KEY_RESULT + "=?", new String[] {s}) > 0;
    }
    

    /**
     * Return a Cursor over the list of all sound rows in the database
     * 
     * @return Cursor over all sound rows
     */
    public Cursor fetchAllNotes() {

        // Column indexes follow this list, starting with cowSound at 0. _id and the row order are
        // not part of the result.
        return mDb.query(DATABASE_TABLE, new String[] {
        		KEY_COW, KEY_BIRD, KEY_ROOSTER, 
        		KEY_COW_EARPHONE_LEFT, KEY_BIRD_EARPHONE_LEFT, KEY_ROOSTER_EARPHONE_LEFT,
        		KEY_COW_EARPHONE_RIGHT, KEY_BIRD_EARPHONE_RIGHT, KEY_ROOSTER_EARPHONE_RIGHT,
        		KEY_INITIALSOUND, KEY_RANDOM }, null, null, null, null, null);
    }
    
    /**
     * Return a Cursor over all rows in the Result Table
     * 
     * @return Cursor over all results
     */
    public Cursor fetchAllResultTableValues() {
    	// _id and flag are returned so callers can pick rows and tell flagged ones apart. Flagged
    	// rows are not filtered out.
    	Cursor c=mDb.query(DATABASE_UPLOAD_TABLE_NAME, new String[] {KEY_ROWID, KEY_RESULT, KEY_FLAG}, null, null, null, null, null);
        
        return c;
    }
    
    
    
    public Cursor fetchAllServerURLTableValues() {
        Cursor c=mDb.query(DATABASE_SERVERURL_TABLE_NAME, new String[] {KEY_ROWID, KEY_URL, KEY_FLAG}, null, null, null, null, null);
        
        return c;
    }
    
    /**
     * Return a Cursor over all results, positioned at the last one
     * 
     * @return Cursor positioned at the last result
     */
    
    public Cursor fetchLastResultTableValues(){
    
    	Cursor c=mDb.query(DATABASE_UPLOAD_TABLE_NAME, new String[] {KEY_ROWID, KEY_RESULT, KEY_UPLOADSTATUS, KEY_UPLOADSECONDARYSTATUS, KEY_FLAG}, null, null, null, null, null);
		
    	// With no ORDER BY, last means the last row in the order SQLite returns them. On an empty
    	// table moveToLast returns false and the cursor has no current row. The status columns
    	// read null until marked.
    	c.moveToLast();
		
		return c;
    }




    /**
     * Return a Cursor positioned at the row that matches the given rowId
     * 
     * @param rowId id of row to retrieve
     * @return Cursor positioned to matching row, if found
     * @throws SQLException if row could not be found/retrieved
     */
    public Cursor fetchValues(long rowId) throws SQLException {

        // Distinct over a primary key match returns at most one row. initialSound is not among the
        // returned columns. If no row matches, moveToFirst leaves the cursor with no current row.
        Cursor mCursor =

                mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
                		KEY_COW, KEY_BIRD, KEY_ROOSTER, 
                		KEY_COW_EARPHONE_LEFT, KEY_BIRD_EARPHONE_LEFT, KEY_ROOSTER_EARPHONE_LEFT,
                		KEY_COW_EARPHONE_RIGHT, KEY_BIRD_EARPHONE_RIGHT, KEY_ROOSTER_EARPHONE_RIGHT,
                		KEY_RANDOM
                		}, KEY_ROWID + "=" + rowId, null,
                        null, null, null, null);
        
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }
    
    /**
     * Return a Cursor positioned at the Value that matches the given rowId
     * 
     * @param rowId id of row to retrieve
     * @return Cursor positioned to matching row, if found
     * @throws SQLException if row could not be found/retrieved
     */
    public Cursor fetchResultTableValues(long rowId) throws SQLException {

        Cursor mCursor =
                mDb.query(true, DATABASE_UPLOAD_TABLE_NAME, new String[] {KEY_RESULT}, KEY_ROWID + "=" + rowId,
                		 null, null, null, null, null);
        
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }
    
    /**
     * Return a Cursor positioned at the Value that matches the given rowId
     * 
     * @param rowId id of row to retrieve
     * @return Cursor positioned to matching row, if found
     * @throws SQLException if row could not be found/retrieved
     */
    public Cursor fetchLastResultTableValues(long rowId) throws SQLException {

        Cursor mCursor =
                mDb.query(true, DATABASE_UPLOAD_TABLE_NAME, new String[] {KEY_RESULT}, KEY_ROWID + "=" + rowId,
                		 null, null, null, null, null);
        
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }
    

    /**
     * Update the row using the details provided. The row to be updated is
     * specified using the rowId, and it is altered to use the cow and bird
     * values passed in
     * 
     * @param rowId id of row to update
     * @param cow value to set the cow sound to
     * @param bird value to set the bird sound to
     * @return true if the row was successfully updated, false otherwise
     */
    public boolean updateNote(long rowId, String cow, String bird) {
        ContentValues args = new ContentValues();
        // These are strings, but the columns are declared integer. SQLite stores a string such as
        // "5" as the number 5 and keeps other text as text.
        args.put(KEY_COW, cow);
        args.put(KEY_BIRD, bird);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Each single-column update leaves every other column untouched. False means no row had that
     * rowId.
     */
    public boolean updateCow(long rowId, int cowSound) {
        ContentValues args = new ContentValues();
        args.put(KEY_COW, cowSound);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean updateBird(long rowId, int birdSound) {
        ContentValues args = new ContentValues();
        args.put(KEY_BIRD, birdSound);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean updateRooster(long rowId, int roosterSound) {
        ContentValues args = new ContentValues();
        args.put(KEY_ROOSTER, roosterSound);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    
    
    public boolean updateCowEarphoneLeft(long rowId, int cowSoundEarphoneLeft) {
        ContentValues args = new ContentValues();
        args.put(KEY_COW_EARPHONE_LEFT, cowSoundEarphoneLeft);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean updateBirdEarphoneLeft(long rowId, int birdSoundEarphoneLeft) {
        ContentValues args = new ContentValues();
        args.put(KEY_BIRD_EARPHONE_LEFT, birdSoundEarphoneLeft);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean updateRoosterEarphoneLeft(long rowId, int roosterSoundEarphoneLeft) {
        ContentValues args = new ContentValues();
        args.put(KEY_ROOSTER_EARPHONE_LEFT, roosterSoundEarphoneLeft);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    
    
    public boolean updateCowEarphoneRight(long rowId, int cowSoundEarphoneRight) {
        ContentValues args = new ContentValues();
        args.put(KEY_COW_EARPHONE_RIGHT, cowSoundEarphoneRight);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean updateBirdEarphoneRight(long rowId, int birdSoundEarphoneRight) {
        ContentValues args = new ContentValues();
        args.put(KEY_BIRD_EARPHONE_RIGHT, birdSoundEarphoneRight);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean updateRoosterEarphoneRight(long rowId, int roosterSoundEarphoneRight) {
        ContentValues args = new ContentValues();
        args.put(KEY_ROOSTER_EARPHONE_RIGHT, roosterSoundEarphoneRight);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    
    
    
    /**
     * randomValue is not null, so a null randomId breaks the constraint. Unlike insert, update
     * reports that by throwing rather than returning a count.
     */
    public boolean updateRandom(long rowId, String randomId) {
        ContentValues args = new ContentValues();
        args.put(KEY_RANDOM, randomId);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }

    
    /**
     * Update the Result Table using the details provided. The row to be updated is
     * specified using the rowId, and it is altered to use the result passed in
     * 
     * @param rowId id of row to update
     * @param resultFile value to set the result to
     * @return true if the row was successfully updated, false otherwise
     */
    public boolean updateResultTable(long rowId, String resultFile) {
        ContentValues args = new ContentValues();
        args.put(KEY_RESULT, resultFile);

        return mDb.update(DATABASE_UPLOAD_TABLE_NAME, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean updateResultUploadStatusTable(long rowId) {
        ContentValues args = new ContentValues();
        // The status is only ever set to "Y" and no method here resets it, so marking is one-way.
        args.put(KEY_UPLOADSTATUS, "Y");

        return mDb.update(DATABASE_UPLOAD_TABLE_NAME, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Set independently of uploadStatus; either can be "Y" while the other is still null.
     */
    public boolean updateResultUploadSecondaryStatusTable(long rowId) {
        ContentValues args = new ContentValues();
        args.put(KEY_UPLOADSECONDARYSTATUS, "Y");

        return mDb.update(DATABASE_UPLOAD_TABLE_NAME, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    
}
