/*
 * Checks the music feature. AddMusic lists the songs that TestMediaStore holds, plays a tapped one
 * and saves its path through Utility, or refuses to save when none is tapped. SliderActivity plays
 * the saved song on a loop, with the player made on another thread. Leaving the slideshow before
 * that thread finishes still releases the player. Homepage's audio picker result sets or clears
 * the saved music. The music-thread tests hook ShadowMediaPlayer's create listener to record each
 * player and the thread making it, and can hold that thread on a latch while the activity is torn
 * down.
 */
package com.dordanor.newslideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * players and musicThread are written by the thread that makes the player and read by the test
     * thread, hence the copy-on-write list and the volatile field.
     */
    final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    volatile Thread musicThread;

    @Before
    public void setUp() {
        TestMediaStore.register();
    }

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedSongPlaysAndSaveKeepsItAsTheMusic() {
        TestMediaStore.addSong("first.mp3");
        String second = TestMediaStore.addSong("second.mp3");
        AddMusic screen = Robolectric.buildActivity(AddMusic.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.music_list_recycler_view);
        // Two songs give two rows, in the order they were added.
        assertEquals(2, list.getChildCount());
        assertEquals("first.mp3", text(list.getChildAt(0), R.id.tvSongName));
        assertEquals(second, text(list.getChildAt(1), R.id.songPath));

        list.getChildAt(1).performClick();
        // The tapped row's song is playing and is the player's data source, which shows that row
        // 1's path was used.
        assertTrue(screen.mMediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(second), shadowOf(screen.mMediaPlayer).getDataSource());
        screen.findViewById(R.id.tvSaveMusicItem).performClick();
        assertEquals(second, Utility.getSlidingMusic(context));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveWithNoSongTappedStaysAndNoSongsSaySo() {
        Activity screen = Robolectric.buildActivity(AddMusic.class).setup().get();
        // register has emptied the song list, so AddMusic finds no songs and sets the message.
        assertEquals("No Song found in Your Phone", text(screen.getWindow().getDecorView(), R.id.tvNoSongFound));
        screen.findViewById(R.id.tvSaveMusicItem).performClick();
        assertEquals("Please Select a Song to Save", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.tvCancelMusicItem).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Notes each player made and the thread that made it, which waits there until the latch opens. */
    void watchPlayers(CountDownLatch latch) {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            musicThread = Thread.currentThread();
            try {
                // Holds the thread that is making the player until the test counts the latch down;
                // a latch made with a count of zero lets it pass at once.
                latch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Waits until the slideshow's music thread has begun to make its player, and returns it. */
    Thread musicThread() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds in all, and returns null if no player
        // has been made by then.
        for (int i = 0; i < 100 && musicThread == null; i++)
            Thread.sleep(50);
        return musicThread;
    }

    @Test
    public void newSlideshowLoopsTheSavedMusic() throws Exception {
        watchPlayers(new CountDownLatch(0));
        String song = TestMediaStore.addSong("song.mp3");
        Utility.setSlidingMusic(context, song);
        SliderActivity slider = EffectAndSpeedTest.slideshow(TestMediaStore.addPhoto("a.png", 4)).get();
        // Joining the music thread makes sure the player has been prepared and started before the
        // asserts read it; a size of 1 shows that only one player was made.
        musicThread().join(5000);
        assertEquals(1, players.size());
        assertTrue(slider.mPlayer.isPlaying());
        assertTrue(slider.mPlayer.isLooping());
        assertEquals(DataSource.toDataSource(song), shadowOf(slider.mPlayer).getDataSource());
    }

    @Test
    public void leavingBeforeTheMusicIsReadyReleasesIt() throws Exception {
        CountDownLatch ready = new CountDownLatch(1);
        watchPlayers(ready);
        Utility.setSlidingMusic(context, TestMediaStore.addSong("song.mp3"));
        ActivityController<SliderActivity> slideshow = EffectAndSpeedTest.slideshow(TestMediaStore.addPhoto("a.png", 4));
        Thread making = musicThread();
        // The activity is torn down while the music thread is held inside player creation and is
        // released only afterwards, so whatever that thread does next must still end with the
        // player released.
        slideshow.pause().stop().destroy();
        ready.countDown();
        making.join(5000);
        // END is the state of a released MediaPlayer, so this checks that each player made was
        // released.
        for (MediaPlayer player : players)
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void audioPickerResultSetsOrClearsTheMusic() {
        Homepage home = Robolectric.buildActivity(Homepage.class).setup().get();
        home.addMusic();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri song = Uri.parse("content://media/external/audio/media/7");
        // An OK result saves its data URI as text, and the cancelled result with no data then
        // saves an empty string.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(song));
        assertEquals(song.toString(), Utility.getSlidingMusic(context));
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("", Utility.getSlidingMusic(context));
    }
}
