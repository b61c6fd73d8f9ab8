/*
 * Plays a looping slideshow of the photo paths passed in the "photosUris" intent extra, optionally
 * with background music, and lets the user save it under a name. onCreate decodes every photo
 * once, scaled down to the screen, into a bitmap list, starts music on a worker thread, and posts
 * a runnable. That runnable shows the next bitmap with an animation and reschedules itself using
 * the stored speed. Effect and speed are read from Utility on every tick, so a change applies from
 * the next slide. Pausing, stopping or destroying releases the player and cancels the runnable,
 * and pausing or stopping also finishes the activity.
 */
package com.dordanor.newslideshow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class SliderActivity extends Activity {
	ImageView slidingimage;
	/**
	 * Index of the bitmap shown on the next tick; it wraps to 0 after the last one.
	 */
	public  int currentimageindex=0;
	public int imageCount;
	public ArrayList<String> photosUrisArray;
	Handler newHandler = new Handler();
	/**
	 * Decoded bitmaps in photo order; photos that fail to decode are skipped, so this can hold
	 * fewer entries than photosUrisArray.
	 */
	private ArrayList<Bitmap> finalBitmapsArray ;
	/**
	 * The music thread assigns this while holding the activity's monitor, the same lock the
	 * synchronized onPause holds.
	 */
	MediaPlayer mPlayer;
	Uri mediaUrl;
	String musicUriString,savedname;
	TextView tvSaveSlideshow;
	DatabaseHandler dbh;
	/**
	 * Last effect and speed read from the settings; Save stores these values with the slideshow.
	 */
	int currEffect,currSpeed;
	Context context;
	private SQLiteDatabase newDB;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slider_activity);
		context=this;
		dbh=new DatabaseHandler(context);
		
		initButtons();
		tvSaveSlideshow=(TextView)findViewById(R.id.tvSavedSlideshow);
		musicUriString=Utility.getSlidingMusic(this);
		// An empty music setting means the slideshow runs without sound.
		if(!musicUriString.equalsIgnoreCase("")){
			try {
				mediaUrl = Uri.parse(musicUriString);
				playMusic();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		photosUrisArray = getIntent().getStringArrayListExtra("photosUris");
		imageCount=photosUrisArray.size();
		// All photos are decoded here on the calling thread, before the first slide, which is
		// shown 500 ms later.
		finalBitmapsArray = processBitmap();
		
		
		newHandler.postDelayed(newRunnable, 500);
		
	}

	private final Runnable newRunnable = new Runnable() {
		
		public void run() {
			AnimateandSlideShow();		
			
			// Speed is read again on each tick so a new setting applies to the very next delay.
			currSpeed=Utility.getSlidingTime(context);
			
			// The delay is speed plus one seconds: speed 0 gives 1000 ms and speed 9 gives 10000
			// ms.
			int period=(currSpeed+1)*1000;
			newHandler.postDelayed(newRunnable, period);
		}
	};


	private void AnimateandSlideShow() {
		
		currEffect=Utility.getSlidingEffect(this);
		Animation animationType;
		slidingimage = (ImageView) findViewById(R.id.ImageView3_Left);
		try {
			slidingimage.setImageBitmap(finalBitmapsArray.get(currentimageindex));
		} catch (IndexOutOfBoundsException ex1) {
			ex1.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		currentimageindex++;
		// With three bitmaps the indexes shown are 0, 1, 2, then 0 again.
		if(finalBitmapsArray.size()==currentimageindex)
		{
		    currentimageindex=0;
		}	
		
		
		int effect=currEffect;
		// Effect 0 means random: nextInt(14) yields 0 to 13, so after adding one the effect lands
		// in 1 to 14.
		if(effect==0){
			Random random = new Random();
			effect=random.nextInt(14)+1;
		}
		switch (effect) {
		case 1:
			animationType = AnimationUtils.loadAnimation(this, R.anim.bounce);
			break;
		case 2:
			animationType = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
			break;
		case 3:
			animationType = AnimationUtils.loadAnimation(this, R.anim.decelerate);
			break;
		case 4:
			animationType = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			break;
		case 5:
			animationType = AnimationUtils.loadAnimation(this, R.anim.fade_in2);
			break;
		case 6:
			animationType = AnimationUtils.loadAnimation(this, R.anim.grow_from_bottom);
			break;
		case 7:
			animationType = AnimationUtils.loadAnimation(this, R.anim.grow_from_bottomleft_to_topright);
			break;
		case 8:
			animationType = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
			break;
		case 9:
			animationType = AnimationUtils.loadAnimation(this, R.anim.grow_from_topleft_to_bottomright);
			break;
		case 10:
			animationType = AnimationUtils.loadAnimation(this, R.anim.shrink_from_bottom);
			break;
		case 11:
			animationType = AnimationUtils.loadAnimation(this, R.anim.shrink_from_bottomright_to_topleft);
			break;
		case 12:
			animationType = AnimationUtils.loadAnimation(this, R.anim.shrink_from_top);
			break;
		case 13:
			animationType = AnimationUtils.loadAnimation(this, R.anim.shrink_from_topright_to_bottomleft);
			break;
		case 14:
			animationType = AnimationUtils.loadAnimation(this, R.anim.translation);
			break;
		// Any other stored value falls back to the same animation as effect 14.
		default:
			animationType = AnimationUtils.loadAnimation(this, R.anim.translation);
			break;
		}	
		slidingimage.startAnimation(animationType);
	}
	
	public void initButtons() {
		final TextView tvChangeSpeed = (TextView) findViewById(R.id.tvChangeSpeed);
		final TextView tvChangeEffect = (TextView) findViewById(R.id.tvChangeEffect);
		// Both click listeners are attached only when both views exist in the layout.
		if (tvChangeEffect != null
				&& tvChangeSpeed != null) {
			
			tvChangeSpeed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Utility.getInstance(context).setSpeed();
				}
			});
			tvChangeEffect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utility.getInstance(context).setEffect();
				}
			});	
		}
	}
	
	private void playMusic() {
		new Thread(new Runnable() {
			public void run() {
				// Created off the main thread; MediaPlayer.create returns null if the source
				// cannot be prepared.
				MediaPlayer player = MediaPlayer.create(context, mediaUrl);
				synchronized (SliderActivity.this) {
					// If the activity is already finishing when the player is ready, it is
					// released instead of started, so no music outlives the screen.
					if (isFinishing() && player != null) {
						player.release();
					} else if (mPlayer == null) {
						mPlayer = player;
						if (mPlayer != null) {
							mPlayer.setLooping(true);
							mPlayer.start();
						}
					} else try {
						mPlayer.stop();
						mPlayer.release();
						mPlayer = player;
						mPlayer.setLooping(true);
						if (mPlayer != null) {
							mPlayer.start();
						}
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}

			}
		}).start();
	}
	
	/**
	 * Decodes each photo path against the screen's pixel size; the result keeps photo order but
	 * leaves out paths whose decode returned null.
	 */
	public ArrayList<Bitmap> processBitmap(){
		ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int deviceWidth = metrics.widthPixels;
		int deviceHeight = metrics.heightPixels;
		for (int i = 0; i < imageCount; i++) {
			Bitmap image = decodeBitmap(photosUrisArray.get(i), deviceWidth, deviceHeight);
			if (image != null) {
				bitmapArrayList.add(image);
			}
		}
		return bitmapArrayList;
	}
	
	public Bitmap decodeBitmap(String path, int deviceWidth, int deviceHeight) {
		final BitmapFactory.Options option = new BitmapFactory.Options();
		// The first pass reads only the image dimensions into outWidth and outHeight, without
		// allocating pixels.
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, option);
		option.inSampleSize = getSampleSize(option, deviceWidth, deviceHeight);

		option.inDither = true; // optional
		option.inPreferQualityOverSpeed = true; // optional
		// Must be reset, or the second decode would again return no bitmap.
		option.inJustDecodeBounds = false;
		// RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
		option.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = null;
		// A decode that runs out of memory leaves bitmap null, which processBitmap drops.
		try {
			bitmap = BitmapFactory.decodeFile(path,option);
		} catch (OutOfMemoryError e) {
		}
	   return bitmap;
	}

	/**
	 * Returns a power of two by which both dimensions are divided during decoding; it stays 1 when
	 * the image already fits the screen.
	 */
	public int getSampleSize(BitmapFactory.Options option, int deviceWidth, int deviceHeight) {
		int inSampleSize = 1;
		int outWidth = option.outWidth;
		 int outHeight = option.outHeight;
		 
		if ((outWidth > deviceWidth) || (outHeight > deviceHeight)) {
			final int halfHeight = outHeight / 2;
			final int halfWidth = outWidth / 2;
			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// dimensions larger than the requested height and width.
	        while ((halfHeight / inSampleSize) > deviceHeight &&
	               (halfWidth / inSampleSize) > deviceWidth) {
	            // Example: a 4000x6000 image on a 1000x1500 screen gives halves 2000 and 3000;
	            // 3000 > 1500 and 2000 > 1000 doubles the size to 2, then 3000/2 = 1500 is not
	            // above 1500, so the image decodes at 2000x3000.
	            inSampleSize *= 2;

			}
		}
		return inSampleSize;
	}	
	
	
	/**
	 * Synchronized so it cannot run while the music thread is installing a player. Leaving the
	 * screen ends the slideshow: the player is released, the tick runnable is removed and the
	 * activity is finished.
	 */
	@Override
	public synchronized void onPause() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		if(newHandler!=null){
			newHandler.removeCallbacks(newRunnable);
		}
		
		super.onPause();
		finish();
	}
	/**
	 * Repeats the cleanup from onPause; because mPlayer was set to null there, this release is
	 * skipped when onPause already ran.
	 */
	@Override
	public void onStop()
	{ if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		if(newHandler!=null){
			
			newHandler.removeCallbacks(newRunnable);
		}
		
		super.onStop();
		finish();
	}
	
	/**
	 * Called from the layout with the clicked view; asks for a name in a dialog and saves only
	 * when the name is non-empty and not already used.
	 */
	public void Save(View v){
		
	     AlertDialog.Builder alert = new AlertDialog.Builder(this);

         alert.setTitle("Your Slideshow is almost Ready to Save");
         alert.setMessage("Please Enter Name of Slideshow");
         // Set an EditText view to get user input 
         final EditText input = new EditText(this);
         alert.setView(input);
         
         alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) {
        final   String SlideshowName=input.getText().toString();
        savedname=getSavedName(input.getText().toString());
		
       
        // getSavedName returns null when no slideshow row has this name.
        if(SlideshowName.length()>=1 && savedname==null){
        	try{
        	SlideshowData sdata = new SlideshowData(musicUriString,currEffect, currSpeed,input.getText().toString());
			dbh.addSlideshow(sdata);
			  // Photo rows are linked to the id that getmaxid returns after the slideshow row is
			  // inserted, so these two calls must stay in this order.
			  int id=dbh.getmaxid();
			  // Every path from the intent is stored, including ones that failed to decode for
			  // display.
			  for (int i = 0; i < imageCount; i++) {
			  SlideshowData sdata1=new SlideshowData(id,photosUrisArray.get(i));
				dbh.addphotos(sdata1);
			  }
			  Toast.makeText(getApplicationContext(), "Slideshow Saved  Enjoy", Toast.LENGTH_LONG).show();
		
        	}catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Sorry, Slideshow could not be Saved", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		  
        	
        }else
        {
        	
        	Toast.makeText(getApplication(), "Name is blank or Already used Plz Enter a Vaild Name", Toast.LENGTH_LONG).show();
        	
        } }});

         alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) {

              }
         });

                      alert.show();

	}
	
	/**
	 * Returns the name column of the last row matching the given name, or null when none match or
	 * the query raises an SQLiteException; the database is closed in the finally block.
	 */
	private String getSavedName(String name) {
		String name2 = null;
		
		try {

			DatabaseHandler dbHelper = new DatabaseHandler(getApplicationContext());

			newDB = dbHelper.getWritableDatabase();

			Cursor c = newDB.rawQuery(
					"SELECT * FROM slideshow where name= ?", new String[] { name });

			
			if (c != null) {

				if (c.moveToFirst()) {

					do {
						

						  name2=c.getString(c.getColumnIndex("name"));	

						} while (c.moveToNext());}
				c.close();}
		}

		

		catch (SQLiteException se) {
			return name2 = null;

		} finally {

			if (newDB != null) {

				newDB.close();

			}}

		return name2;
	}

	
	
	/**
	 * Same release and cancel as onPause; it does nothing extra when those already ran, since
	 * mPlayer is then null and removing absent callbacks has no effect.
	 */
	@Override
	public void onDestroy() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		if(newHandler!=null){
			newHandler.removeCallbacks(newRunnable);
		}
		super.onDestroy();
	}


}
