/*
 * Shows the splash screen with a progress spinner and hides the get-started button until
 * SplashPermissionListener and SplashClickListener take over. A native ad is loaded into the ad
 * frame unless AdHelper reports a subscription, and the ad view is hidden otherwise. It then asks
 * through Dexter for storage read, storage write and audio recording permissions.
 */
package com.albedor.volume.booster.loud.music.volumeBooster;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.AdHelper;
import app.common.BaseBillingActivity;
import app.songs.list.SplashClickListener;
import app.songs.list.SplashPermissionListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.karumi.dexter.Dexter;
import com.albedor.volume.booster.loud.music.R;

public class SplashScreenActivity extends BaseBillingActivity {

    public ProgressBar progressBar;


    public View nativeAdView;
    public ConstraintLayout getStartedLayout;
    public ShimmerFrameLayout shimmerContainer;
    public FrameLayout adFrameLayout;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        progressBar = findViewById(R.id.progressCircular);
        nativeAdView = (View) findViewById(R.id.include);
        getStartedLayout = (ConstraintLayout) findViewById(R.id.getStartedBtn);
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmerContainerSetting);
        adFrameLayout = (FrameLayout) findViewById(R.id.adFrame);
        progressBar.setVisibility(View.VISIBLE);
        // Kept hidden at first; only the listeners attached below can reveal or act on it.
        getStartedLayout.setVisibility(View.GONE);
        // Subscribers get no native ad request and the ad view is hidden.
        if (!AdHelper.isSubscribed(this)) {
            AdHelper.loadNativeAd(this, this.shimmerContainer, R.layout.native_ad_new_for_splash, this.adFrameLayout, getResources().getString(R.string.admob_native_ad_id));
            nativeAdView.setVisibility(View.VISIBLE);
        } else {
            nativeAdView.setVisibility(View.GONE);
        }


        d.d.a.d_2.h(this);
        // All three permissions are requested in one check, and their results go to
        // SplashPermissionListener.
        Dexter.withContext(this).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO").withListener(new SplashPermissionListener(this)).check();
        getStartedLayout.setOnClickListener(new SplashClickListener(this));
    }
}
