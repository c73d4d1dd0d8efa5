package app.songs.list;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.common.AdHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;
import com.albedor.volume.booster.loud.music.volumeBooster.services.ForegroundService;

public class PreviousSongListener implements View.OnClickListener {
   public final RoundedSeekBar seekBar;

    public PreviousSongListener(RoundedSeekBar roundedSeekBar) {

        seekBar= roundedSeekBar;
    }

    @Override
    public void onClick(View v) {

        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(seekBar.getApplication());
            Bundle bundle = new Bundle();
            bundle.putString("value", "previous songe");
            mFirebaseAnalytics.logEvent("Volume booster", bundle);
            if (ForegroundService.mediaPlayer == null) {
                return;
            }
            // Index 0 is the first track, so there is nothing earlier below 1. Like the next
            // button, the check reads the saved position.
            seekBar.screenMode = AdHelper.getSongPosition(seekBar);
            if (seekBar.screenMode < 1) {
                Toast.makeText(seekBar, "No more song", Toast.LENGTH_SHORT).show();
            } else {

                seekBar.stopService(seekBar.serviceIntent);

                // For example, a saved position of 3 becomes 2, and that track's path becomes
                // currentSongName.
                seekBar.screenMode = seekBar.screenMode - 1;
                RoundedSeekBar.currentSongName = RoundedSeekBar.audioTracks.get(seekBar.screenMode).title;
                AdHelper.saveSongPosition(seekBar, seekBar.screenMode);

                seekBar.serviceIntent.putExtra("Activity", 0);
                seekBar.startService(seekBar.serviceIntent);
                // Here the pause icon is set after the service restarts, whereas the next button
                // sets it before stopping.
                seekBar.playPauseButton.setImageResource(seekBar.pauseIconRes);

            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
