/*
 * Handles the play/pause button: it logs a play_pause analytics event, then calls
 * RoundedSeekBar.togglePlayback for the activity. Any exception, including one from logging, is
 * printed, and in that case playback is not toggled.
 */
package app.songs.list;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;

public class PlayPauseListener implements View.OnClickListener {

    public final RoundedSeekBar activity;

    public PlayPauseListener(RoundedSeekBar roundedSeekBar) {

        activity= roundedSeekBar;
    }

    @Override
    public void onClick(View v) {

        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplication());
            Bundle bundle = new Bundle();
            bundle.putString("value", "play_pause");
            mFirebaseAnalytics.logEvent("Volume booster", bundle);
            RoundedSeekBar.togglePlayback(activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
