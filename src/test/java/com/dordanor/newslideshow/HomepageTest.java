/*
 * Checks that the launcher intent for the app's package resolves to Homepage, and that each of
 * Homepage's five buttons starts its matching screen.
 */
package com.dordanor.newslideshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    @Test
    public void launcherOpensHomepageWhoseButtonsOpenTheirScreens() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(Homepage.class.getName(), info.activityInfo.name);

        Activity home = Robolectric.buildActivity(Homepage.class).setup().get();
        // buttons and screens are parallel arrays: entry i is the view to click and the activity
        // class it must start, so both arrays must keep the same length and order.
        int[] buttons = {R.id.ivGallery, R.id.ivEffectController, R.id.ivSpeedController, R.id.ivAddMusic, R.id.viewsavedslideshow};
        Class<?>[] screens = {MultiPhotoSelectActivity.class, SlidingEffect.class, SlidingSpeed.class, AddMusic.class, SavedListview.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes each started intent off the queue, so every click is
            // checked against its own launch and not an earlier one.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
