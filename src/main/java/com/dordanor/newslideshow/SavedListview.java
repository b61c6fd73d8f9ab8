/*
 * Lists the slideshows saved in the local SQLite database and lets the user either delete one
 * after a confirmation dialog or replay it. onCreate loads the entries through DatabaseHandler
 * into savedSlideshowList, which backs a SavedAdapter, and the adapter's delete and text
 * callbacks drive everything else. Replaying resolves the chosen name to its _id, reads music,
 * effect, speed and photo paths with one query each, and passes them as Intent extras to
 * SavedSliderActivity. The query helpers share the newDB field: each opens its own writable handle
 * and closes it in finally, so they are meant to run one after another on the main thread.
 */
package com.dordanor.newslideshow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SavedListview extends Activity {

	Context mContext;
	DatabaseHandler dbhelper;
	private SQLiteDatabase newDB;
	List<SlideshowData> savedSlideshowList= new ArrayList<SlideshowData>();
	private ArrayList<String> results = new ArrayList<String>();
	/**
	 * Table with one row per saved slideshow; the columns read below are name, _id, music, effect
	 * and speed, while photo paths come from the separate photos table.
	 */
	private String tableName = "slideshow";
	ListView allsaveditem;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_listview);
		mContext=this;
		// Fills results with every name in the table; the rows shown on screen come instead from
		// getAllslideshowname on the following lines.
		openAndQueryDatabase();
		
		dbhelper = new DatabaseHandler(getApplicationContext());
		savedSlideshowList = dbhelper.getAllslideshowname();
		final int size = savedSlideshowList.size();
		// An empty list only triggers the toast; the adapter and listeners are still set up, so
		// the screen shows an empty ListView.
		if(size==0){
			Toast.makeText(getApplicationContext(), "No Slideshow Saved Yet", Toast.LENGTH_LONG).show();
		}
		// The adapter is given this same list object, so removing an item from
		// savedSlideshowList and calling notifyDataSetChanged is enough to refresh the rows.
		final SavedAdapter slideshowAdapter = new SavedAdapter(getApplicationContext(), savedSlideshowList);

		slideshowAdapter.setDeleteButtonClickedListener(new SavedAdapter.OnDeleteButtonClickedListener() {

			@Override
			public void OnDelete(String id, final String slideshowName, final SlideshowData item) {
			        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SavedListview.this);
		                // Setting Dialog Title
		                alertDialog.setTitle("Confirm Delete...");
		 
		                // Setting Dialog Message
		                alertDialog.setMessage("Are you sure you want delete this?");
		         
		                // Setting Positive "Yes" Btn
		                alertDialog.setPositiveButton("YES",
		                        new DialogInterface.OnClickListener() {
		                            public void onClick(DialogInterface dialog,int which) {
		                            	
		                            	// The database row goes first, then the same object is
		                            	// dropped from the in-memory list; remove matches by
		                            	// equals, so it depends on the adapter passing the very
		                            	// item held in the list.
		                            	DatabaseHandler db= new DatabaseHandler(mContext);
		                            	db.deleteSlideshowbyName(slideshowName);
		                            	savedSlideshowList.remove(item);
			            				slideshowAdapter.notifyDataSetChanged();
			            				Toast.makeText(getApplicationContext(), "Successfully Deleted ", Toast.LENGTH_LONG).show();
			            			
		                            }
		                        });
		                // Setting Negative "NO" Btn
		                alertDialog.setNegativeButton("NO",
		                        new DialogInterface.OnClickListener() {
		                            public void onClick(DialogInterface dialog, int which) {
		                            	Toast.makeText(getApplicationContext(), "OKay Enjoy Slideshow", Toast.LENGTH_SHORT).show();
		                            dialog.cancel();
		                            }
		                        });
		         
		                // Showing Alert Message
		                alertDialog.show();
			    }
		});	
		
		slideshowAdapter.setOnTextListener(new SavedAdapter.OnTextclickListener() {
            @Override
            public void ONText(String id, String slideshowName, SlideshowData item) {
                // Every later lookup is keyed by this _id, and each one reopens and closes the
                // database on its own.
                int _id = getid(slideshowName);
				
				String music = getmusic(_id);
				
				int effect = getEffect(_id);
				
				int speed =getSpeed(_id);
				
				// The receiving activity reads this list back with getStringArrayListExtra under
				// the key photoslist, so its elements must be String paths.
				ArrayList photoslist = getphotosurl(_id);
				
                
                Intent intent = new Intent(SavedListview.this, SavedSliderActivity.class);
    			intent.putExtra("music",music);
    			intent.putExtra("effect", effect);
    			intent.putExtra("speed", speed);
    			intent.putExtra("photoslist", photoslist);
    			startActivity(intent);
            }
        });
		allsaveditem = (ListView) findViewById(R.id.SavedlistView);
		allsaveditem.setAdapter(slideshowAdapter);
	}
	
	/**
	 * Walks every row of tableName and appends its name column to results; on a SQLiteException it
	 * only logs, leaving results as filled so far.
	 */
	private void openAndQueryDatabase() {
		try {
			DatabaseHandler dbHelper = new DatabaseHandler(
					getApplicationContext());
			newDB = dbHelper.getWritableDatabase();

			final Cursor c = newDB.query(tableName, null,
					null, null, null, null, null);

			// A null cursor or an empty table skips the loop, so results stays unchanged.
			if (c != null && c.moveToFirst()) {
				do {
					
					String slideshowName = c.getString(c
							.getColumnIndex("name"));

					results.add(slideshowName);
				} while (c.moveToNext());
			}
			c.close();
		} catch (SQLiteException se) {
			Log.e(getClass().getSimpleName(),
					"Could not create or Open the database");
		} finally {
			// Closing here runs on success and on failure alike, so the shared newDB handle is
			// never left open for the next helper.
			if (newDB != null) {
				newDB.close();
			}
		}
	}

	
	/**
	 * Returns the music column of the row whose _id matches, or null when no row matches or the
	 * query fails; if several rows match, the loop keeps overwriting, so the last one wins.
	 */
	private String getmusic(int id) {
		String music = null;
		
		try {
			DatabaseHandler dbHelper = new DatabaseHandler(
					getApplicationContext());
			newDB = dbHelper.getWritableDatabase();

			final Cursor c = newDB.rawQuery(
					"SELECT * FROM " + tableName + " where _id= " + id, null);
			if (c != null && c.moveToFirst()) {
				do {
				 music = c.getString(c.getColumnIndex("music"));	

				} while (c.moveToNext());
			}
			c.close();
		} catch (SQLiteException se) {
			Log.e(getClass().getSimpleName(),
					"Could not create or Open the database");
		} finally {
			if (newDB != null) {
				newDB.close();
			}
		}
		return music;
	}
	
	
	/**
	 * Finds the _id for a slideshow name with a bound parameter, so quotes in the name need no
	 * escaping; when names repeat, the last matching row's _id is returned.
	 */
	private int getid(String name) {
		int id = 1;
		try {
			DatabaseHandler dbHelper = new DatabaseHandler(
					getApplicationContext());
			newDB = dbHelper.getWritableDatabase();

			final Cursor c = newDB.rawQuery(
					"SELECT * FROM " + tableName + " where name= ?", new String[]{name});
			if (c != null && c.moveToFirst()) {
				do {
				  id = c.getInt(c.getColumnIndex("_id"));	

				} while (c.moveToNext());
			}
			c.close();
		} catch (SQLiteException se) {
			Log.e(getClass().getSimpleName(),
					"Could not create or Open the database");
			// Besides logging, the failure is shown to the user as a toast, and the method still
			// returns whatever id holds.
			Toast.makeText(getApplicationContext(), "sorry", Toast.LENGTH_LONG).show();
		} finally {
			if (newDB != null) {
				newDB.close();
			}
		}
		return id;
	}
	
	
	/**
	 * Returns the effect column for the given _id, or 0 when no row matches or the query fails.
	 */
	private int getEffect(int id) {
		int effect = 0;
		try {
			DatabaseHandler dbHelper = new DatabaseHandler(
					getApplicationContext());
			newDB = dbHelper.getWritableDatabase();

			final Cursor c = newDB.rawQuery(
					"SELECT * FROM " + tableName + " where _id= " + id, null);
			if (c != null && c.moveToFirst()) {
				do {
				  effect = c.getInt(c.getColumnIndex("effect"));	

				} while (c.moveToNext());
			}
			c.close();
		} catch (SQLiteException se) {
			Log.e(getClass().getSimpleName(),
					"Could not create or Open the database");
			Toast.makeText(getApplicationContext(), "sorry", Toast.LENGTH_LONG).show();
		} finally {
			if (newDB != null) {
				newDB.close();
			}
		}
		return effect;
	}
	
	
	/**
	 * Returns the speed column for the given _id, or 0 when no row matches or the query fails.
	 */
	private int getSpeed(int id) {
		int speed = 0;
		try {
			DatabaseHandler dbHelper = new DatabaseHandler(
					getApplicationContext());
			newDB = dbHelper.getWritableDatabase();

			final Cursor c = newDB.rawQuery(
					"SELECT * FROM " + tableName + " where _id= " + id, null);
			if (c != null && c.moveToFirst()) {
				do {
				  speed = c.getInt(c.getColumnIndex("speed"));	

				} while (c.moveToNext());
			}
			c.close();
		} catch (SQLiteException se) {
			Log.e(getClass().getSimpleName(),
					"Could not create or Open the database");
			Toast.makeText(getApplicationContext()," Sorry", Toast.LENGTH_LONG).show();
		} finally {
			if (newDB != null) {
				newDB.close();
			}
		}
		return speed;
	}
	
	/**
	 * Collects the url column of every photos row whose _id equals the slideshow's id, in cursor
	 * order, so a slideshow's photos share the _id of its slideshow row; no match or a failure
	 * gives an empty list.
	 */
	private ArrayList getphotosurl(int id) {
		ArrayList<String> photoslist=new ArrayList<String>();
		try {
			DatabaseHandler dbHelper = new DatabaseHandler(
					getApplicationContext());
			newDB = dbHelper.getWritableDatabase();

			final Cursor c = newDB.rawQuery(
					"SELECT * FROM photos where _id= " + id, null);
			if (c != null && c.moveToFirst()) {
				do {
					String url = c.getString(c.getColumnIndex("url"));
					photoslist.add(url);
				} while (c.moveToNext());
			}
			c.close();
		} catch (SQLiteException se) {
			Log.e(getClass().getSimpleName(),
					"Could not create or Open the database");
		} finally {
			if (newDB != null) {
				newDB.close();
			}
		}
		return photoslist;
	}
}
