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
    public final RoundedSeekBar seekBar;

    public ActivityLaunchClickListener(RoundedSeekBar roundedSeekBar) {

        seekBar = roundedSeekBar;
    }

    @Override
    public void onClick(View v) {
        try {
            // playerState counts clicks. Starting from 0, one click moves it to 1, and the next
            // click opens MainActivity with an ad and resets it to 0.
            if (seekBar.playerState == 1) {
                Objects.requireNonNull(seekBar);
                seekBar.startActivity(new Intent(seekBar, MainActivity.class));
                AdHelper.showInterstitialAd(seekBar);
                seekBar.playerState = 0;
            } else {
                seekBar.playerState++;
            }

            // The analytics event is logged on every click, whichever branch ran.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(seekBar.getApplication());
            Bundle bundle = new Bundle();
            bundle.putString("value", "event_playList");
            mFirebaseAnalytics.logEvent("Volume booster", bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
