/*
 * Lists every audio file in the device media store and lets the user pick one as slideshow music.
 * onCreate builds the views, fills musicItems from a MediaStore query and hands that list and a
 * fresh MediaPlayer to AddMusicAdapter, or shows a "no song" message when the query finds nothing.
 * The Save button copies the choice held in Utility's temporary music setting into its
 * sliding-music setting. The player is stopped and dropped as the screen pauses, stops or is
 * destroyed.
 */
package com.dordanor.newslideshow;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dordanor.newslideshow.adapter.AddMusicAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddMusic extends Activity {

    RecyclerView musicListRecyclerView;
    Context mContext;
    TextView tvNoSongFound,
            tvSaveMusicItem,
            tvCancelMusicItem;
    List<AddMusicItem> musicItems;
    AddMusicAdapter adapter;
    MediaPlayer mMediaPlayer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_music);
        this.mContext = this;
        // A new Activity instance starts with a null field here, so on first creation the player
        // is simply constructed.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.stop();
            mMediaPlayer = new MediaPlayer();
        }
        // Must run before the empty-list check below, which writes into tvNoSongFound.
        initLayout();
        // The list must exist before getAudioList appends to it; a null cursor leaves it empty and
        // triggers the message branch.
        musicItems = new ArrayList<>();
        getAudioList();

        if (musicItems.isEmpty())
            tvNoSongFound.setText("No Song found in Your Phone");
        else
            initSongsList();

    }

    public void initLayout() {

        tvNoSongFound = (TextView) findViewById(R.id.tvNoSongFound);
        tvSaveMusicItem = (TextView) findViewById(R.id.tvSaveMusicItem);
        tvCancelMusicItem = (TextView) findViewById(R.id.tvCancelMusicItem);
        musicListRecyclerView = (RecyclerView) findViewById(R.id.music_list_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        musicListRecyclerView.setLayoutManager(layoutManager);


        // Only a non-empty stored choice is saved and closes the screen; otherwise a toast asks
        // for a selection and the screen stays open.
        tvSaveMusicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tempSong = Utility.getInstance(mContext).getTempSlidingMusic(mContext);
                if (!tempSong.equalsIgnoreCase("")) {
                    Utility.getInstance(mContext).setSlidingMusic(mContext, tempSong);
                    finish();
                } else {
                    Toast.makeText(mContext,"Please Select a Song to Save",Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvCancelMusicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initSongsList() {
        adapter = new AddMusicAdapter(this, musicItems, mMediaPlayer);
        musicListRecyclerView.setAdapter(adapter);
    }

    /**
     * Reads only the display name and file path columns, sorted by title without regard to case.
     * Each row becomes one AddMusicItem, in cursor order.
     */
    private void getAudioList() {
        Cursor mCursor = getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.AudioColumns.DISPLAY_NAME, MediaStore.Audio.AudioColumns.DATA},
                null, null,
                "LOWER(" + MediaStore.Audio.Media.TITLE + ") ASC");
        // query can return null, and moveToFirst is false for zero rows; both leave musicItems
        // unchanged.
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    AddMusicItem musicItem = new AddMusicItem();
                    musicItem.setSongTitle(mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME)));
                    musicItem.setSongPath(mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA)));
                    musicItems.add(musicItem);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }
    }

    /**
     * Each of the three lifecycle hooks nulls the field after stopping, so whichever runs later
     * sees null and skips the stop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer = null;
        }
    }
}
