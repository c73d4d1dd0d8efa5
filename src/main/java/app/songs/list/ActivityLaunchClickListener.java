/*
 * Handles clicks on the playlist control of the RoundedSeekBar activity: every second click opens
 * MainActivity and shows an interstitial ad. The click count lives in the activity's
 * playlistClicks field, so any other code that changes that field also changes when the launch
 * happens. Any exception is caught and printed, and the rest of that click is skipped.
 */
package app.songs.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.common.AdHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.albedor.volume.booster.loud.music.volumeBooster.MainActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;

import java.util.Objects;

public class ActivityLaunchClickListener implements View.OnClickListener {
    public final RoundedSeekBar activity;

    public ActivityLaunchClickListener(RoundedSeekBar roundedSeekBar) {

        activity = roundedSeekBar;
    }

    @Override
    public void onClick(View v) {
        try {
            // playlistClicks counts clicks. Starting from 0, one click moves it to 1, and the next
            // click opens MainActivity with an ad and resets it to 0.
            if (activity.playlistClicks == 1) {
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, MainActivity.class));
                AdHelper.showInterstitialAd(activity);
                activity.playlistClicks = 0;
            } else {
                activity.playlistClicks++;
            }

            // The analytics event is logged on every click, after the count check, under the same
            // event name the play/pause and previous listeners use.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplication());
            Bundle bundle = new Bundle();
            bundle.putString("value", "event_playList");
            mFirebaseAnalytics.logEvent("Volume booster", bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
