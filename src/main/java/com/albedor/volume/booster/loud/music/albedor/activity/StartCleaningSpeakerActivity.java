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

/**
 * The toggle chooses speaker routing when checked and earpiece routing when unchecked. The routing
 * is applied at creation and on every change.
 */
public final class StartCleaningSpeakerActivity extends RateDialogActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public HashMap _$_findViewCache;
    public AudioManager audioManager;

    /**
     * Counts toggle changes in this instance only. Every second change shows an interstitial, then
     * the count resets to 0.
     */
    public int clickCount = 0;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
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
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.activity_start_speaker_cleaning);
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Speaker cleaner", null);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.adView);
        FrameLayout constraintAd = (FrameLayout) _$_findCachedViewById(R.id.constraintAd);
        AdHelper.loadBannerAd(this, frameLayout, constraintAd);

        if (!AdHelper.isSubscribed(this)){
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) _$_findCachedViewById(R.id.shimmerContainerSetting);

            FrameLayout frameLayout1 =  (FrameLayout) _$_findCachedViewById(R.id.adFrame);
            String string = getResources().getString(R.string.admob_native_ad_id);
            AdHelper.loadNativeAd(this,shimmerFrameLayout,R.layout.native_ad_new_for_index,frameLayout1,string);
            ImageView ImageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
            ImageView.setVisibility(View.INVISIBLE);
            View view = _$_findCachedViewById(R.id.include2);
            view.setVisibility(View.VISIBLE);

        }else {
            ImageView ImageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
            ImageView.setVisibility(View.VISIBLE);
            View view = _$_findCachedViewById(R.id.include2);
            view.setVisibility(View.GONE);
        }


        ((ImageView) _$_findCachedViewById(R.id.ivAlbeDor)).setOnClickListener(this);

        ((ToggleButton) _$_findCachedViewById(R.id.chkState)).setOnCheckedChangeListener(this);

        ((ImageView) _$_findCachedViewById(R.id.backBtn)).setOnClickListener(this);

        // Applies routing for the toggle's starting state. These direct calls do not go through
        // onCheckedChanged, so they do not count toward the interstitial.
        ToggleButton toggleButton = (ToggleButton) _$_findCachedViewById(R.id.chkState);
        boolean isChecked = toggleButton.isChecked();

        if (isChecked) {
            applySpeakerRouting();
        } else {
            applyEarpieceRouting();
        }
    }


    /**
     * Flags a wired headset as on and speakerphone as off, then ends in IN_CALL. Failures are
     * printed and ignored.
     */
    public final void applyEarpieceRouting() {
        try {
            audioManager.setWiredHeadsetOn(true);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setMode(AudioManager.MODE_IN_CALL);

            audioManager.setRouting(-1, AudioManager.ROUTE_HEADSET, -1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the wired headset flag and moves the mode through to IN_CALL. Speakerphone is
     * switched on only after that, then speaker routing is set. Any exception is dropped without
     * logging.
     */
    public final void applySpeakerRouting() {
        try {
            audioManager.setWiredHeadsetOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setMode(AudioManager.MODE_IN_CALL);

            audioManager.setSpeakerphoneOn(true);
            audioManager.setRouting(-1, AudioManager.ROUTE_SPEAKER, -1);

        } catch (Exception e) {
        }
    }

    /**
     * Re-enables the start image disabled in onClick, so cleaning can start again after returning
     * from the stop screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivAlbeDor);
        imageView.setEnabled(true);
        imageView = (ImageView) _$_findCachedViewById(R.id.ivAlbeDor);
        imageView.setClickable(true);
    }


    /**
     * Same lookup cache as the home screen. Null results are searched for again on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ToggleButton toggleButton = (ToggleButton) _$_findCachedViewById(R.id.chkState);
        // Setting the already-current checked state fires no change listener, so neither routing
        // nor the counter changes here.
        if (toggleButton.isChecked()) {
            ((ToggleButton) _$_findCachedViewById(R.id.chkState)).setChecked(true);
        }
    }


    /**
     * The start image is disabled before launching the stop screen, to block a second launch until
     * onResume. The back image reuses onBackPressed.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            if (view.equals((ImageView) _$_findCachedViewById(R.id.ivAlbeDor))) {
                Bundle bundle = new Bundle();
                bundle.putString("value", "startCleaning");
                FirebaseAnalytics.getInstance(getApplication()).
                        logEvent("Speaker cleaner", bundle);
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivAlbeDor);
                imageView.setEnabled(false);
                Intent intent = new Intent(this, StopCleaningSpeakerActivity.class);
                startActivity(intent);

            } else if (view.equals((ImageView) _$_findCachedViewById(R.id.backBtn))) {
                onBackPressed();
            }
        }
    }
}
