/*
 * Stores the app's saved favorite jobs, received notifications and one metadata row in a local
 * SQLite database. SQLiteOpenHelper opens the file and calls onCreate once to build the three
 * tables and seed the metadata row, which the two meta methods then find by its FIXED marker.
 * Notifications are inserted unread; getnotifications hands out the oldest unread one, which
 * callers mark read or delete by NOTIFICATION_ID. Every method opens the database through
 * getWritableDatabase, and only isfavorite closes it afterwards.
 */
package tamilnadu.velaivaippuseithigal.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    // This database helper class handles the database functionality of this app

    public static final String DATABASE_NAME = "freejobalerts.db";



    //save favorite job postings to this table

    public static final String TABLE_NAME = "favorite";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "JOBID";
    public static final String COL_3 = "JOBTITLE";
    public static final String COL_4 = "JOBDESC";
    public static final String COL_5 = "LASTDATE";



    //save notifications to this table



    public static final String TABLE_NAME1 = "notifications";
    public static final String NCOL_1 = "ID";
    public static final String NCOL_2 = "TYPE";
    public static final String NCOL_3 = "TITLE";
    public static final String NCOL_4 = "MESSAGE";
    public static final String NCOL_5 = "URL";
    public static final String NCOL_6 = "IMAGE";
    public static final String NCOL_7 = "ARTICLE_ID";
    public static final String NCOL_8 = "NOTIFICATION_ID";
    public static final String NCOL_9 = "READ";
    public static final String NCOL_10 = "CONTENT";


    //save some meta data of notification to this table


    public static final String TABLE_NAME2 = "notificationmeta";
    public static final String NMCOL_1 = "ID";
    public static final String NMCOL_2 = "LAST_NOTIFICATION";
    public static final String NMCOL_3 = "LAST_DATE";
    public static final String NMCOL_4 = "FIXED";


    // fixed datas

    public static final String ZERO = "0";
    /**
     * Key of the single metadata row: onCreate writes it into the FIXED column and both meta
     * methods select on it, so changing it hides the seeded row until the tables are rebuilt.
     */
    public static final String FIXED = "1234";




    public DatabaseHelper(Context context ) {

        // Schema version 1; raising it runs onUpgrade, which wipes every table.
        super(context,DATABASE_NAME ,null,1);
        //creates database file from context and database file name
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column names in these SQL strings must match the COL_, NCOL_ and NMCOL_ constants,
        // because the other methods refer to columns only through those constants.
        db.execSQL("create table " + TABLE_NAME +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,JOBID TEXT,JOBTITLE TEXT,JOBDESC TEXT,LASTDATE TEXT)");
        db.execSQL("create table " + TABLE_NAME1 +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,TYPE INTEGER,TITLE TEXT,MESSAGE TEXT,URL TEXT,IMAGE TEXT,ARTICLE_ID INTEGER,NOTIFICATION_ID INTEGER,READ INTEGER,CONTENT TEXT)");
        db.execSQL("create table " + TABLE_NAME2 +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,LAST_NOTIFICATION TEXT,LAST_DATE TEXT,FIXED INTEGER)");

        //insert first row

        ContentValues contentValues = new ContentValues();
        // Seeds LAST_NOTIFICATION and LAST_DATE with "0", so getnotificationmeta returns "0" until
        // updatenotificationmeta first runs.
        contentValues.put(NMCOL_2,ZERO);
        contentValues.put(NMCOL_3,ZERO);
        contentValues.put(NMCOL_4,FIXED);


        // Inserts through the db handed to onCreate rather than getWritableDatabase, since the
        // helper is still opening that database.
        db.insert(TABLE_NAME2,null,contentValues);


        //creates tables by writing query
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Ignores oldVersion and newVersion, so any upgrade drops saved favorites and
        // notifications and re-seeds the metadata row.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME1);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME2);
        //fires when the database version is upgraded

        onCreate(db);
        //calling oncreate method again

    }


    public boolean insertData(String jobid, String jobtitle, String jobdesc, String lastdate) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,jobid);
        contentValues.put(COL_3,jobtitle);
        contentValues.put(COL_4,jobdesc);
        contentValues.put(COL_5,lastdate);


        // insert returns -1 on failure; nothing in the table stops two rows with the same JOBID,
        // so isfavorite should be checked before saving.
        long result = db.insert(TABLE_NAME,null,contentValues);

        if (result == -1) {

            return false;

        } else { return true; }



    }


    //fetch all datas from table

    public Cursor getAllData () {

        // The caller owns the returned cursor and must close it.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor result = db.rawQuery("select * from "+TABLE_NAME,null);
        return result;

    }




