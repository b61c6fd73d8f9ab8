/*
 * Checks saving a played slideshow and replaying it. The save dialog stores the effect, speed and
 * photos through DatabaseHandler and refuses blank or repeated names. SavedListview lists the
 * saved slideshows, deletes one after a yes and keeps it after a no. Tapping a name starts
 * SavedSliderActivity with the stored photos and music, and it plays with the stored effect and
 * speed rather than the current settings. The helpers click through the real dialogs and idle the
 * main looper so that the clicks take effect.
 */
package com.dordanor.newslideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedSlideshowTest {
    Context context = RuntimeEnvironment.getApplication();
    DatabaseHandler db = new DatabaseHandler(context);
    String first, second;

    @Before
    public void setUp() throws Exception {
        TestMediaStore.register();
        first = TestMediaStore.addPhoto("first.png", 4);
        second = TestMediaStore.addPhoto("second.png", 6);
    }

    /** Taps the dialog's button, as a user does, and lets its click run after the next frame. */
    static void tap(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Idling for 100 ms covers that frame; without it the dialog's handler would not yet have
        // run when the test checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Plays the two photos with effect 5 and speed 2, then saves the slideshow under the name. */
    Activity playAndSave(String name) {
        // Effect 5 and speed 2 are set before the slideshow starts, so they are the values the
        // save stores.
        Utility.setSlidingEffect(context, 5);
        Utility.setSlidingTime(context, 2);
        Activity slider = EffectAndSpeedTest.slideshow(first, second).get();
        // Lets the first slide come up before saving; the width is not checked here.
        NewSlideshowTest.slideWidthAfter(slider, 500);
        save(slider, name);
        return slider;
    }

    static void save(Activity slider, String name) {
        slider.findViewById(R.id.tvSavedSlideshow).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        tap(DialogInterface.BUTTON_POSITIVE);
    }

    SavedListview savedScreen;

    /** Opens the saved slideshows and lays out their rows. */
    ListView openList() {
        // savedScreen is kept so that a test can read the intents the screen starts.
        savedScreen = Robolectric.buildActivity(SavedListview.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return savedScreen.findViewById(R.id.SavedlistView);
    }

    @Test
    public void savedSlideshowKeepsItsSettingsAndPhotosAndIsListed() {
        playAndSave("Holiday");
        // Reads the stored effect and speed columns directly with raw SQL, selecting the row by
        // its name.
        Cursor row = db.getReadableDatabase().rawQuery("SELECT effect, speed FROM slideshow WHERE name = ?", new String[]{"Holiday"});
        row.moveToFirst();
        assertEquals(5, row.getInt(0));
        assertEquals(2, row.getInt(1));
        row.close();
        assertEquals(Arrays.asList(first, second), db.getAllphotos());
        ListView list = openList();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Holiday", ((SlideshowData) list.getAdapter().getItem(0)).getSlideshowname());
    }

    @Test
    public void blankOrUsedNameIsRefused() {
        Activity slider = playAndSave("Holiday");
        // After a good save, a blank name and then the same name are each refused: the toast is
        // checked for the blank name, and the counts show the repeat added no slideshow and no
        // photos.
        save(slider, "");
        assertEquals("Name is blank or Already used Plz Enter a Vaild Name", ShadowToast.getTextOfLatestToast());
        save(slider, "Holiday");
        // One slideshow and two photos, the same counts as after the first save.
        assertEquals(1, db.getAllslideshowname().size());
        assertEquals(2, db.getAllphotos().size());
    }

    @Test
    public void noSavedSlideshowSaysSo() {
        // With an empty table the adapter has no rows and a toast reports it.
        assertEquals(0, openList().getAdapter().getCount());
        assertEquals("No Slideshow Saved Yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksAndYesRemovesWhileNoKeeps() {
        // Adds the row straight to the database, so this test needs no slideshow to be played.
        db.addSlideshow(new SlideshowData("", 1, 0, "Holiday"));
        ListView list = openList();
        list.getChildAt(0).findViewById(R.id.btn_delete_saved_calculation).performClick();
        // The negative button keeps both the listed row and the database row; the positive button
        // below removes both.
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, db.getAllslideshowname().size());

        list.getChildAt(0).findViewById(R.id.btn_delete_saved_calculation).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, db.getAllslideshowname().size());
    }

    @Test
    public void tappingANameReplaysItsPhotosAndMusic() {
        Utility.setSlidingMusic(context, TestMediaStore.addSong("song.mp3"));
        playAndSave("Holiday");
        ListView list = openList();
        list.getChildAt(0).findViewById(R.id.tv_slideshow_name).performClick();

        Intent replay = shadowOf(savedScreen).getNextStartedActivity();
        assertEquals(SavedSliderActivity.class.getName(), replay.getComponent().getClassName());
        // The replay intent carries the saved music under "music" and the photos under
        // "photoslist", in play order.
        assertEquals(Utility.getSlidingMusic(context), replay.getStringExtra("music"));
        assertEquals(Arrays.asList(first, second), replay.getStringArrayListExtra("photoslist"));
        // The effect and speed are changed to 1 and 0 before the replay, so a replay that used the
        // current settings would behave differently.
        Utility.setSlidingEffect(context, 1);
        Utility.setSlidingTime(context, 0);
        Activity saved = Robolectric.buildActivity(SavedSliderActivity.class, replay).setup().get();
        assertEquals(4, NewSlideshowTest.slideWidthAfter(saved, 500));
        // played with its own effect 5, a fade, and speed 2, not the ones set since
        assertTrue(((ImageView) saved.findViewById(R.id.ImageView3_Left)).getAnimation() instanceof AlphaAnimation);
        // The cumulative times are 500, 1700 and 3500 ms: the first photo is still showing at 1700
        // ms and the second is showing by 3500 ms, which matches speed 2 in a new slideshow.
        assertEquals(4, NewSlideshowTest.slideWidthAfter(saved, 1200));
        assertEquals(6, NewSlideshowTest.slideWidthAfter(saved, 1800));
    }
}
