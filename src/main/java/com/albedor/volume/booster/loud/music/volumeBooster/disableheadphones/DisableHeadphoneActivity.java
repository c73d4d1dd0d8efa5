/*
 * A screen that shows whether audio is sent to the wired headphones or the speaker and lets the
 * user switch between them. The chosen route is kept in the static routeMode, and the views and
 * AudioManager are held in static fields that onCreate must set before toggleRouting or the route
 * methods run. toggleRouting flips routeMode and calls the matching route method, which drives
 * AudioManager. A headset-plug receiver is registered in onStart and unregistered in onStop. Ads
 * come from an interstitial shown on every second opening and a native ad shown only to users who
 * have not subscribed.
 */
package com.albedor.volume.booster.loud.music.volumeBooster.disableheadphones;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.albedor.volume.booster.loud.music.R;

import app.common.AdHelper;
import app.songs.list.BaseAppActivity;
import app.booster.core.common.shared.base.screens.ads.InterstitialCounter;
import app.headphones.CloseClickListener;
import app.headphones.HeadphoneButtonListener;
import app.headphones.HeadsetPlugReceiver;
import app.headphones.SpeakerButtonListener;

import java.util.Objects;

public class DisableHeadphoneActivity extends BaseAppActivity {
    public boolean enabled = true;
    public FrameLayout adViewContainer;
    public FrameLayout adFrame;
    public View includeView;
    public ShimmerFrameLayout shimmerContainer;
    public ImageView headphonesArt;
    /**
     * Being static, the value outlives this screen for as long as the process lives. A newly
     * opened screen therefore shows the route last picked, and the first screen starts on the
     * speaker.
     */
    public static int routeMode = 1;
    /**
     * Null until the first onCreate. A route call made earlier throws inside its try, and the
     * catch swallows it, so nothing is changed.
     */
    public static AudioManager audioManager;
    public static SharedPreferences preferences;
    /**
     * These static views point at the newest screen's widgets, and onDestroy clears them only when
     * they still belong to the screen being destroyed.
     */
    public static ImageView backButton;
    public static ImageView headphoneIcon;
    public static ImageView speakerIcon;
    public static TextView statusText;
    public HeadsetPlugReceiver headsetReceiver;
    public IntentFilter headsetFilter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_disable_head_phone);
        headphonesArt = findViewById(R.id.headphonesArt);
        shimmerContainer = findViewById(R.id.shimmerContainerSetting);
        includeView = findViewById(R.id.include2);
        headsetReceiver = new HeadsetPlugReceiver();
        headsetFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        backButton = (ImageView) findViewById(R.id.backBtn);
        headphoneIcon = (ImageView) findViewById(R.id.ivHeadPhoneEnabled);
        speakerIcon = (ImageView) findViewById(R.id.ivSpeakerEnabled);
        statusText = (TextView) findViewById(R.id.tvactivited);
        adFrame = findViewById(R.id.adFrame);

            adViewContainer =(FrameLayout) findViewById(R.id.ad_view_container);


        ConstraintLayout mainLayout = (ConstraintLayout) findViewById(R.id.disable_headPhones_mainlayout);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // "selected" falls back to "speaker" when never stored.
        preferences = getSharedPreferences("recPfr", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        String selection = preferences.getString("selected", "speaker");

        // The shared counter alternates between 0 and 1. For example, from 0 the first opening
        // raises it to 1 with no ad, and the next opening shows the ad and resets it to 0.
        if (InterstitialCounter.count == 1){
            AdHelper.showInterstitialAd(DisableHeadphoneActivity.this);
            InterstitialCounter.count = 0;

        }else {
            InterstitialCounter.count += 1;
        }

        // routeMode 0 is the headphone route and 1 the speaker. With mode 1 and no headphone
        // plugged, the icons keep their layout defaults, which show the speaker.
        if (routeMode == 0) {

            headphoneIcon.setImageResource(R.drawable.ic_headphone_enebled);
            speakerIcon.setImageResource(R.drawable.ic_speaker_disabled);
            statusText.setText("Head phone Activate");

        } else if (HeadsetPlugReceiver.headphonePlugged) {
            headphoneIcon.setImageResource(R.drawable.ic_headphon_disabled);
            speakerIcon.setImageResource(R.drawable.ic_speaker_enabled);
            statusText.setText("Speaker Activate");

        }

        speakerIcon.setOnClickListener(new SpeakerButtonListener(this));
        headphoneIcon.setOnClickListener(new HeadphoneButtonListener(this));
        backButton.setOnClickListener(new CloseClickListener(this));

        // Non-subscribers see the native ad area and not the headphone art. Subscribers see the
        // art and no ad.
        if (!AdHelper.isSubscribed(this)){
            AdHelper.loadNativeAd(this, shimmerContainer, R.layout.native_ad_new_for_index, adFrame, getResources().getString(R.string.admob_native_ad_id));
            headphonesArt.setVisibility(View.GONE);
            includeView.setVisibility(View.VISIBLE);
        }else {

            headphonesArt.setVisibility(View.VISIBLE);
            includeView.setVisibility(View.GONE);


        }
    }

    // Switches the audio output between speaker and wired headset
    public static void toggleRouting(DisableHeadphoneActivity activity) {
        // This check sits outside the try, so a null argument throws to the caller and is not
        // swallowed.
        Objects.requireNonNull(activity);
        int currentRouting = routeMode;
        try {
            // routeMode is flipped before the route call. For example, from 0 it becomes 1 and the
            // speaker route is applied.
            if (currentRouting == 0) {
                routeMode = 1;
                routeToSpeaker();
            } else {
                routeMode = 0;
                routeToHeadphones();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The mode is stepped through NORMAL and IN_COMMUNICATION and ends in IN_CALL. An exception at
     * any step skips the steps after it and is not reported.
     */
    public static void routeToHeadphones() {
        try {
            audioManager.setWiredHeadsetOn(true);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setRouting(AudioManager.MODE_CURRENT, AudioManager.ROUTE_HEADSET, AudioManager.ROUTE_ALL);
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the headphone route, speakerphone is switched on only after the mode has reached
     * IN_CALL.
     */
    public static void routeToSpeaker() {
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
    public void onStop() {
        super.onStop();

        if (headsetReceiver != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered. The catch keeps a
                // repeated stop from crashing.
                unregisterReceiver(headsetReceiver);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static views are let go with this screen, unless a newer one has set its own.
        if (statusText == findViewById(R.id.tvactivited)) {
            backButton = null;
            headphoneIcon = null;
            speakerIcon = null;
            statusText = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // HEADSET_PLUG is a sticky broadcast, so the receiver gets the current plug state as soon
        // as it is registered. Registering on each start pairs with the unregister in onStop.
        registerReceiver(headsetReceiver, headsetFilter);
    }
}
