package app.songs.list;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.volume.booster.VolumeBoosterFragment;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;
import com.albedor.volume.booster.loud.music.volumeBooster.services.ForegroundService;

public class ToggleClickListener implements View.OnClickListener {

    public final RoundedSeekBar activity;

    public  ToggleClickListener(RoundedSeekBar roundedSeekBar) {

        activity = roundedSeekBar;
    }

    @Override
    public void onClick(View v) {
        try {
           // equalizerShown tracks which fragment is showing. True means the equalizer is up, so a
           // click swaps back to the booster. False means the booster is up, so a click shows the
           // equalizer.
           if (this.activity.equalizerShown) {
                VolumeBoosterFragment volumeBoosterFragment = new VolumeBoosterFragment();
                FragmentTransaction fragmentTransaction = this.activity.getFragmentManager().beginTransaction();
               fragmentTransaction.replace(R.id.fragment, volumeBoosterFragment);
               fragmentTransaction.commit();
               this.activity.toolbarTitleButton.setBackgroundResource(R.drawable.boost);
               this.activity.equalizerShown = false;
            } else {
               this.activity.loadEqualizerSettings();
                // Without a player there is no audio session id, so the equalizerFragment already
                // stored on activity is shown as it is.
                if (ForegroundService.mediaPlayer != null) {
                    int audioSessionId = ForegroundService.mediaPlayer.getAudioSessionId();
                    ForegroundService.mediaPlayer.setLooping(true);
                    int accentColor = Color.parseColor("#4caf50");
                    d.d.a.a.G = accentColor;
                    Bundle bundle = new Bundle();
                    // The new fragment receives the player's audio session id under
                    // "audio_session_id".
                    bundle.putInt("audio_session_id", audioSessionId);
                    d.d.a.a equalizerFragment = new d.d.a.a();
                    equalizerFragment.setArguments(bundle);
                    this.activity.equalizerFragment = equalizerFragment;
                }
                this.activity.replaceFragment(this.activity.equalizerFragment, R.id.fragment);
                this.activity.toolbarTitleButton.setBackgroundResource(R.drawable.equalizer);
                // This flag is set only after the swap succeeds, so an exception leaves the toggle
                // state unchanged.
                this.activity.equalizerShown = true;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
