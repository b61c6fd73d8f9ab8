/*
 * Home screen of five image buttons, each opening one activity: photo selection, speed, effect,
 * music selection or the saved-slideshow list. It starts crash reporting and opens the database
 * helper on creation. A separate path launches the system audio picker and stores the picked
 * track's URI, or clears the music setting, when the result returns.
 */
package com.dordanor.newslideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class Homepage extends Activity implements View.OnClickListener {
    ImageView ivGallery, ivEffectController, ivSpeedController, ivAddMusic;
    ImageView viewsaved;
    String TAG = "Homepage";
    Intent myIntent;
    DatabaseHandler dbh;
    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fabric is initialised with Crashlytics before the layout is inflated, so crashes from
        // the rest of onCreate are reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.homepage);
        context = this;
        dbh = new DatabaseHandler(context);
        initLayout();
    }

    public void initLayout() {
        ivGallery = (ImageView)findViewById(R.id.ivGallery);
        ivEffectController = (ImageView)findViewById(R.id.ivEffectController);
        ivSpeedController = (ImageView)findViewById(R.id.ivSpeedController);
        ivAddMusic = (ImageView)findViewById(R.id.ivAddMusic);
        viewsaved=(ImageView)findViewById(R.id.viewsavedslideshow);
        ivGallery.setOnClickListener(this);
        ivEffectController.setOnClickListener(this);
        ivSpeedController.setOnClickListener(this);
        ivAddMusic.setOnClickListener(this);
        viewsaved.setOnClickListener(this);


    }

    /**
     * Every branch builds a fresh Intent in the shared myIntent field and starts the target; an id
     * not listed here does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivGallery:
                myIntent = new Intent(Homepage.this, MultiPhotoSelectActivity.class);
                startActivity(myIntent);
                break;

            case R.id.ivSpeedController:
                myIntent = new Intent(Homepage.this, SlidingSpeed.class);
                startActivity(myIntent);
                break;

            case R.id.viewsavedslideshow:
                myIntent = new Intent(Homepage.this, SavedListview.class);
                startActivity(myIntent);
                break;
            case R.id.ivEffectController:
                myIntent = new Intent(Homepage.this, SlidingEffect.class);
                startActivity(myIntent);
                break;

            case R.id.ivAddMusic:
                myIntent = new Intent(Homepage.this, AddMusic.class);
                startActivity(myIntent);
                break;

        }
    }

    /**
     * finish() is called before the default handling, and the activity is closed either way.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Request code 10 is what onActivityResult checks to recognise this picker's reply.
     */
    public void addMusic() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 10 stores the picked content URI as text; a cancelled pick
        // or any other request code resets the sliding music to an empty value.
        if (resultCode == RESULT_OK && requestCode == 10) {
            Uri uriSound = data.getData();
            Utility.setSlidingMusic(context, uriSound.toString());
        }
        else {
            Utility.setSlidingMusic(context, "");
        }
    }

}
