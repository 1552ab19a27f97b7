package com.test.mmAudioS;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Adapter over the SQLite file named by DATABASE_NAME. NotesDbAdapter opens a different file, so
 * rows written here are not seen there, even though both name a table uploadtableNew. Call open
 * before any other method and close when done.
 */
public class DbAdapter2 
{
	
    public static final String KEY_COW = "cowSound";
    public static final String KEY_BIRD = "birdSound";
    public static final String KEY_ROOSTER = "roosterSound";
    
    public static final String KEY_INITIALSOUND = "initialSound";
    
    public static final String KEY_RESULT = "result";
    public static final String KEY_MAINID = "mainId";
    public static final String KEY_FLAG = "flag";
    
    
    
    public static final String KEY_ROWID = "_id";
    public static final String KEY_ROWID1 = "_ID";

    private static final String TAG = "NotesDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Database creation sql statement
     */
    private static final String DATABASE_CREATE =
        "create table notes3 (_id integer primary key autoincrement, "
        + "cowSound integer not null, birdSound integer not null, roosterSound integer not null, initialSound integer not null" +  
        ");";
    
    /**
     * SQLite maps the declared type String to none of text, integer or real, so the result column
     * gets numeric affinity. A result that reads as a number is stored and read back as a number.
     */
    private static final String DATABASE_UPLOAD =
        "create table uploadtableNew (_id integer primary key autoincrement, "
        + "result String not null, flag Integer not null" +  
                ");";

    private static final String DATABASE_NAME = "mmTest2";
    private static final String DATABASE_TABLE = "notes3";
    private static final String DATABASE_UPLOAD_TABLE_NAME = "uploadtableNew";
    
    
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it runs
     * onUpgrade, which drops both tables with all their rows. Lowering it makes the helper refuse
     * to open the file.
     */
    private static final int DATABASE_VERSION = 2;

    private final Context mCtx;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(DATABASE_UPLOAD);
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            
            // The drops must run before onCreate, because the create statements have no "if not
            // exists" and would fail on tables that still exist.
            db.execSQL("DROP TABLE IF EXISTS uploadtableNew");
            db.execSQL("DROP TABLE IF EXISTS notes3");
            onCreate(db);
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     * 
     * @param ctx the Context within which to work
     */
    public DbAdapter2(Context ctx) {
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
    public DbAdapter2 open() throws SQLException {
        // getWritableDatabase creates the file and runs onCreate on first use, or runs onUpgrade
        // when the stored version is lower. Either step can throw SQLException.
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closes the database obtained in open. Calling this before open throws
        // NullPointerException, since mDbHelper is still null.
        mDbHelper.close();
    }


    /**
     * Create a new row using the sound values provided. If the row is
     * successfully created return the new rowId for that row, otherwise return
     * a -1 to indicate failure.
     * 
     * @return rowId or -1 if failed
     */
    public long createValues(int cow, int bird, int rooster, int initialSound) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_COW, cow);
        initialValues.put(KEY_BIRD, bird);
        initialValues.put(KEY_ROOSTER, rooster);
        initialValues.put(KEY_INITIALSOUND, initialSound);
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
    	ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_RESULT, s);
        // Every new row starts with flag 0; deleteNote sets it to 1.
        initialValues.put(KEY_FLAG, 0);
        
        
        // insert returns -1 instead of throwing when a constraint fails. A null s breaks the not
        // null result column and yields -1.
        return mDb.insert(DATABASE_UPLOAD_TABLE_NAME, null, initialValues);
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
        
        // The row stays in the table and only its flag changes to 1, so fetchAllResultTableValues
        // still returns it. rowId is a long, so the concatenated where clause holds only a signed
        // number.
        return mDb.update(DATABASE_UPLOAD_TABLE_NAME, initialValues, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Delete the ResultTable Values with the given rowId
     * 
     * @param rowId id of the row to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteResultTableValues(long rowId) {

    	
        // Unlike deleteNote, this removes the row. False means no row had that _id.
        return mDb.delete(DATABASE_UPLOAD_TABLE_NAME, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Delete the ResultTable All Values
     * 
     * @return true if deleted, false otherwise
     */
    
    public boolean deleteResultTableAll() {

    	
        // Returns false when the table was already empty, not only on failure.
        return mDb.delete(DATABASE_UPLOAD_TABLE_NAME, null, null) > 0;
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

        return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_COW,
                KEY_BIRD, KEY_ROOSTER, KEY_INITIALSOUND}, null, null, null, null, null);
    }
    
    /**
     * Return a Cursor over all results in the Result Table
     * 
     * @return Cursor over all results
     */
    public Cursor fetchAllResultTableValues() {

    	Cursor c=mDb.query(DATABASE_UPLOAD_TABLE_NAME, new String[] {KEY_RESULT}, null, null, null, null, null);
        
        return c;
    }
    
    /**
     * Return a Cursor over all results, positioned at the last one
     * 
     * @return Cursor positioned at the last result
     */
    
    public Cursor fetchLastResultTableValues(){
    
    	Cursor c=mDb.query(DATABASE_UPLOAD_TABLE_NAME, new String[] {KEY_RESULT}, null, null, null, null, null);
		
    	// With no ORDER BY, last means the last row in the order SQLite returns them. On an empty
    	// table moveToLast returns false and the cursor has no current row, so callers must check
    	// before reading.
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

        // Passing true makes the query distinct, and _id is the primary key, so at most one row
        // matches. If none does, the cursor is empty and moveToFirst leaves it with no current
        // row.
        Cursor mCursor =

                mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
                		KEY_COW, KEY_BIRD, KEY_ROOSTER,  }, KEY_ROWID + "=" + rowId, null,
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

        // Callers must check getCount or the moveToFirst result before reading result, since a
        // missing rowId gives an empty cursor.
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
        // These are strings, but the columns are declared integer. SQLite stores a string such as
        // "5" as the number 5 and keeps other text as text.
        ContentValues args = new ContentValues();
        args.put(KEY_COW, cow);
        args.put(KEY_BIRD, bird);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Each single-column update leaves the other sound columns untouched. False means no row had
     * that rowId.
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
}
