/*
 * Tests the two speaker cleaner screens. The start screen has a switch that moves audio between
 * speakerphone and in-call routing, and it opens the cleaning screen; the cleaning screen plays
 * the tune_7 raw resource with a Lottie animation and a percentage. The shadow media player is
 * told that tune_7 lasts 200 s, so idling the main looper plays it to its end. Lottie's static
 * executor is swapped for one that runs tasks inline and is restored after each test.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.albedor.volume.booster.loud.music.albedor.activity.StartCleaningSpeakerActivity;
import com.albedor.volume.booster.loud.music.albedor.activity.StopCleaningSpeakerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Executor;

/** The speaker cleaner start screen and the cleaning with tune_7. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerCleanerTest {

    private Executor lottieExecutor;

    @Before
    public void setUp() {
        // Lottie parses the animation on its own thread; here it parses at once, so it plays as on a device.
        lottieExecutor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
        // Cleared so that counts for the interstitial log tag start at zero in each test.
        ShadowLog.clear();
        Context app = RuntimeEnvironment.getApplication();
        // The shadow player only knows a data source once it is given media info; this URI is the
        // android.resource form of R.raw.tune_7, and 200 000 ms is the length the tests time
        // against.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.tune_7),
                new ShadowMediaPlayer.MediaInfo(200_000, 0));
    }

    @After
    public void tearDown() {
        // EXECUTOR is static, so without this restore, later tests would keep running Lottie tasks
        // inline.
        LottieTask.EXECUTOR = lottieExecutor;
    }

    @Test
    public void toggleSwitchesRoutingWithAnInterstitialEverySecondChangeAndStartOpensCleaning() {
        StartCleaningSpeakerActivity start = Robolectric.buildActivity(StartCleaningSpeakerActivity.class).setup().get();
        AudioManager audio = (AudioManager) start.getSystemService(Context.AUDIO_SERVICE);
        // The start screen begins with speakerphone routing on.
        assertTrue(audio.isSpeakerphoneOn());

        // The first toggle turns speakerphone off and sets MODE_IN_CALL without logging; the
        // second turns it back on and writes the first InterstiatialReload log, so an interstitial
        // comes with every second change.
        start.findViewById(R.id.chkState).performClick();
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        assertEquals(0, ShadowLog.getLogsForTag("InterstiatialReload").size());
        start.findViewById(R.id.chkState).performClick();
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(1, ShadowLog.getLogsForTag("InterstiatialReload").size());

        // The ivAlbeDor image starts the cleaning screen, and the back button finishes the start
        // screen.
        start.findViewById(R.id.ivAlbeDor).performClick();
        assertEquals(StopCleaningSpeakerActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.backBtn).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void cleaningPlaysTuneWithProgressAndStopThenYesFinishes() {
        StopCleaningSpeakerActivity stop = Robolectric.buildActivity(StopCleaningSpeakerActivity.class).setup().get();
        // Playback starts as soon as the screen is set up.
        assertTrue(stop.mediaPlayer.isPlaying());
        // ProgressUpdater ticks once a second; within a second the 200 s tune moves by 0.5 %.
        stop.mediaPlayer.seekTo(50_000);
        // Seeking to 50 000 of the 200 000 ms puts the tune at a quarter, so the tick within this
        // second shows 25%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("25%", ((TextView) stop.findViewById(R.id.progressText)).getText().toString());

        // Tapping the image during cleaning pauses the tune and shows a dialog, whose yes button
        // closes it and finishes the screen.
        stop.findViewById(R.id.ivAlbeDor).performClick();
        assertFalse(stop.mediaPlayer.isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(stop.isFinishing());
    }

    @Test
    public void tuneEndAndBackShowTheDialogAndRetryPlaysAgain() {
        StopCleaningSpeakerActivity stop = Robolectric.buildActivity(StopCleaningSpeakerActivity.class).setup().get();
        // 200 s plays the whole tune, so completion shows a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        Dialog ended = ShadowDialog.getLatestDialog();
        assertTrue(ended.isShowing());

        // Retry closes that dialog and restarts both the tune and the animation.
        ended.findViewById(R.id.btnRetry).performClick();
        assertFalse(ended.isShowing());
        LottieAnimationView animation = stop.findViewById(R.id.animation_view);
        assertTrue(stop.mediaPlayer.isPlaying() && animation.isAnimating());

        // Back pauses the tune and the animation and opens a second, different dialog instead of
        // leaving the screen.
        stop.onBackPressed();
        assertFalse(stop.mediaPlayer.isPlaying() || animation.isAnimating());
        Dialog back = ShadowDialog.getLatestDialog();
        assertTrue(back != ended && back.isShowing());
        assertFalse(stop.isFinishing());
    }
}
