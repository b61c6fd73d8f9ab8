/*
 * Answers queries for MediaStore's authority from two static lists that the tests fill. addPhoto
 * writes a real PNG so that the slideshow can decode it, and addSong registers the path with
 * ShadowMediaPlayer so that it can be played. register must run at the start of each test: it
 * empties both lists, which are static and would otherwise keep rows from earlier tests, and
 * installs the provider. query chooses a list by the URI path and answers any projection from each
 * row's stored name and path.
 */
package com.dordanor.newslideshow;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The phone's photo and music libraries: a provider for MediaStore's authority serving the rows that a test adds. */
public class TestMediaStore extends ContentProvider {
    /**
     * Each entry is a name and a path, which query reads at index 0 and index 1.
     */
    static final List<String[]> photos = new ArrayList<>();
    static final List<String[]> songs = new ArrayList<>();

    static void register() {
        photos.clear();
        songs.clear();
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a PNG of the given width and lists it among the phone's photos; returns its path. */
    static String addPhoto(String name, int width) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is 4 pixels tall and as wide as given, so the decoded width identifies
            // the photo.
            Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photos.add(new String[]{name, file.getPath()});
        return file.getPath();
    }

    /** Lists a song among the phone's music, playable by ShadowMediaPlayer; returns its path. */
    static String addSong(String name) {
        String path = "/sdcard/Music/" + name;
        // Registers the path as a 60-second song that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        songs.add(new String[]{name, path});
        return path;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // A URI whose path contains "images" gets the photos, and any other URI, audio included,
        // gets the songs; the selection and sort order are ignored.
        for (String[] row : uri.getPath().contains("images") ? photos : songs) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++)
                values[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? row[1] : row[0];
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
