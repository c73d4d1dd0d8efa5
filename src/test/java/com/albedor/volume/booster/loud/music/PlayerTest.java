/*
 * Drives the music player screen, the booster screen and the playback service under Robolectric,
 * using the three tracks that SongListTest.Songs installs as the media library. Each test starts
 * from cleared static state, because the service and both screens keep the player, its playing
 * flag and the song lists in static fields that outlive a single test. Service starts that a
 * screen requests are only queued by Robolectric, so runStartedService pops one and runs it, after
 * which the static media player holds the chosen track. Time moves by idling the main looper, and
 * every track lasts 185 s, so looper time decides where playback is and when it completes.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.albedor.volume.booster.loud.music.volumeBooster.MediaPlayerActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;
import com.albedor.volume.booster.loud.music.volumeBooster.services.ForegroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.AdHelper;

/** The media player and the playback service; the "No more song" bounds and formatTime rules. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The Robolectric application that services and activities are started against, and the
     * context through which the saved song position is written and read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The service, both screens and the booster share these static fields, so they are reset
        // here or a player, flag or list left by an earlier test would leak into this one.
        ForegroundService.mediaPlayer = null;
        ForegroundService.isPlaying = false;
        MediaPlayerActivity.songList.clear();
        RoundedSeekBar.audioTracks.clear();
        // Three 185 s tracks, a.mp3, b.mp3 and c.mp3 under /sdcard/Music, at list positions 0, 1
        // and 2.
        SongListTest.Songs.install("a.mp3", "b.mp3", "c.mp3");
    }

    /** Runs the service start the app asked for last, as the system would. */
    private Intent runStartedService() {
        // Takes one queued start intent off Robolectric's list and consumes it, so a test needs
        // one call for each start request a click makes.
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ForegroundService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    private static int background(MediaPlayerActivity activity) {
        // Reads the drawable resource id that the pause button's background was created from,
        // which tells the play icon from the pause icon.
        return shadowOf(activity.pauseButton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playerPlaysChosenSongTogglesStepsAndShowsTimes() {
        // Saved position 1 matches b.mp3, the track opened here, so one forward click later moves
        // to position 2, c.mp3.
        AdHelper.saveSongPosition(app, 1);
        Intent open = new Intent(app, MediaPlayerActivity.class).putExtra("completepath", "/sdcard/Music/b.mp3");
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup().get();
        // The player screen starts the service with Activity extra 1, while the booster screen
        // uses 0, as the last test checks.
        assertEquals(1, runStartedService().getIntExtra("Activity", -1));
        assertEquals(DataSource.toDataSource("/sdcard/Music/b.mp3"), shadowOf(ForegroundService.mediaPlayer).getDataSource());
        // 65 s of looper time advances the shadow player and the progress updates, so the current
        // time reads 1 min 5 s and the total reads the full 185 s, 3 min 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("00:01:05", ((android.widget.TextView) activity.findViewById(R.id.currentTime)).getText().toString());
        assertEquals("00:03:05", ((android.widget.TextView) activity.findViewById(R.id.totalTime)).getText().toString());

        // The pause button toggles: the first click pauses and shows the play icon, and the second
        // resumes and shows the pause icon.
        activity.pauseButton.performClick();
        assertFalse(ForegroundService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, background(activity));
        activity.pauseButton.performClick();
        assertTrue(ForegroundService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, background(activity));

        // Forward saves position 2 and queues a service start, and c.mp3 is only loaded once that
        // start is run.
        activity.forwardButton.performClick();
        runStartedService();
        assertEquals(2, AdHelper.getSongPosition(app));
        assertEquals(DataSource.toDataSource("/sdcard/Music/c.mp3"), shadowOf(ForegroundService.mediaPlayer).getDataSource());
        // 186 s passes the 185 s end of c.mp3, so completion clears the static playing flag and
        // the screen falls back to the play icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(186));
        assertFalse(ForegroundService.isPlaying);
        assertEquals(R.drawable.play, background(activity));
    }

    @Test
    public void serviceForegroundPlaysBoosterSongAndBroadcastsCompletion() {
        // Collects the Messagekeys extra of each local broadcast with action serviceMessages,
        // which is the channel the service uses to report to the screens.
        final List<String> messages = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent.getStringExtra("Messagekeys"));
            }
        }, new IntentFilter("serviceMessages"));
        // With Activity 0 the service takes its track from the booster's static current song name.
        RoundedSeekBar.currentSongName = "/sdcard/Music/a.mp3";
        ForegroundService service = Robolectric.buildService(ForegroundService.class, new Intent().putExtra("Activity", 0))
                .create().startCommand(0, 1).get();
        // The foreground notification text is a.mp3, the file name without its folder.
        assertEquals("a.mp3", shadowOf(service).getLastForegroundNotification().extras.getString("android.text"));
        assertTrue(ForegroundService.isPlaying);
        assertEquals(DataSource.toDataSource("/sdcard/Music/a.mp3"), shadowOf(ForegroundService.mediaPlayer).getDataSource());
        // At 184 s the 185 s track is still playing and nothing has been sent; two more seconds
        // pass its end, and exactly one SongeCompleted message arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(184));
        assertTrue(messages.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("SongeCompleted"), messages);
        assertFalse(ForegroundService.isPlaying);
    }

    /** Next/previous stop at both ends with "No more song", on the booster screen and in the player (opened twice). */
    @Test
    public void nextAndPreviousStopAtBothEnds() {
        // The booster part starts at b.mp3, position 1, so one forward click reaches the last
        // track and two backward clicks reach the first.
        RoundedSeekBar.currentSongName = "/sdcard/Music/b.mp3";
        AdHelper.saveSongPosition(app, 1);
        Robolectric.buildService(ForegroundService.class, new Intent().putExtra("Activity", 0)).create().startCommand(0, 1);
        RoundedSeekBar booster = Robolectric.buildActivity(RoundedSeekBar.class).setup().get();
        // Forward on the booster queues a service start with Activity 0 and moves the static
        // current song to the next path.
        booster.forwardButton.performClick();
        assertEquals(0, runStartedService().getIntExtra("Activity", -1));
        assertEquals("/sdcard/Music/c.mp3", RoundedSeekBar.currentSongName);
        // Resetting the toasts first makes the latest toast the one this click caused; at position
        // 2, forward stays put and only shows the toast.
        ShadowToast.reset();
        booster.forwardButton.performClick();
        assertEquals("No more song", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AdHelper.getSongPosition(app));
        // Two backward clicks go from 2 to 1 to 0; a third at position 0 shows the toast and
        // leaves the position at 0.
        booster.backwardButton.performClick();
        booster.backwardButton.performClick();
        assertEquals(0, AdHelper.getSongPosition(app));
        assertEquals("/sdcard/Music/a.mp3", RoundedSeekBar.currentSongName);
        ShadowToast.reset();
        booster.backwardButton.performClick();
        assertEquals("No more song", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdHelper.getSongPosition(app));

        Intent open = new Intent(app, MediaPlayerActivity.class).putExtra("completepath", "/sdcard/Music/a.mp3");
        // A player taken through its whole lifecycle must have removed progressUpdater from
        // progressHandler by the time it is destroyed.
        MediaPlayerActivity closed = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup().pause().stop().destroy().get();
        assertFalse(closed.progressHandler.hasCallbacks(closed.progressUpdater));
        // The saved position is still 0 from the booster part, so backward at once hits the first
        // track.
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup().get();
        ShadowToast.reset();
        player.backwardButton.performClick();
        assertEquals("No more song", ShadowToast.getTextOfLatestToast());
        // Two forward clicks step from 0 to 1 to 2 and end on c.mp3; a third at the last track
        // shows the toast and keeps position 2.
        player.forwardButton.performClick();
        player.forwardButton.performClick();
        assertEquals("/sdcard/Music/c.mp3", MediaPlayerActivity.currentSongPath);
        ShadowToast.reset();
        player.forwardButton.performClick();
        assertEquals("No more song", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AdHelper.getSongPosition(app));
    }

    @Test
    public void formatTimeGivesHoursMinutesSeconds() {
        // In these cases 999 ms truncates to 0 s, 3 725 400 ms is 3725 s or 1 h 2 min 5 s, and 360
        // 000 000 ms is 100 h, so the hours field grows past two digits.
        long[] millis = {0, 999, 59999, 60000, 3725400, 360000000L};
        String[] expected = {"00:00:00", "00:00:00", "00:00:59", "00:01:00", "01:02:05", "100:00:00"};
        for (int i = 0; i < millis.length; i++) {
            // Both screens' formatTime must give the same text for every case, and both accept
            // null as the first argument for these values.
            assertEquals(expected[i], RoundedSeekBar.formatTime(null, millis[i]));
            assertEquals(expected[i], MediaPlayerActivity.formatTime(null, millis[i]));
        }
    }
}
