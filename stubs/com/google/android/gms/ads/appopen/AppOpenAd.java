// Stand-in for Google Mobile Ads (not served here): AppOpenAd. No network: load answers on the main
// looper with a placeholder ad; show runs its callback (shown, impression, dismissed).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.h.b.b.a.a0.b_2;
import d.h.b.b.a.f_2;
import d.h.b.b.a.l;

public class AppOpenAd {
    private l callback;

    public static void load(Context context, String adUnitId, f_2 request, final AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(l callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.d();
            callback.c();
            callback.a();
        }
    }

    /** Hears the outcome of load: a(error) failed, b(ad) the loaded AppOpenAd. */
    public abstract static class AppOpenAdLoadCallback extends b_2 {
    }
}
