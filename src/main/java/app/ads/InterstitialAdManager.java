/*
 * Keeps one process-wide manager that loads an AdMob interstitial and holds the latest loaded ad
 * in interstitialAd. loadAd builds a plain request for the unit id from string resources and
 * passes an AdLoadCallback bound to this manager and the given context. On success that callback
 * stores the ad and attaches an InterstitialCallback that reaches back to the same loader, which
 * reloads after dismissal; on failure it starts another load at once and clears
 * OpenApp.isInterstitialShowing.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.ads.OpenApp;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager{

    public static final Companion companion = new Companion();
    public InterstitialAd interstitialAd;
    /**
     * volatile so the unlocked first read in getInstance sees a fully built manager once another
     * thread has published it.
     */
    public static volatile InterstitialAdManager instance;

    public static final class Companion {

        public final InterstitialAdManager getInstance() {
            // Double-checked locking: read once without the lock, then re-read under it so two
            // racing threads cannot each create a manager.
            InterstitialAdManager thisInstance = instance;
            if (thisInstance == null) {
                synchronized(this) {
                    thisInstance = instance;
                    if (thisInstance == null) {
                        instance = thisInstance = new InterstitialAdManager();
                    }
                }
            }
            return thisInstance;
        }

        private Companion() {
        }
    }

    public final void loadAd(final Context context) {
        String adUnitId = context.getString(R.string.admob_interistitial);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The result arrives later through the callback; until then interstitialAd keeps whatever
        // it held before.
        InterstitialAd.load(context, adUnitId, adRequest, new AdLoadCallback(this, context));
    }

    static final class AdLoadCallback extends InterstitialAdLoadCallback {
        final InterstitialAdManager manager;
        final Context context;

        AdLoadCallback(InterstitialAdManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        // Loading failed: request a new ad.
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Starts a new load right away with the same context; no count of attempts is kept, so
            // each failure triggers another request.
            manager.loadAd(context);
            OpenApp.isInterstitialShowing = false;
        }

        // Loading succeeded: keep the ad and watch its full screen events.
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The new callback gets this loader so it can reach manager and context for the next
            // load.
            manager.interstitialAd = ad;
            ad.setFullScreenContentCallback(new InterstitialCallback(this));
            Log.e("Interstitial____", "AdLoaded____");
        }
    }

}
