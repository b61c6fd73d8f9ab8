/*
 * Plays back a saved slideshow by decoding the photo files from the photoslist extra into
 * screen-sized bitmaps and showing them one at a time in a single ImageView with an animation,
 * while optional music loops in the background. onCreate decodes every bitmap up front and posts
 * newRunnable to newHandler; each run shows the next image and posts itself again, forming a timed
 * loop. currentimageindex is the shared position in finalBitmapsArray and wraps to 0 after the
 * last photo. onPause, onStop and onDestroy stop and release the player and remove the pending
 * callback, which ends the loop.
 */
package com.dordanor.newslideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class SavedSliderActivity extends Activity {

    /**
     * Decoded images in the order of photosUrisArray, minus any that failed to decode, so it can
     * hold fewer entries than imageCount.
     */
    private ArrayList<Bitmap> finalBitmapsArray;

    public ArrayList<String> photosUrisArray;
    MediaPlayer mPlayer;

    Uri mediaUrl;

    int currSpeed;

    String musicUriString;

    int currEffect;

    ImageView slidingimage;

    /**
     * Number of photo paths received; it sets how many files are decoded.
     */
    public int imageCount;

    public int currentimageindex = 0;
    Handler newHandler = new Handler();
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savedslideshow);
        context = this;
        Intent i = getIntent();

        musicUriString = i.getStringExtra("music");

        // An empty string means no music was chosen, so no player is created.
        if (!musicUriString.equalsIgnoreCase("")) {
            try {
                mediaUrl = Uri.parse(musicUriString);

                playMusic();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        photosUrisArray = i.getStringArrayListExtra("photoslist");
        imageCount = photosUrisArray.size();
        // All photos are decoded synchronously before the first slide is shown, so onCreate takes
        // longer the more photos there are.
        finalBitmapsArray = processBitmap();
        // The first slide appears 500 ms after creation; each later slide is scheduled by the
        // runnable itself.
        newHandler.postDelayed(newRunnable, 500);

    }

    private final Runnable newRunnable = new Runnable() {

        public void run() {
            
            AnimateandSlideShow();
            
            Intent i = getIntent();

    		currSpeed = i.getIntExtra("speed", Utility.getSlidingTime(context));
            // The delay is one second longer than the speed value, for example a speed of 2 gives
            // (2 + 1) * 1000 = 3000 ms between slides.
            int setSpeed = (currSpeed + 1) * 1000;
            newHandler.postDelayed(newRunnable,setSpeed);
        }
    };

    private void AnimateandSlideShow() {
    	Intent i = getIntent();

		currEffect = i.getIntExtra("effect", Utility.getSlidingEffect(SavedSliderActivity.this));
        Animation anim = null;
        slidingimage = (ImageView) findViewById(R.id.ImageView3_Left);

        try {

            // If no photo decoded, the bitmap list is empty; the exception is caught and the
            // ImageView stays blank.
            slidingimage.setImageBitmap(finalBitmapsArray.get(currentimageindex));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
       
        currentimageindex++;

        // With 3 decoded photos the index runs 0, 1, 2 and then returns to 0, so the show repeats
        // until the activity stops.
        if (finalBitmapsArray.size() == currentimageindex) {

            currentimageindex = 0;
        }

        // Effect 0 means a random animation for this slide: nextInt(14) + 1 yields 1 to 14.
        if (currEffect == 0) {
            Random rand = new Random();
            currEffect = rand.nextInt(14) + 1;
        }

        // Values 1 to 14 pick a named animation resource; 14 and any value outside that range both
        // use translation, so anim is never null below.
        switch (currEffect) {
            case 1:
                anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
                break;

            case 2:

                anim = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
                break;

            case 3:

                anim = AnimationUtils.loadAnimation(this, R.anim.decelerate);
                break;
            case 4:

                anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                break;
            case 5:

                anim = AnimationUtils.loadAnimation(this, R.anim.fade_in2);
                break;
            case 6:

                anim = AnimationUtils.loadAnimation(this, R.anim.grow_from_bottom);
                break;
            case 7:

                anim = AnimationUtils.loadAnimation(this, R.anim.grow_from_bottomleft_to_topright);
                break;
            case 8:

                anim = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                break;
            case 9:

                anim = AnimationUtils.loadAnimation(this, R.anim.grow_from_topleft_to_bottomright);
                break;
            case 10:

                anim = AnimationUtils.loadAnimation(this, R.anim.shrink_from_bottom);
                break;
            case 11:

                anim = AnimationUtils.loadAnimation(this, R.anim.shrink_from_bottomright_to_topleft);
                break;
            case 12:

                anim = AnimationUtils.loadAnimation(this, R.anim.shrink_from_top);
                break;
            case 13:

                anim = AnimationUtils.loadAnimation(this, R.anim.shrink_from_topright_to_bottomleft);
                break;
            case 14:

                anim = AnimationUtils.loadAnimation(this, R.anim.translation);
                break;
            default:

                anim = AnimationUtils.loadAnimation(this, R.anim.translation);
        }

        slidingimage.startAnimation(anim);

    }

    /**
     * Creates and starts a looping MediaPlayer for mediaUrl on a new thread, so preparing the
     * source does not hold up onCreate; if the screen is finishing by then, the player is released.
     */
    private void playMusic() {
        Thread thread = new Thread(new Runnable() {

            public void run() {

                MediaPlayer player = MediaPlayer.create(context,
                        mediaUrl);
                synchronized (SavedSliderActivity.this) {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }
    
    /**
     * Targets the display size in pixels, so each photo is sampled down only as far as the screen
     * needs.
     */
    public ArrayList<Bitmap> processBitmap() {
        ArrayList<Bitmap> img = new ArrayList<Bitmap>();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int currentBitmapWidth = metrics.widthPixels;
        int currentBitmapHeight = metrics.heightPixels;
        Bitmap decodedBitmap;

        for (int i = 0; i < imageCount; i++) {

            // A null result, from an unreadable file or an OutOfMemoryError, is left out instead
            // of being stored.
            decodedBitmap = decodeBitmap(photosUrisArray.get(i),
                    currentBitmapWidth, currentBitmapHeight);
            if (decodedBitmap != null) {
                img.add(decodedBitmap);
            }

        }

        return img;
    }

    public Bitmap decodeBitmap(String image_uri, int currentBitmapWidth,
                                         int currentBitmapHeight) {

        BitmapFactory.Options o = new BitmapFactory.Options();

        // This first pass reads only the image dimensions into outWidth and outHeight without
        // allocating pixel memory, which getSampleSize needs before the real decode.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image_uri, o);

        o.inSampleSize = getSampleSize(o, currentBitmapWidth,
                currentBitmapHeight);
        o.inDither = true;
        o.inPreferQualityOverSpeed = true;
        o.inJustDecodeBounds = false;

        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving memory for every
        // slide held in the list.
        o.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap b = null;

        try {

            b = BitmapFactory.decodeFile(image_uri, o);
        } catch (OutOfMemoryError e) {
            b = null;
        }

        return b;
    }

    /**
     * Returns a power-of-two divisor that keeps the halved image larger than the screen on both
     * sides; for a 4320x7680 photo on a 1080x1920 screen the halves are 2160x3840, 3840 > 1920 and
     * 2160 > 1080 give 2, then 1920 > 1920 fails, so the result is 2.
     */
    public int getSampleSize(BitmapFactory.Options options,
                             int currentBitmapWidth, int currentBitmapHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image that fits within the screen on both sides is decoded at full size with a
        // divisor of 1.
        if (width > currentBitmapWidth || height > currentBitmapHeight) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while (((halfHeight / inSampleSize) > currentBitmapHeight)
                    && ((halfWidth / inSampleSize) > currentBitmapWidth)) {

                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
    
    /**
     * Besides stopping music and the slide loop, this finishes the activity, so leaving the screen
     * ends playback instead of pausing it.
     */
    @Override
    public synchronized void onPause() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (newHandler != null) {
            newHandler.removeCallbacks(newRunnable);
        }

        super.onPause();
        finish();
    }

    /**
     * Repeats the onPause cleanup; the null check means a player already released there is not
     * touched again.
     */
    @Override
    public void onStop() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (newHandler != null) {
            newHandler.removeCallbacks(newRunnable);
        }

        super.onStop();
        finish();

    }

    /**
     * Final cleanup of the player and any queued slide callback, in case the earlier callbacks did
     * not already clear them.
     */
    @Override
    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (newHandler != null) {
            newHandler.removeCallbacks(newRunnable);
        }
        super.onDestroy();
    }
}
