/*
 * Full-screen callback for an app open ad that keeps OpenApp's fields in step with the ad.
 * Dismissal clears the ad and both flags, starts a new load and reports event 1; a failure to show
 * reports event 3 without touching the flags.
 */
package app.ads;

import com.albedor.volume.booster.loud.music.volumeBooster.ads.OpenApp;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class OpenAppAdCallback extends FullScreenContentCallback {
    public final OpenApp app;

    @Override
    public void onAdDismissedFullScreenContent() {
        this.app.appOpenAd = null;
        this.app.isShowingAd = false;
        this.app.isLoadingAd = false;
        this.app.loadAd();
        this.app.onAdEvent(1);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.app.isShowingAd = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.app.onAdEvent(3);
    }

    public OpenAppAdCallback( OpenApp app) {
        super();
        this.app = app;
    }
}
