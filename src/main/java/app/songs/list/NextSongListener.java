package app.songs.list;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.common.AdHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;
import com.albedor.volume.booster.loud.music.volumeBooster.services.ForegroundService;

import java.util.Objects;

public class NextSongListener implements View.OnClickListener {
    public final RoundedSeekBar activity;

    public NextSongListener(RoundedSeekBar roundedSeekBar) {

        activity = roundedSeekBar;
    }

    @Override
    public void onClick(View view) {

        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplication());
            Bundle bundle = new Bundle();
            bundle.putString("value", "next songe");
            mFirebaseAnalytics.logEvent("Volume booster", bundle);
            // With no player there is nothing to skip, but the analytics event above has already
            // been logged.
            if (ForegroundService.mediaPlayer == null) {
                return;
            }
            // The check reads the saved position, which the song list and the player also set.
            // With 5 tracks and songPosition 4, 4 + 1 >= 5 shows the toast.
            activity.songPosition = AdHelper.getSongPosition(activity);
            if (activity.songPosition + 1 >= RoundedSeekBar.audioTracks.size()) {
                Toast.makeText(activity, "No more song", Toast.LENGTH_SHORT).show();

            } else {
                activity.playPauseButton.setImageResource(activity.pauseIconRes);
                // The service is stopped and then started again with the same intent so it begins
                // the new track; "Activity" is set to 0 before the restart.
                activity.stopService(activity.serviceIntent);
                activity.songPosition = activity.songPosition + 1;
                RoundedSeekBar.currentSongName = RoundedSeekBar.audioTracks.get(activity.songPosition).path;
                // The saved position is what the next and previous buttons read, so it must be
                // updated along with songPosition.
                AdHelper.saveSongPosition(activity, activity.songPosition);
                activity.serviceIntent.putExtra("Activity", 0);
                activity.startService(activity.serviceIntent);
                Log.d("song", "next" + activity.songPosition);
                Objects.requireNonNull(activity);
                // This empty toast with a transparent background at the top-left shows no visible
                // text. Newer platforms give text toasts no view to make transparent.
                Toast toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
                if (toast.getView() != null)
                    toast.getView().setBackgroundColor(Color.parseColor("#00000000"));
                toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
                toast.show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
