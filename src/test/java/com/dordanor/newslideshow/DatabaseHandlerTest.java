/*
 * Checks DatabaseHandler on a Robolectric-run SQLite database by adding slideshows and their
 * photos, listing them, deleting by name and all at once, and formatting a stored date string. The
 * counts asserted rely on the database starting empty in each test.
 */
package com.dordanor.newslideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void addsListsAndDeletesSlideshowsAndPhotos() {
        assertTrue(db.addSlideshow(new SlideshowData("", 1, 2, "Holiday")) > 0);
        db.addSlideshow(new SlideshowData("song.mp3", 3, 4, "Party"));
        // getmaxid is read right after Party is added, so it gives that row's id, and both photos
        // are stored under it.
        int party = db.getmaxid();
        db.addphotos(new SlideshowData(party, "/photos/a.png"));
        db.addphotos(new SlideshowData(party, "/photos/b.png"));
        assertEquals(Arrays.asList("/photos/a.png", "/photos/b.png"), db.getAllphotos());
        assertEquals("Party", db.getAllslideshowname().get(1).getSlideshowname());

        // Each delete returns the rows it removed: one for Holiday, leaving Party, which
        // deleteAllSlideshows then removes for a count of 1.
        assertEquals(1, db.deleteSlideshowbyName("Holiday"));
        assertEquals(1, db.getAllslideshowname().size());
        assertEquals(1, db.deleteAllSlideshows());
        assertTrue(db.getAllslideshowname().isEmpty());
    }

    @Test
    public void formatsADateAndGivesNullForAnUnreadableOne() {
        // A year-month-day string with a 24-hour time comes back as day, short month name, year
        // and a 12-hour time with AM or PM; a slash-separated day-first string cannot be parsed,
        // so the result is null.
        assertEquals("18-Dec-2026 2:05 PM", db.parseDateToddMMyyyy("2026-12-18 14:05:00"));
        assertNull(db.parseDateToddMMyyyy("18/12/2026"));
    }
}
