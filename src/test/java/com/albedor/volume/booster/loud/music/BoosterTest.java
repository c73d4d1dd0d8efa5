/*
 * Drives the RoundedSeekBar booster screen under Robolectric and checks the visible results:
 * stream volume from AudioManager, the "boost" value in the service's preferences, the preset
 * highlights, the equalizer JSON, and the player's times and icons. setUp clears the static
 * player, song and equalizer state before every test, because the app keeps them in statics. The
 * player test walks the booster, the song list, the player and the ForegroundService in sequence,
 * building each service by hand from the intent that was started. turn converts a knob level into
 * a touch point so the knob reacts as it would to a finger.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.albedor.volume.booster.loud.music.volumeBooster.AnalogController;
import com.albedor.volume.booster.loud.music.volumeBooster.MainActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.MediaPlayerActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;
import com.albedor.volume.booster.loud.music.volumeBooster.disableheadphones.DisableHeadphoneActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.services.ForegroundService;
import com.albedor.volume.booster.loud.music.volumeBooster.services.VolumeBoosterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.volume.booster.VolumeBoosterFragment;

/** The booster screen (RoundedSeekBar) with its booster and equalizer fragments and player buttons. */
@RunWith(RobolectricTestRunner.class)
public class BoosterTest {

    @Before
    public void setUp() {
        // These static fields survive between tests in one run, so songs, playback and saved
        // values from an earlier test would otherwise leak into this one.
        ForegroundService.mediaPlayer = null;
        ForegroundService.isPlaying = false;
        d.d.a.e_2.g = null;
        d.d.a.e_2.c = null;
        d.d.a.e_2.a = false;
        RoundedSeekBar.audioTracks.clear();
        MainActivity.songs.clear();
    }

