// Stand-in for Google Mobile Ads (not served here): AppOpenAd. No network: load answers on the main
// looper with a placeholder ad; show, as the interstitial stand-in's, runs its callback (shown, impression,
// dismissed).
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.h.b.b.a.a0.b_2;
import d.h.b.b.a.f_2;
import d.h.b.b.a.l;

public class AppOpenAd extends d.h.b.b.a.a0.a {

    public static void load(Context context, String adUnitId, f_2 request, final AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(l callback) {
        b(callback);
    }

    /** Hears the outcome of load: a(error) failed, b(ad) the loaded AppOpenAd. */
    public abstract static class AppOpenAdLoadCallback extends b_2 {
    }
}
