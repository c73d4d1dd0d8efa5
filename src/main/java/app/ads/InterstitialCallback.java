package app.ads;

import android.util.Log;

import com.albedor.volume.booster.loud.music.volumeBooster.ads.OpenApp;

import d.h.b.b.a.l;

/**
 * Keeps OpenApp.isInterstitialShowing in step with one interstitial's full-screen events.
 */
public final class InterstitialCallback extends l {

    public InterstitialCallback(InterstitialAdManager.AdLoadCallback listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdLoadCallback listener;

    @Override
    public void a() {
        InterstitialAdManager.AdLoadCallback callback = this.listener;
        InterstitialAdManager manager = callback.manager;
        // Dropped before reloading so the used ad is not kept; the next one arrives through a new
        // load.
        manager.interstitialAd = null;
        manager.loadAd(callback.context);
        OpenApp.isInterstitialShowing = false;
        Log.e("InterstiatialReload", "Reloaded___");
    }

    @Override
    public void c() {
        OpenApp.isInterstitialShowing = true;
    }

    @Override
    public void b(d.h.b.b.a.a error) {
        OpenApp.isInterstitialShowing = false;

    }

    @Override
    public void d() {
        OpenApp.isInterstitialShowing = true;
    }
}