    static int drawableOf(Button button) {
        // Returns the resource id the background drawable was inflated from, which tells an "on"
        // image from an "off" one.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** The preset buttons' backgrounds, "1" where the selected (high) drawable is shown. */
    static String highlighted(VolumeBoosterFragment f) {
        // The four digits stay in a fixed order, 60, 100, 150 and max; for example "0010" means
        // only the 150 button shows its selected image.
        return "" + (drawableOf(f.button60) == R.drawable.btn_60_on ? 1 : 0) + (drawableOf(f.button100) == R.drawable.btn_100_on ? 1 : 0)
                + (drawableOf(f.button150) == R.drawable.btn_150_on ? 1 : 0) + (drawableOf(f.buttonMaxBottom) == R.drawable.btn_max_on ? 1 : 0);
    }

    static VolumeBoosterFragment booster(RoundedSeekBar activity) {
        // The fragment is looked up in the framework fragment manager, not the support one.
        return (VolumeBoosterFragment) activity.getFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void presetsAndIconsSetVolumeBoostHighlightAndWarnOnce() {
        RoundedSeekBar activity = Robolectric.buildActivity(RoundedSeekBar.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VolumeBoosterFragment f = booster(activity);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        f.button60.performClick();
        // The cast truncates, so with a maximum of 15 the 60 preset would give 9.
        assertEquals((int) (max * .6), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, VolumeBoosterService.preferences.getInt("boost", -1));
        assertEquals("1000", highlighted(f));
        f.button150.performClick();
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The 150 preset sets the full stream volume and a boost of 50 on top.
        assertEquals(50, VolumeBoosterService.preferences.getInt("boost", -1));
        assertEquals("0010", highlighted(f));
        // No warning dialog appears for the presets below max.
        assertNull(ShadowDialog.getLatestDialog());

        f.buttonMaxBottom.performClick();
        assertEquals(100, VolumeBoosterService.preferences.getInt("boost", -1));
        // At a boost of 100 the loudness enhancer's target gain reads 2000.
        assertEquals(2000, VolumeBoosterService.loudnessEnhancer.getTargetGain(), 0.1);
        assertEquals("0001", highlighted(f));
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button dismisses the warning.
        assertTrue(!warning.isShowing());

        f.minVolumeIcon.performClick();
        assertEquals("Min volume", ShadowToast.getTextOfLatestToast());
        // The min icon sets 20 percent of the maximum and clears every highlight.
        assertEquals((int) (max * .2), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("0000", highlighted(f));
        f.maxVolumeIcon.performClick();
        assertEquals("Max volume", ShadowToast.getTextOfLatestToast());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("0001", highlighted(f));
        // The latest dialog is still the first warning, so the second move to max opened no new
        // one.
        assertEquals(warning, ShadowDialog.getLatestDialog());
    }

    @Test
    public void titleButtonSwapsToEqualizerWhoseValuesAreLoadedAndSaved() {
        // commit writes the preferences synchronously before the activity exists, so the equalizer
        // reads these levels when it is first shown.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("equalizer", "{\"minLevel\":-1500,\"maxLevel\":1500,\"bandLevels\":[300,0,0,0,-300],\"level\":5}").commit();
        ActivityController<RoundedSeekBar> controller = Robolectric.buildActivity(RoundedSeekBar.class).setup();
        RoundedSeekBar activity = controller.get();
        activity.toolbarTitleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment) instanceof d.d.a.a);
        LinearLayout bands = (LinearLayout) activity.getFragmentManager().findFragmentById(R.id.fragment).getView();
        SeekBar first = (SeekBar) bands.getChildAt(1);
        assertEquals("[300, 0, 0, 0, -300]", java.util.Arrays.toString(d.d.a.e_2.c));
        // Robolectric's Equalizer has the band level range 0..0, so a slider's progress is its level.
        shadowOf(first).getOnSeekBarChangeListener().onProgressChanged(first, 600, true);

        // Pausing and stopping the activity is what writes the changed levels back under
        // "equalizer".
        controller.pause().stop();
        String saved = PreferenceManager.getDefaultSharedPreferences(activity).getString("equalizer", null);
        // The first band's 300 is replaced by 600, and the other bands keep their loaded values.
        assertTrue(saved, saved.contains("\"bandLevels\":[600,0,0,0,-300]"));
        controller.start().resume();
        // A second title tap, after the restart, switches back to the booster fragment.
        activity.toolbarTitleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(booster(activity) instanceof VolumeBoosterFragment);
    }

    @Test
    public void playerButtonsOpenSongListSeekShowTimesAndFollowCompletion() throws Exception {
        SongListTest.Songs.install("a.mp3", "b.mp3", "c.mp3");
        ActivityController<RoundedSeekBar> controller = Robolectric.buildActivity(RoundedSeekBar.class).setup();
        RoundedSeekBar activity = controller.get();
        // Tapped before any song is chosen, play/pause opens the song list.
        activity.playPauseButton.performClick();
        Intent songList = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), songList.getComponent().getClassName());

        // The last song (index 2) is chosen in the list and played, then back twice: next and previous step from it.
        controller.pause().stop();
        ActivityController<MainActivity> list = Robolectric.buildActivity(MainActivity.class, songList).setup();
        // Waits until the list holds all three installed songs.
        SongListTest.waitForSongs(3);
        list.get().songRecyclerView.scrollToPosition(2);
        // Gives the RecyclerView time to lay out after the scroll, so position 2 has a view holder
        // to click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.get().songRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        ActivityController<MediaPlayerActivity> player = Robolectric.buildActivity(MediaPlayerActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        Application app = activity.getApplication();
        // Robolectric only records startService, so the service is built by hand from the recorded
        // intent and given flags 0 and start id 1.
        Robolectric.buildService(ForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The player and the list are closed before the booster screen comes back, leaving the
        // service as the only thing playing.
        player.pause().stop().destroy();
        list.pause().stop().destroy();
        controller.restart().resume();
        activity.forwardButton.performClick();
        // c is the last song, so forward only shows a toast; no service is stopped and the source
        // stays c.
        assertEquals("No more song", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStoppedService());
        assertEquals(DataSource.toDataSource("/sdcard/Music/c.mp3"), shadowOf(ForegroundService.mediaPlayer).getDataSource());
        activity.backwardButton.performClick();
        // Backward records a new service start, which is run the same way and switches to b.
        Robolectric.buildService(ForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(DataSource.toDataSource("/sdcard/Music/b.mp3"), shadowOf(ForegroundService.mediaPlayer).getDataSource());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time give a current time of two seconds; the total shows 185 s.
        assertEquals("00:00:02", activity.currentTimeView.getText().toString());
        assertEquals("00:03:05", activity.totalTimeView.getText().toString());
        activity.fastForwardButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Fast forward moves playback on by five seconds, from 2 s to 7 s.
        assertEquals("00:00:07", activity.currentTimeView.getText().toString());
        activity.playPauseButton.performClick();
        assertEquals(false, ForegroundService.isPlaying);
        assertEquals(R.drawable.play, shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId());
        activity.playPauseButton.performClick();
        assertEquals(true, ForegroundService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId());

        // The count is taken here so that only the interstitial from the playlist taps is
        // measured.
        int interstitials = ShadowLog.getLogsForTag("InterstiatialReload").size();
        activity.playlistButton.performClick();
        // The first playlist tap opens nothing; the second opens the list and logs one
        // interstitial.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.playlistButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(interstitials + 1, ShadowLog.getLogsForTag("InterstiatialReload").size());
        activity.headphoneButton.performClick();
        assertEquals(DisableHeadphoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Playback stands at 7 s, and 7 + 180 = 187 s passes the 185 s length, so completion runs
        // and the play icon returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertEquals(false, ForegroundService.isPlaying);
        assertEquals(R.drawable.play, shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId());
    }

    /** Turns the knob by a touch on its dial at the given level (0 to 19, reported as (level + 1) * 10). */
    static void turn(AnalogController knob, int level) {
        // Starting from zero makes each touch set the level on its own, whatever the previous case
        // left.
        knob.setProgress(0);
        // The touch lands at a quarter of the smaller side from the centre, well inside the dial.
        float cx = knob.getWidth() / 2f, cy = knob.getHeight() / 2f, r = Math.min(cx, cy) / 2;
        // The levels span 270 degrees from 135; level 0 sits at 135°, level 10 at about 277.1° and
        // level 19 at 405°, the same direction as 45°.
        double angle = Math.toRadians(135 + 270.0 * level / 19);
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (float) (cx + r * Math.cos(angle)), (float) (cy + r * Math.sin(angle)), 0));
    }

    /** changeStyleWithStream: the highlight a turn of the volume knob picks for each booster level. */
    @Test
    public void knobHighlightsThePresetMatchingVolumeAndBooster() {
        RoundedSeekBar activity = Robolectric.buildActivity(RoundedSeekBar.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VolumeBoosterFragment f = booster(activity);
        // A zero width would put every touch at the origin, so the test first makes sure the knob
        // has been laid out.
        assertTrue(f.volumeSeekBar.getWidth() > 0);
        // The booster control is cast to its runtime type so that the float setProgress can be
        // used.
        h.a.a.a.a boosterDial = (h.a.a.a.a) f.boosterSeekBar;
        // {booster progress, knob level, expected highlight}
        Object[][] cases = {{0f, 11, "1000"}, {10f, 11, "1000"}, {11f, 11, "0000"}, {0f, 10, "0000"}, {0f, 12, "0000"},
                {0f, 18, "0100"}, {0f, 17, "0000"}, {98f, 19, "0010"}, {101f, 19, "0010"}, {102f, 19, "0000"},
                {100f, 18, "0000"}, {190f, 19, "0001"}, {189f, 19, "0000"}, {200f, 19, "0001"}};
        // Cases for knob level 11 pass 60 up to a booster of 10, level 18 passes 100 only with
        // booster 0, level 19 passes 150 only for boosters 98 to 101, and max for 190 to 200.
        for (Object[] c : cases) {
            boosterDial.setProgress((float) c[0]);
            turn(f.volumeSeekBar, (int) c[1]);
            assertEquals("booster " + c[0] + ", knob " + c[1], c[2], highlighted(f));
        }
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The last case, booster 200 at knob 19, leaves the stream at its maximum and a stored
        // boost of 95.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(95, VolumeBoosterService.preferences.getInt("boost", -1));
    }
}
