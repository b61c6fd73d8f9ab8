/*
 * Stores saved slideshows in a local SQLite database through SQLiteOpenHelper. One table keeps a
 * row per slideshow (music, effect, speed, name); a second keeps photo URLs tagged with a
 * slideshow _id. Every public method obtains the writable database into the shared db field, runs
 * one insert, query or delete and returns the row id, a count or a list. A helper also reformats
 * timestamp strings.
 */
package com.dordanor.newslideshow;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Reassigned by each method on entry; most methods close it before returning.
     */
    SQLiteDatabase db;

    //COMMON
    public static final String KEY_ID = "_id";


    //SLIDESHOW
    public static final String TAG = "DatabaseHandler ==>";
    public static final String TABLE_SLIDESHOW = "slideshow";
    public static final String KEY_MUSIC = "music";
    public static final String KEY_IMAGE_URL = "image_url";
    public static final String KEY_SLIDESHOW_EFFECT = "effect";
    public static final String SPEED = "speed";
    public static final String KEY_SLIDESHOWNAME = "name";


    //PHOTOS
    public static final String TABLE_PHOTOS = "photos";


    public static final String DATABASE_NAME = "lite.db";
    public static final int DATABASE_VERSION = 1;
    public static final int NEW_VERSION = 1;

    /**
     * Every column except _id and name may be null; name is NOT NULL but not unique, so several
     * rows can share one.
     */
    public static final String SLIDESHOW_TABLE_CREATE = "create table "
            + TABLE_SLIDESHOW + "(" + KEY_ID
            + " integer primary key autoincrement, "
            + KEY_MUSIC + " text, " + KEY_IMAGE_URL +
            " text ,  " + KEY_SLIDESHOW_EFFECT + " integer,"+ SPEED
            + " integer, " + KEY_SLIDESHOWNAME + " text not null);";



    /**
     * Here _id is a plain integer column, not a key: it tags a photo with a slideshow id, while
     * photoid is the row's own key. Column order photoid, _id, url is relied on by getAllphotos.
     */
    public static final String PHOTOS_TABLE_CREATE = "CREATE TABLE "+TABLE_PHOTOS+" (photoid INTEGER PRIMARY KEY AUTOINCREMENT," +KEY_ID+" INTEGER, url TEXT );";
            public DatabaseHandler(Context context){
        super(context, DATABASE_NAME, null,DATABASE_VERSION);
        Log.e(TAG,
                "Database created with the name : "+DATABASE_NAME);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SLIDESHOW_TABLE_CREATE);
        db.execSQL(PHOTOS_TABLE_CREATE);
        Log.i(TAG, "Table is created with name : " + TABLE_SLIDESHOW);
    }

    /**
     * Runs only when the version passed to the constructor rises above the stored one. It drops
     * both tables plus a slideshowphotos table, then rebuilds the schema through onCreate, so all
     * saved data is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG,
                "Upgrading database from version " + DATABASE_VERSION + " to "
                        + NEW_VERSION + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS slideshowphotos");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SLIDESHOW);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHOTOS);
        onCreate(db);
    }
    /**
     * Returns the new row id from insert, or -1 when the insert fails, such as a null name.
     */
    public long addSlideshow(SlideshowData slideshowdata) {
        db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put(KEY_MUSIC, slideshowdata.getMusic());
        // image_url is always written empty; photo URLs live in the photos table.
        v.put(KEY_IMAGE_URL, "");
        v.put(KEY_SLIDESHOW_EFFECT, slideshowdata.getEffect());
        v.put(SPEED, slideshowdata.getSpeed());
        v.put(KEY_SLIDESHOWNAME, slideshowdata.getSlideshowname());
        long row = db.insert(TABLE_SLIDESHOW, null, v);
        if (row > 0) {
            Log.i(TAG, "One Project added successfully...");
        }
        db.close();
        return row;
    }

    /**
     * Inserts one photo row whose _id comes from slideshowdata.getId() and whose url comes from
     * getImage_url2(); a photo only belongs to a slideshow through that id value.
     */
    public long addphotos(SlideshowData slideshowdata) {
        db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put(KEY_ID, slideshowdata.getId());
        v.put("url", slideshowdata.getImage_url2());
        long row = db.insert(TABLE_PHOTOS, null, v);
        if (row > 0) {
            Log.i(TAG, "One Project added successfully...");
        }
        db.close();
        return row;
    }

    /**
     * Returns the largest slideshow _id. With rows 1, 2 and 3 it returns 3. The MAX aggregate
     * always yields one row, which holds NULL on an empty table.
     */
    public int getmaxid() {
        db = this.getWritableDatabase();
        Cursor  c = db.rawQuery("SELECT MAX(_id)  FROM slideshow", null);
        try {
            if (c.moveToNext()) {
                return c.getInt(0);
            }

            return 0;
        } finally {
            c.close();
        }
    }

    /**
     * Only the name column is read; each row becomes a SlideshowData built from the name alone, in
     * the table's natural order.
     */
    public List<SlideshowData> getAllslideshowname() {
        List<SlideshowData> slideshowList = new ArrayList<SlideshowData>();
        db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_SLIDESHOW, null, null, null, null,
                null, null);
        String name;
        SlideshowData sdata;
        if (cursor.moveToFirst()) {
            do {
                name = cursor.getString(cursor.getColumnIndex(KEY_SLIDESHOWNAME));
                sdata=new SlideshowData(name);
                slideshowList.add(sdata);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return slideshowList;
    }

    /**
     * Returns the url of every photo row across all slideshows, with no filter by _id.
     */
    public List<String> getAllphotos() {
        List<String> urlList = new ArrayList<String>();
        db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_PHOTOS, null, null, null, null,
                null, null);
        String url;
        if (cursor.moveToFirst()) {
            do {
                // Index 2 is url in the photoid, _id, url column order.
                url = cursor.getString(2);
                Log.i(TAG, "Project Name " + url);
                urlList.add(url);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return urlList;
    }
    /**
     * Removes every slideshow row with an exactly matching name and returns how many went; 0 means
     * no match. Only the slideshow table is touched.
     */
    public int deleteSlideshowbyName(String slideshowName) {
        db = this.getWritableDatabase();
        int row = db.delete(TABLE_SLIDESHOW, KEY_SLIDESHOWNAME + "= ?", new String[] { ""+slideshowName });
        if (row > 0) {
            Log.i(TAG, "Project deleted successfully...");
        }
        db.close();
        return row;
    }

    /**
     * Empties the slideshow table and returns the number of rows removed.
     */
    public int deleteAllSlideshows() {
        db = this.getWritableDatabase();
        int row = db.delete(TABLE_SLIDESHOW, null, null);
        if (row > 0) {
            Log.i(TAG, "Project deleted successfully...");
        }
        db.close();
        return row;
    }


    /**
     * Converts "yyyy-MM-dd HH:mm:ss" text into day, abbreviated month name, year and 12-hour time
     * with an AM/PM marker, using the default locale. On a parse failure it prints the stack trace
     * and returns null.
     */
    public  String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd-MMM-yyyy h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
