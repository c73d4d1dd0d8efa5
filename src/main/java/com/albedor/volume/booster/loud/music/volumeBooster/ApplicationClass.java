package com.albedor.volume.booster.loud.music.volumeBooster;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.albedor.volume.booster.loud.music.volumeBooster.ads.OpenApp;

import app.ads.InterstitialAdManager;

import d.d.a.d_2;

/**
 * Order matters here: super.attachBaseContext runs first, so this application already has a base
 * context when MultiDex.install and OpenApp receive it.
 */
public class ApplicationClass extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        new OpenApp(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        d_2.h(this);
        // The interstitial is requested once per process, after super.onCreate has run.
        InterstitialAdManager.companion.getInstance().loadAd(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
