package com.albedor.volume.booster.loud.music.volumeBooster;

import android.content.Context;

import c.s.a;
import c.s.b_2;

import com.albedor.volume.booster.loud.music.volumeBooster.ads.OpenApp;

import app.ads.InterstitialAdManager;

import d.d.a.d_2;

/**
 * Order matters here: super.attachBaseContext runs first, so this application already has a base
 * context when a.e and OpenApp receive it.
 */
public class ApplicationClass extends b_2 {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a.e(this);
        new OpenApp(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        d_2.h(this);
        // The interstitial is requested once per process, after super.onCreate has run.
        InterstitialAdManager.Companion.getInstance().loadAd(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
