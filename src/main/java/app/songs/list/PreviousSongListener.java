/*
 * Moves playback to the previous track when its button is clicked. After logging an analytics
 * event, it does nothing if ForegroundService has no media player. Otherwise it reads the saved
 * position. At position 0 it shows a toast. At any higher position it stops the playback service,
 * steps the position back, stores the new track path and saved position, and restarts the service.
 */
package app.songs.list;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.common.AdHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;
import com.albedor.volume.booster.loud.music.volumeBooster.services.ForegroundService;

public class PreviousSongListener implements View.OnClickListener {
   public final RoundedSeekBar activity;

    public PreviousSongListener(RoundedSeekBar roundedSeekBar) {

        activity= roundedSeekBar;
    }

    @Override
    public void onClick(View v) {

        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplication());
            Bundle bundle = new Bundle();
            bundle.putString("value", "previous songe");
            mFirebaseAnalytics.logEvent("Volume booster", bundle);
            if (ForegroundService.mediaPlayer == null) {
                return;
            }
            // Index 0 is the first track, so there is nothing earlier below 1. Like the next
            // button, the check reads the saved position.
            activity.songPosition = AdHelper.getSongPosition(activity);
            // For example, a saved position of 3 becomes 2, and the path of track 2 is the one
            // stored.
            if (activity.songPosition < 1) {
                Toast.makeText(activity, "No more song", Toast.LENGTH_SHORT).show();
            } else {

                // The service is stopped first and is restarted only after currentSongName and the
                // saved position point at the new track.
                activity.stopService(activity.serviceIntent);

                activity.songPosition = activity.songPosition - 1;
                RoundedSeekBar.currentSongName = RoundedSeekBar.audioTracks.get(activity.songPosition).path;
                AdHelper.saveSongPosition(activity, activity.songPosition);

                activity.serviceIntent.putExtra("Activity", 0);
                activity.startService(activity.serviceIntent);
                activity.playPauseButton.setImageResource(activity.pauseIconRes);

            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
