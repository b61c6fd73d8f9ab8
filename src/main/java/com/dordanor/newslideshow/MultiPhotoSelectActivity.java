/*
 * Lists the device's images from the MediaStore as a multiple-choice list and starts
 * SliderActivity with the paths of the ticked ones. onCreate reads the images into two parallel
 * lists, names for display and paths for the intent, so index i in either list matches row i of
 * the ListView. The start button's click maps the checked row positions back to paths and either
 * sends them under the "photosUris" extra or shows a toast when none are ticked.
 */
package com.dordanor.newslideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MultiPhotoSelectActivity extends Activity {

    ListView photoListView;
    Context mContext;
    TextView tvNoPhotoFound;
    Button btnStartSlideshow;
    /**
     * photoNames and photoPaths are filled together by getPhotoList and must keep the same length
     * and order, since one row position indexes both.
     */
    List<String> photoNames;
    List<String> photoPaths;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_photo_select);
        this.mContext = this;
        // initLayout runs first because it finds the views that the rest of onCreate uses; its
        // click listener reads photoPaths only when tapped, after the lists are filled.
        initLayout();
        photoNames = new ArrayList<>();
        photoPaths = new ArrayList<>();
        getPhotoList();

        // With no images the adapter is never set, so the list stays empty and only the message
        // shows.
        if (photoPaths.isEmpty())
            tvNoPhotoFound.setText("No Photo found in Your Phone");
        else
            photoListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, photoNames));

    }

    public void initLayout() {

        tvNoPhotoFound = (TextView) findViewById(R.id.tvNoPhotoFound);
        photoListView = (ListView) findViewById(R.id.lvPhotos);
        btnStartSlideshow = (Button) findViewById(R.id.btnStartSlideshow);

        btnStartSlideshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> photosUris = new ArrayList<>();
                SparseBooleanArray checked = photoListView.getCheckedItemPositions();
                // Walks the photo indexes rather than the checked entries, so paths come out in
                // list order: ticking row 2 and then row 0 sends path 0 before path 2.
                for (int i = 0; i < photoPaths.size(); i++) {
                    if (checked.get(i))
                        photosUris.add(photoPaths.get(i));
                }
                if (!photosUris.isEmpty()) {
                    Intent myIntent = new Intent(mContext, SliderActivity.class);
                    myIntent.putStringArrayListExtra("photosUris", photosUris);
                    startActivity(myIntent);
                } else {
                    Toast.makeText(mContext,"Please Select Photos to Start",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getPhotoList() {
        // Asks only for the display name and file path columns, with no selection or sort order,
        // so rows keep whatever order the provider returns.
        Cursor mCursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA},
                null, null, null);
        // A null cursor leaves both lists empty, which onCreate reports as no photos found.
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    photoNames.add(mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME)));
                    photoPaths.add(mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)));
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }
    }
}
