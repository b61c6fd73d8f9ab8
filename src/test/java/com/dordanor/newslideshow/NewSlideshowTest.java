/*
 * Follows Homepage's gallery button through MultiPhotoSelectActivity to SliderActivity, using two
 * photos 4 and 6 pixels wide so that the width of the shown bitmap names the photo. It also covers
 * pressing start with nothing ticked and a library with no photos. slideWidthAfter moves the
 * slideshow's clock for this class and for the other test classes.
 */
package com.dordanor.newslideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewSlideshowTest {
    String first, second;

    @Before
    public void setUp() throws Exception {
        TestMediaStore.register();
        first = TestMediaStore.addPhoto("first.png", 4);
        second = TestMediaStore.addPhoto("second.png", 6);
    }

    /** Opens the photo picker as Homepage's gallery button does. */
    static MultiPhotoSelectActivity openPicker() {
        Activity home = Robolectric.buildActivity(Homepage.class).setup().get();
        home.findViewById(R.id.ivGallery).performClick();
        // Builds the picker from the intent that Homepage actually started, so the test follows
        // the real launch.
        Intent picker = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MultiPhotoSelectActivity.class, picker).setup().get();
    }

    /**
     * Idles the main looper for the given milliseconds and returns the width of the slide shown.
     * Frames are paused, so they come only as the test moves the clock: unpaused, each frame
     * moves the clock itself, and idling a slideshow whose animations never stop never ends.
     */
    static int slideWidthAfter(Activity slider, long millis) {
        // The pause is set on every call, so frames stay tied to the idled time whichever caller
        // runs first.
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        ImageView image = slider.findViewById(R.id.ImageView3_Left);
        // Expects ImageView3_Left to hold a BitmapDrawable; the width is that of the decoded photo
        // file.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void tickedPhotosPlayAsASlideshow() {
        MultiPhotoSelectActivity picker = openPicker();
        ListView list = picker.findViewById(R.id.lvPhotos);
        // Clicking items 0 and 1 ticks both rows in the multiple-choice list.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        picker.findViewById(R.id.btnStartSlideshow).performClick();

        Intent slideshow = shadowOf(picker).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), slideshow.getComponent().getClassName());
        // The paths arrive in list order, first and then second.
        assertEquals(Arrays.asList(first, second), slideshow.getStringArrayListExtra("photosUris"));
        Activity slider = Robolectric.buildActivity(SliderActivity.class, slideshow).setup().get();
        assertEquals(4, slideWidthAfter(slider, 500));
    }

    @Test
    public void startWithNothingTickedStaysOnThePicker() {
        MultiPhotoSelectActivity picker = openPicker();
        picker.findViewById(R.id.btnStartSlideshow).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
        assertEquals("Please Select Photos to Start", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerWithNoPhotosSaysSo() {
        // Emptying the photos after setUp leaves the provider with no images, so the picker shows
        // its message and sets no adapter.
        TestMediaStore.photos.clear();
        TextView message = openPicker().findViewById(R.id.tvNoPhotoFound);
        assertEquals("No Photo found in Your Phone", message.getText().toString());
    }
}
