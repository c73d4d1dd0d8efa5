package com.albedor.volume.booster.loud.music.volumeBooster.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.albedor.volume.booster.loud.music.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.LoadingDialog;
import app.ads.OpenAppAdCallback;
import app.common.AdHelper;

/**
 * App-open ads: one is loaded ahead, and shown over the current activity when the app comes back to
 * the foreground, unless an interstitial is showing or the user has paid. LoadingDialog stays up until
 * OpenAppAdCallback reports through onAdEvent.
 */
public class OpenApp implements Application.ActivityLifecycleCallbacks {

    /** Set by the interstitial callbacks while an interstitial is on screen. */
    public static boolean isInterstitialShowing = false;

    public final Application application;
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;
    public boolean isLoadingAd;
    public LoadingDialog loadingDialog;
    // Activities started and not yet stopped; the app is in the foreground while this is above 0.
    private int startedActivities;
    // The first start of the process is not a return to the foreground.
    private boolean wasInBackground;

    public OpenApp(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        if (isLoadingAd || appOpenAd != null || AdHelper.isSubscribed(application)) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application, application.getString(R.string.admob_app_open_id), request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoadingAd = false;
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }
        });
    }

    private void showAdIfAvailable(Activity activity) {
        if (isShowingAd || isInterstitialShowing || AdHelper.isSubscribed(activity)) {
            return;
        }
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        appOpenAd.setFullScreenContentCallback(new OpenAppAdCallback(this));
        appOpenAd.show(activity);
    }

    /** Called by OpenAppAdCallback: 1 the ad was dismissed, 3 it failed to show. */
    public void onAdEvent(int event) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1 && wasInBackground) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
