/*
 * Routes a click on the splash screen. Subscribed users, as AdHelper.isSubscribed reports for the
 * splash activity, go to CleaningMainActivity. All other users go to SubcriptionActivity and then
 * see an interstitial ad.
 */
package app.songs.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.common.AdHelper;

import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;
import com.albedor.volume.booster.loud.music.albedor.activity.SubcriptionActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.SplashScreenActivity;

import java.util.Objects;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashScreenActivity activity;

    @Override
    public final void onClick(View it) {
        Activity splashActivity = this.activity;
        Objects.requireNonNull(splashActivity);
        if (AdHelper.isSubscribed(splashActivity)) {
            splashActivity.startActivity(new Intent(splashActivity, CleaningMainActivity.class));
        } else {
            splashActivity.startActivity(new Intent(splashActivity, SubcriptionActivity.class));
            // The ad is requested only on the non-subscribed path, right after the subscription
            // screen is started.
            AdHelper.showInterstitialAd(splashActivity);
        }
    }

    public SplashClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
