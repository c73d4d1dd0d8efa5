/*
 * Checks ad loading on an IndexScreen for an unpaid and a paid user under Robolectric. setUp
 * builds a fresh activity and four detached views before each test.
 * loadAllAdsAndReturnToForeground asks for a native, a banner and an interstitial ad, then cycles
 * the activity through the background and back. Each test then reads what landed in the frames,
 * how often the "InterstiatialReload" tag was logged, and which dialog came last. The paid case
 * differs only in the "isPurchased" flag written to the "preferenceName" preferences before the
 * calls.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.LoadingDialog;
import app.common.AdHelper;

import com.albedor.volume.booster.loud.music.volumeBooster.IndexScreen;
import com.albedor.volume.booster.loud.music.volumeBooster.ads.OpenApp;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Banner, native, interstitial and app-open ads through the ad stand-in, and none for a paid user. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    ActivityController<IndexScreen> controller;
    FrameLayout nativeFrame;
    FrameLayout bannerFrame;
    FrameLayout bannerArea;
    ShimmerFrameLayout shimmer;

    @Before
    public void setUp() {
        // The flag is static and outlives a single test, so it is cleared here to make each test
        // start from the same state whatever order the tests run in.
        OpenApp.isInterstitialShowing = false;
        controller = Robolectric.buildActivity(IndexScreen.class).setup();
        // These frames take the activity as context but are never added to its layout; the
        // assertions read their children and visibility directly.
        nativeFrame = new FrameLayout(controller.get());
        bannerFrame = new FrameLayout(controller.get());
        bannerArea = new FrameLayout(controller.get());
        shimmer = new ShimmerFrameLayout(controller.get());
    }

    /** Every ad kind once, then the app goes to the background and comes back. */
    void loadAllAdsAndReturnToForeground() {
        IndexScreen activity = controller.get();
        AdHelper.loadNativeAd(activity, shimmer, R.layout.native_ad_new_for_splash, nativeFrame, "native");
        AdHelper.loadBannerAd(activity, bannerFrame, bannerArea);
        AdHelper.showInterstitialAd(activity);
        // Runs the callbacks the ad calls posted to the main looper, so their results land before
        // the lifecycle cycle starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Pause, stop, restart and resume send the activity to the background and back, the return
        // that the app-open path follows.
        controller.pause().stop().restart().resume();
    }

    @Test
    public void unpaidUserGetsEveryAd() {
        // Both start hidden, so the VISIBLE assertions below can only pass if the ad loaders
        // switched them on.
        nativeFrame.setVisibility(View.GONE);
        bannerArea.setVisibility(View.GONE);
        loadAllAdsAndReturnToForeground();

        assertTrue(nativeFrame.getChildAt(0) instanceof NativeAdView);
        assertEquals(View.VISIBLE, nativeFrame.getVisibility());
        assertEquals(View.GONE, shimmer.getVisibility());
        assertTrue(bannerFrame.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, bannerArea.getVisibility());
        // Exactly one reload log is expected, from the single showInterstitialAd call.
        assertEquals(1, ShadowLog.getLogsForTag("InterstiatialReload").size());
        // After the foreground return, the latest dialog must be the app's LoadingDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void paidUserGetsNoAd() {
        // apply updates the in-memory preferences at once, so the ad helpers called next already
        // see the paid flag.
        controller.get().getSharedPreferences("preferenceName", 0).edit().putBoolean("isPurchased", true).apply();
        loadAllAdsAndReturnToForeground();

        assertEquals(0, nativeFrame.getChildCount());
        assertEquals(View.GONE, nativeFrame.getVisibility());
        assertEquals(0, bannerFrame.getChildCount());
        assertEquals(View.GONE, bannerArea.getVisibility());
        assertEquals(0, ShadowLog.getLogsForTag("InterstiatialReload").size());
        // A null latest dialog proves that no dialog of any kind was opened for the paid user.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
