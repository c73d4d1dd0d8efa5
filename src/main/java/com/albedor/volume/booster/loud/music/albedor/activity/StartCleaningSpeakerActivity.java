/*
 * Runs the speaker-cleaning screen: a toggle switches between two AudioManager routing setups, and
 * a start icon opens StopCleaningSpeakerActivity. onCreate applies the setup that matches the
 * toggle's initial state. After that, each checked change applies the matching setup and counts
 * toward an interstitial shown on every second change. Ad areas follow the same subscription-based
 * layout as the home screen, and views come from findCachedView's id-to-View cache.
 */
package com.albedor.volume.booster.loud.music.albedor.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import app.common.AdHelper;
import d.j.a.a.a.a.dialog.RateDialogActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.albedor.volume.booster.loud.music.R;

import java.util.HashMap;

public final class StartCleaningSpeakerActivity extends RateDialogActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Created on first use by findCachedView, keyed by boxed view ids.
     */
    public HashMap viewCache;
    public AudioManager audioManager;

    /**
     * Counter for this screen only, separate from the home screen's. The first change moves it to
     * 1, and the second shows the interstitial and resets it to 0.
     */
    public int clickCount = 0;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked selects speaker routing; unchecked selects the setup that routes to the headset.
        if (isChecked) {
            applySpeakerRouting();
        } else {
            applyEarpieceRouting();
        }
        if (clickCount == 1) {
            AdHelper.showInterstitialAd(this);
            clickCount = 0;
        } else {
            clickCount++;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be set before the routing calls at the end of onCreate.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.activity_start_speaker_cleaning);
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Speaker cleaner", null);
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.adView);
        FrameLayout constraintAd = (FrameLayout) findCachedView(R.id.constraintAd);
        // The banner is requested in both subscription states; the branch below only decides the
        // native ad and logo.
        AdHelper.loadBannerAd(this, frameLayout, constraintAd);

        if (!AdHelper.isSubscribed(this)){
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedView(R.id.shimmerContainerSetting);

            FrameLayout adFrame =  (FrameLayout) findCachedView(R.id.adFrame);
            String adUnitId = getResources().getString(R.string.admob_native_ad_id);
            AdHelper.loadNativeAd(this,shimmerFrameLayout,R.layout.native_ad_new_for_index,adFrame,adUnitId);
            ImageView logo = (ImageView) findCachedView(R.id.ivLogo);
            logo.setVisibility(View.INVISIBLE);
            View view = findCachedView(R.id.include2);
            view.setVisibility(View.VISIBLE);

        }else {
            ImageView logo = (ImageView) findCachedView(R.id.ivLogo);
            logo.setVisibility(View.VISIBLE);
            View view = findCachedView(R.id.include2);
            view.setVisibility(View.GONE);
        }


        ((ImageView) findCachedView(R.id.ivAlbeDor)).setOnClickListener(this);

        ((ToggleButton) findCachedView(R.id.chkState)).setOnCheckedChangeListener(this);

        ((ImageView) findCachedView(R.id.backBtn)).setOnClickListener(this);

        // Attaching the listener does not fire it for the current state, so the routing for the
        // initial state is applied here explicitly. This first call does not change clickCount.
        ToggleButton toggleButton = (ToggleButton) findCachedView(R.id.chkState);
        boolean isChecked = toggleButton.isChecked();

        if (isChecked) {
            applySpeakerRouting();
        } else {
            applyEarpieceRouting();
        }
    }


    /**
     * Sets the wired-headset flag on and speakerphone off, steps the mode to IN_CALL, then routes
     * all modes to the headset. An exception is printed and ignored, and any calls made before it
     * stay in effect.
     */
    public final void applyEarpieceRouting() {
        try {
            audioManager.setWiredHeadsetOn(true);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setMode(AudioManager.MODE_IN_CALL);

            audioManager.setRouting(AudioManager.MODE_CURRENT, AudioManager.ROUTE_HEADSET, AudioManager.ROUTE_ALL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the headset flag off and steps the mode to IN_CALL before speakerphone is turned on,
     * then routes all modes to the speaker. Any exception is ignored without logging, and the
     * calls that already succeeded stay applied.
     */
    public final void applySpeakerRouting() {
        try {
            audioManager.setWiredHeadsetOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setMode(AudioManager.MODE_IN_CALL);

            audioManager.setSpeakerphoneOn(true);
            audioManager.setRouting(AudioManager.MODE_CURRENT, AudioManager.ROUTE_SPEAKER, AudioManager.ROUTE_ALL);

        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Enables the start icon again after onClick disabled it before launching the stop screen.
        ImageView imageView = (ImageView) findCachedView(R.id.ivAlbeDor);
        imageView.setEnabled(true);
        imageView = (ImageView) findCachedView(R.id.ivAlbeDor);
        imageView.setClickable(true);
    }


    /**
     * Same lazy cache as the home screen: a missing id stores null, and because get then returns
     * null it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ToggleButton toggleButton = (ToggleButton) findCachedView(R.id.chkState);
        if (toggleButton.isChecked()) {
            ((ToggleButton) findCachedView(R.id.chkState)).setChecked(true);
        }
    }


    @Override
    public void onClick(View view) {
        if (view != null) {
            // The start icon disables itself so that repeated taps cannot open the stop screen
            // several times before onResume.
            if (view.equals(findCachedView(R.id.ivAlbeDor))) {
                Bundle bundle = new Bundle();
                bundle.putString("value", "startCleaning");
                FirebaseAnalytics.getInstance(getApplication()).
                        logEvent("Speaker cleaner", bundle);
                ImageView imageView = (ImageView) findCachedView(R.id.ivAlbeDor);
                imageView.setEnabled(false);
                Intent intent = new Intent(this, StopCleaningSpeakerActivity.class);
                startActivity(intent);

            } else if (view.equals(findCachedView(R.id.backBtn))) {
                onBackPressed();
            }
        }
    }
}
