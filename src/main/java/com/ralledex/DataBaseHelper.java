package com.ralledex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/*******

SQLite database access methods *************

 */
public class DataBaseHelper { 

   public static final String KEY_BODY = "body";
   public static final String KEY_MONTH = "month";
   public static final String KEY_DAY = "day";
   public static final String KEY_ROWID = "_id";
   public static final String KEY_COLOR = "color";
   public static final String KEY_YEAR = "year";
   public static final String KEY_ALARMA = "alarm";
   public static final String KEY_TIPO = "tipo";
    
        private static final String TAG = "NotesDbAdapter";
        private DatabaseHelper mDbHelper;
        private SQLiteDatabase mDb;
   
        /**
         * Column defaults here must match the ones onUpgrade adds: alarm 'none', tipo 'normal',
         * year 0. This keeps new and upgraded tables the same.
         */
        private static final String DATABASE_CREATE =
        "create table notes (_id integer primary key autoincrement, body text not null, month integer, day integer, color integer, alarm text default 'none', tipo text default 'normal', year integer default 0);";          

     /**
      * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases. Each new schema
      * step needs its own oldVersion branch there.
      */
     private static final int DATABASE_VERSION = 3;

        private static final String DATABASE_TABLE = "notes";
    
         private static final String DATABASE_NAME = "data";
        private final Context mCtx;

        private static class DatabaseHelper extends SQLiteOpenHelper {

            DatabaseHelper(Context context) {
                super(context, DATABASE_NAME, null, DATABASE_VERSION);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {

                db.execSQL(DATABASE_CREATE);
            }

            /*
             * Adds the columns missing from older schema versions without
             * dropping the existing data.
             */
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
                // The branches are separate ifs, so the steps add up in version order. A version 1
                // database gets alarm and year, then tipo. A version 2 database gets only tipo.
                if (newVersion > oldVersion) {
                            if (oldVersion < 2) { 
                                db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + "alarm" + " TEXT DEFAULT 'none'");
                                db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + "year" + " INTEGER DEFAULT 0");
                            }
                            if (oldVersion < 3) {
                                 db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + "tipo" + " TEXT DEFAULT 'normal'");
                            }       
                }       
               
            }
        }
        
        
        /**
 * Constructor - takes the context to allow the database to be
 * opened/created
 * 
 * @param ctx the Context within which to work
 */
public DataBaseHelper(Context ctx) {
    this.mCtx = ctx;
}

/**
 * Open the notes database. If it cannot be opened, try to create a new
 * instance of the database. If it cannot be created, throw an exception to
 * signal the failure
 * 
 * @return this (self reference, allowing this to be chained in an
 *         initialisation call)
 * @throws SQLException if the database could be neither opened or created
 */
public DataBaseHelper open() throws SQLException {
	// Every query and update method uses mDb, which stays null until this runs, so open() must
	// come first.
	mDbHelper = new DatabaseHelper(mCtx);
	
	// On first access this runs onCreate or onUpgrade as needed. It throws if the database cannot
	// be opened for writing.
	mDb = mDbHelper.getWritableDatabase();
    return this;
}
   

public void close() {
    // This also closes mDb, so open() must be called again before further use. Calling this before
    // open() fails because mDbHelper is still null.
    mDbHelper.close();
}

/**
 * Create a new note using the values provided. If the note is
 * successfully created return the new rowId for that note, otherwise return
 * a -1 to indicate failure.
 * 
 * @param body the body of the note
 * @param month the month of the note
 * @param day the day of the note
 * @return rowId or -1 if failed
 */
public long createNote(String body, int month, int day, int year, int color, String alarma, String tipo) {
    ContentValues initialValues = new ContentValues();
    initialValues.put(KEY_BODY, body);
    initialValues.put(KEY_MONTH, month);
    initialValues.put(KEY_DAY, day);
    initialValues.put(KEY_YEAR, year);
    initialValues.put(KEY_COLOR, color);
    initialValues.put(KEY_ALARMA, alarma);
    initialValues.put(KEY_TIPO, tipo);
    // The body column is NOT NULL, so a null body makes the insert fail and return -1 instead of
    // throwing.
    return mDb.insert(DATABASE_TABLE, null, initialValues);
}


