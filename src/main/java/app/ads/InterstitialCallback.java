/*
 * Tracks an interstitial's full-screen lifecycle in the shared flag OpenApp.isInterstitialShowing,
 * setting it true on impression or show and false on dismissal or failure to show. On dismissal it
 * also drops the shown ad and asks the originating manager to load a fresh one, using the manager
 * and context carried by the AdLoadCallback it was built with.
 */
package app.ads;

import android.util.Log;

import com.albedor.volume.booster.loud.music.volumeBooster.ads.OpenApp;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    public InterstitialCallback(InterstitialAdManager.AdLoadCallback listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdLoadCallback listener;

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdManager.AdLoadCallback callback = this.listener;
        InterstitialAdManager manager = callback.manager;
        // Cleared before reloading, so interstitialAd stays null until the next load succeeds.
        manager.interstitialAd = null;
        manager.loadAd(callback.context);
        OpenApp.isInterstitialShowing = false;
        Log.e("InterstiatialReload", "Reloaded___");
    }

    @Override
    public void onAdImpression() {
        OpenApp.isInterstitialShowing = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        OpenApp.isInterstitialShowing = false;

    }

    @Override
    public void onAdShowedFullScreenContent() {
        OpenApp.isInterstitialShowing = true;
    }
}