//get meta data of notification

    public Cursor getnotificationmeta () {

        SQLiteDatabase db = this.getWritableDatabase();
        // Only LAST_DATE is read back; LAST_NOTIFICATION is written but never selected here.
        String[] columns = {NMCOL_3};
        String selection = NMCOL_4+"=?";
        String[] selectionArgs = {FIXED};
        String limit = "1";

        // At most one row; the cursor is empty if the seeded row is missing.
        Cursor result = db.query(TABLE_NAME2,columns,selection,selectionArgs,null,null,null,limit);
        return result;

    }
    public boolean updatenotificationmeta(Integer notification,String lastdate){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The Integer is stored in a TEXT column, so SQLite keeps it as text.
        contentValues.put(NMCOL_2,notification);
        contentValues.put(NMCOL_3,lastdate);

        String selection = NMCOL_4+" = ?";
        String[] selectionArgs = {FIXED};

        // Returns true even when no row matched.
        db.update(TABLE_NAME2,contentValues,selection,selectionArgs);
        return true;
    }
    public boolean updatenotificationread(Integer id){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(NCOL_9,1);


        String selection = NCOL_8+" = ?";
        // Marks every row with this NOTIFICATION_ID as read; a null id becomes the string "null"
        // and matches nothing.
        String[] selectionArgs = {""+id};

        db.update(TABLE_NAME1,contentValues,selection,selectionArgs);
        return true;
    }

    // get all  notifications

    public Cursor getnotifications () {

        SQLiteDatabase db = this.getWritableDatabase();
        // READ is left out, so the cursor's columns are indexes 0 to 8 in this order, with CONTENT
        // at 8.
        String[] columns = {NCOL_1,NCOL_2,NCOL_3,NCOL_4,NCOL_5,NCOL_6,NCOL_7,NCOL_8,NCOL_10};

        String selection = NCOL_9+"=?";
        String[] selectionArgs = {ZERO};
        String limit = "1";

        // Ordering by ID with limit 1 returns the oldest unread notification, or an empty cursor
        // when all are read.
        Cursor result = db.query(TABLE_NAME1,columns,selection,selectionArgs,null,null,"ID",limit);
        return result;

    }
    public boolean insertnotification(Integer type,String title,String message,String url,String image,Integer article_id,Integer notification_id,String content) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(NCOL_2,type);
        contentValues.put(NCOL_3, title);
        contentValues.put(NCOL_4,message);
        contentValues.put(NCOL_5,url);
        contentValues.put(NCOL_6,image);
        contentValues.put(NCOL_7,article_id);
        contentValues.put(NCOL_8,notification_id);
        // New rows start unread so that getnotifications can return them.
        contentValues.put(NCOL_9,0);
        contentValues.put(NCOL_10,content);

        long result = db.insert(TABLE_NAME1,null,contentValues);

        if (result == -1) {

            return false;

        } else { return true; }



    }

    public Integer deletenotification(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();

        String whereClause="NOTIFICATION_ID = ?";
        String[] whereArgs={""+id};

        // Returns the number of rows removed, 0 when none matched.
        return db.delete(TABLE_NAME1,whereClause,whereArgs);
    }

    public boolean isfavorite(String job_id) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = {COL_1};
        String selection = COL_2+"=?";
        String[] selectionArgs = {job_id};
        Cursor cursor = db.query(TABLE_NAME,columns,selection,selectionArgs,null,null,null);
        int count = cursor.getCount();
        cursor.close();
        // The helper reopens the closed database on the next getWritableDatabase call.
        db.close();

        // Any matching row counts, so duplicates of one job still give true.
        if (count > 0) {
            return true;
        } else {
            return false;
        }

    }

    public boolean updateData(String id,String jobid,String jobtitle,String jobdesc){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // ID is rewritten with the same value it is matched on, so the row key stays unchanged;
        // LASTDATE is not updated.
        contentValues.put(COL_1,id);
        contentValues.put(COL_2,jobid);
        contentValues.put(COL_3, jobtitle);
        contentValues.put(COL_4,jobdesc);

        String selection = COL_1+" = ?";
        String[] selectionArgs = {id};

        // Returns true whether or not a row was changed.
        db.update(TABLE_NAME,contentValues,selection,selectionArgs);
        return true;
    }

    public Integer deleteData(String jobid) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Matches JOBID, not the row ID, and removes every duplicate of that job.
        String whereClause="JOBID = ?";
        String[] whereArgs={jobid};

        return db.delete(TABLE_NAME,whereClause,whereArgs);
    }


}