/**
 * Delete the note with the given rowId
 * 
 * @param rowId id of note to delete
 * @return true if deleted, false otherwise
 */
public boolean deleteNote(long rowId) {
    // This returns false when no row has that id.
    return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
}

/**
 * Return a Cursor over the list of all notes in the database
 * 
 * @return Cursor over all notes
 */
public Cursor fetchAllNotes() {
    // Autoincrement ids only grow, so descending _id lists the newest notes first.
    return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_BODY, KEY_MONTH, KEY_DAY,
            KEY_COLOR, KEY_YEAR, KEY_ALARMA, KEY_TIPO}, null, null, null, null, KEY_ROWID+" DESC");
}

/**
 * Return a Cursor positioned at the note that matches the given date
 * 
 * @param month the month of the note
 * @param day the day of the note
 * @param year the year of the note
 * @return Cursor positioned to matching note, if found
 * @throws SQLException if note could not be found/retrieved
 */
public Cursor fetchNote(int month, int day, int year) throws SQLException {

    // Several notes can share a date. The cursor is positioned at the first match only.
    Cursor mCursor =

            mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
                    KEY_BODY, KEY_MONTH, KEY_DAY, KEY_COLOR, KEY_YEAR, KEY_ALARMA, KEY_TIPO}, KEY_MONTH + "=" + month + " and "+ KEY_DAY + "="+ day + " and "+ KEY_YEAR + "="+ year,
                    null, null, null, null, null);
    // The cursor is moved only when rows exist, so callers must check getCount() before reading
    // columns.
    if (mCursor != null && mCursor.getCount() > 0) {
        mCursor.moveToFirst();
    }
    return mCursor;

}

/**
 * Return a Cursor over the list of all notes in the database,
 * ordered by year, month and day
 * 
 * @return Cursor over all notes
 */
public Cursor fetchAllNotesByDate() {
	
	
	String columns[]=new String[] {"_id", "body", "month", "day", "color", "year", "alarm", "tipo"};
    // Year, month and day are separate integers, so this order is chronological. Rows with the
    // default year 0 sort first.
    return mDb.query(DATABASE_TABLE, columns, null, null, null, null, "year"+" ASC ,"+"month"+" ASC ,"+"day"+" ASC");
}
 
/**
 * Return a Cursor over the notes that have an alarm set
 * 
 * @return Cursor positioned to the first matching note, if found
 * @throws SQLException if notes could not be retrieved
 */
	public Cursor fetchNotesWithAlarm() throws SQLException {
		// This matches every note with an alarm set, whatever its date. A NULL alarm is also
		// excluded, since a comparison with NULL is never true. Day comes before month here, so
		// read columns by name.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
                    KEY_BODY, KEY_DAY, KEY_MONTH, KEY_YEAR, KEY_ALARMA, KEY_TIPO}, KEY_ALARMA+"!='none' AND "+ KEY_ALARMA+"!=''",
                     null, null,
                    null, null, null);
		 if (mCursor != null) {
			 // On an empty cursor this returns false and leaves nothing readable.
			 mCursor.moveToFirst();
		 }
	    return mCursor;
		
	}

	
/**
 * Update the note using the details provided. The note to be updated is
 * specified using the rowId, and it is altered to use the values passed in
 * 
 * @param rowId id of note to update
 * @param body value to set note body to
 * @param month the month of note to update
 * @param day the day of note to update
 * @return true if the note was successfully updated, false otherwise
 */
public boolean updateNote(long rowId, String body, int month, int day, int year, int color, String alarm, String tipo) {
    // Every column is overwritten, so callers must pass the current values for fields they keep.
    // The method returns false when no row has rowId.
    ContentValues args = new ContentValues();
    args.put(KEY_BODY, body);
    args.put(KEY_MONTH, month);
    args.put(KEY_DAY, day);
    args.put(KEY_YEAR, year);
    args.put(KEY_COLOR, color);
    args.put(KEY_ALARMA, alarm);
    args.put(KEY_TIPO, tipo);

    return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
}
}
