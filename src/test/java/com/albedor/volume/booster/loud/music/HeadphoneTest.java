/*
 * Tests DisableHeadphoneActivity under Robolectric with the shown statics reset before each run,
 * since the screen's views, route mode and plug state all live in static fields. Clicks and
 * ACTION_HEADSET_PLUG broadcasts are sent one after another, and each step is checked through the
 * icons' source drawables, the status text, the toast and AudioManager's speakerphone state. The
 * interstitial count is compared with a baseline, because other tests may already have logged
 * under the same tag.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.ImageView;

import com.albedor.volume.booster.loud.music.volumeBooster.disableheadphones.DisableHeadphoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.booster.core.common.shared.base.screens.ads.InterstitialCounter;
import app.headphones.HeadsetPlugReceiver;

/** The headphone/speaker screen, its buttons, the plug broadcast and the interstitial every second opening. */
@RunWith(RobolectricTestRunner.class)
public class HeadphoneTest {

    @Before
    public void setUp() {
        // The screen reads and writes these static fields, so each is set to a known start: route
        // mode 1, unplugged, and a counter of zero.
        DisableHeadphoneActivity.routeMode = 1;
        HeadsetPlugReceiver.headphonePlugged = false;
        InterstitialCounter.count = 0;
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void plug(DisableHeadphoneActivity activity, int state) {
        // Under the platform's headset-plug broadcast, a "state" of 1 means plugged and 0 means
        // unplugged.
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        // Idling delivers the broadcast to the registered receiver before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsAndPlugBroadcastSwitchRoutingIconsAndStatus() {
        int interstitials = ShadowLog.getLogsForTag("InterstiatialReload").size();
        DisableHeadphoneActivity activity = Robolectric.buildActivity(DisableHeadphoneActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // With nothing plugged, the first opening shows the speaker status and a disabled
        // headphone icon.
        assertEquals("Speaker Activate", DisableHeadphoneActivity.statusText.getText().toString());
        assertEquals(R.drawable.ic_headphon_disabled, icon(DisableHeadphoneActivity.headphoneIcon));

        DisableHeadphoneActivity.speakerIcon.performClick();
        assertEquals(R.drawable.ic_speaker_enabled, icon(DisableHeadphoneActivity.speakerIcon));
        assertEquals(R.drawable.ic_headphon_disabled, icon(DisableHeadphoneActivity.headphoneIcon));
        // Each speaker tap toggles the route mode, from 1 to 0 and back to 1.
        assertEquals(0, DisableHeadphoneActivity.routeMode);
        DisableHeadphoneActivity.speakerIcon.performClick();
        assertEquals(1, DisableHeadphoneActivity.routeMode);
        DisableHeadphoneActivity.headphoneIcon.performClick();
        assertEquals("Headphone is not plugged", ShadowToast.getTextOfLatestToast());

        plug(activity, 1);
        assertEquals("Plug In", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_headphone_enebled, icon(DisableHeadphoneActivity.headphoneIcon));
        assertEquals(R.drawable.ic_speaker_disabled, icon(DisableHeadphoneActivity.speakerIcon));
        // Plugging in turns the speakerphone off and switches both icons.
        assertFalse(audio.isSpeakerphoneOn());
        DisableHeadphoneActivity.speakerIcon.performClick();
        // The speaker is refused while a headphone is plugged.
        assertEquals("Headphone is plugged", ShadowToast.getTextOfLatestToast());

        plug(activity, 0);
        assertEquals("Plug Out", ShadowToast.getTextOfLatestToast());
        assertEquals("Speaker Activate", DisableHeadphoneActivity.statusText.getText().toString());
        assertEquals(R.drawable.ic_speaker_enabled, icon(DisableHeadphoneActivity.speakerIcon));
        // Unplugging turns the speakerphone back on and clears the static plug flag.
        assertTrue(audio.isSpeakerphoneOn());
        assertFalse(HeadsetPlugReceiver.headphonePlugged);

        assertEquals(interstitials, ShadowLog.getLogsForTag("InterstiatialReload").size());
        // The counter started at 0, so this second opening logs one interstitial and resets the
        // counter to 0.
        Robolectric.buildActivity(DisableHeadphoneActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(interstitials + 1, ShadowLog.getLogsForTag("InterstiatialReload").size());
        assertEquals(0, InterstitialCounter.count);
        // The new screen reads the unplugged state and shows speaker mode.
        assertEquals("Speaker Activate", DisableHeadphoneActivity.statusText.getText().toString());
        assertEquals(R.drawable.ic_speaker_enabled, icon(DisableHeadphoneActivity.speakerIcon));
    }
}
