/*
 * Checks the effect and speed choices that Utility saves. The standalone SlidingEffect and
 * SlidingSpeed screens and the dialogs opened from a running SliderActivity each tick the saved
 * value, save a tapped one and close. Another test moves the slideshow's clock and reads the width
 * of the shown photo to see slides change at the saved speed. slideshow builds a SliderActivity
 * the way the photo picker launches one, and the other test classes reuse it.
 */
package com.dordanor.newslideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EffectAndSpeedTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Casts the found view to RadioButton, so an id that names any other kind of view fails with a
     * ClassCastException.
     */
    static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void effectScreenTicksTheSavedEffectSavesANewOneAndCloses() {
        Utility.setSlidingEffect(context, 5);
        Activity screen = Robolectric.buildActivity(SlidingEffect.class).setup().get();
        assertTrue(checked(screen, R.id.rbEffect5));
        screen.findViewById(R.id.rbEffect9).performClick();
        assertEquals(9, (int) Utility.getSlidingEffect(context));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void speedScreenTicksTheSavedSpeedSavesANewOneAndCloses() {
        Utility.setSlidingTime(context, 7);
        Activity screen = Robolectric.buildActivity(SlidingSpeed.class).setup().get();
        assertTrue(checked(screen, R.id.rbSpeed7));
        screen.findViewById(R.id.rbSpeed0).performClick();
        assertEquals(0, (int) Utility.getSlidingTime(context));
        assertTrue(screen.isFinishing());
    }

    /**
     * Sends the paths under the same "photosUris" extra that MultiPhotoSelectActivity uses, and
     * returns the controller so that callers can drive later lifecycle steps.
     */
    static ActivityController<SliderActivity> slideshow(String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SliderActivity.class)
                .putStringArrayListExtra("photosUris", new ArrayList<>(Arrays.asList(paths)));
        return Robolectric.buildActivity(SliderActivity.class, intent).setup();
    }

    /** Opens a dialog from the running slideshow, checks the saved choice is ticked, and taps another. */
    static AlertDialog changeDuringSlideshow(Activity slider, int control, int ticked, int tapped) {
        // Tapping the control opens an AlertDialog, which is fetched as the latest one Robolectric
        // has shown.
        slider.findViewById(control).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((RadioButton) dialog.findViewById(ticked)).isChecked());
        dialog.findViewById(tapped).performClick();
        return dialog;
    }

    @Test
    public void slideshowDialogsTickTheSavedChoiceSaveATappedOneAndClose() throws Exception {
        TestMediaStore.register();
        Activity slider = slideshow(TestMediaStore.addPhoto("a.png", 4)).get();
        // The values are saved after the slideshow has started, so the ticked buttons show that
        // each dialog reads the saved value when it opens, not at launch.
        Utility.setSlidingTime(context, 3);
        Utility.setSlidingEffect(context, 12);

        // isShowing being false shows that the tap also closed the dialog.
        assertFalse(changeDuringSlideshow(slider, R.id.tvChangeSpeed, R.id.rbSpeed3, R.id.rbSpeed8).isShowing());
        assertEquals(8, (int) Utility.getSlidingTime(context));
        assertFalse(changeDuringSlideshow(slider, R.id.tvChangeEffect, R.id.rbEffect12, R.id.rbEffect1).isShowing());
        assertEquals(1, (int) Utility.getSlidingEffect(context));
    }

    @Test
    public void slideshowLoopsAtTheSavedSpeed() throws Exception {
        TestMediaStore.register();
        Utility.setSlidingTime(context, 2);
        Activity slider = slideshow(TestMediaStore.addPhoto("a.png", 4), TestMediaStore.addPhoto("b.png", 6)).get();
        // The photos are 4 and 6 pixels wide, so the width names the slide. At speed 2 the
        // cumulative times are 500, 3400, 3600 and 6600 ms. The first photo is still showing at
        // 3400 ms, the second is showing by 3600 ms, and the first is back by 6600 ms, so the
        // two-photo show loops.
        assertEquals(4, NewSlideshowTest.slideWidthAfter(slider, 500));
        // setup() itself runs some frames, so the first slide came up to 30 ms before now
        assertEquals(4, NewSlideshowTest.slideWidthAfter(slider, 2900));
        assertEquals(6, NewSlideshowTest.slideWidthAfter(slider, 200));
        assertEquals(4, NewSlideshowTest.slideWidthAfter(slider, 3000));
    }
}
