/*
 * Drives the SplashScreenActivity under Robolectric with a virtual main-looper clock, checking
 * what it shows before and after its delay. It also checks where the get-started button leads.
 * getStarted opens a splash, advances six seconds, taps the button and returns the intent it
 * fired, so a test can call it again after changing the paid state. Billing state is reset before
 * and after each test through BillingTest.resetBilling. describe turns the visible view tree into
 * indented text that is printed here and searched by HomeScreenTest.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;
import com.albedor.volume.booster.loud.music.albedor.activity.SubcriptionActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.SplashScreenActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The start, and the README's start command: the app from ApplicationClass and the launcher splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashShowsProgressThenGetStarted() {
        // The permissions are granted before the activity is built, so the splash starts with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // idle runs only work that is already due; delayed runnables stay queued, so the progress
        // bar is still shown.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Splash screen at start:\n" + describe(splash.getWindow().getDecorView(), ""));
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        assertEquals(View.GONE, splash.getStartedLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.nativeAdView.getVisibility());

        // idleFor moves the paused looper clock ahead six seconds and runs every delayed task due
        // in that time, which switches the progress bar for the get-started layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("Splash screen after 6 s:\n" + describe(splash.getWindow().getDecorView(), ""));
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertEquals(View.VISIBLE, splash.getStartedLayout.getVisibility());
    }

    /** Get started, and the splash native ad for a paid user: get started leads by the paid state. */
    @Test
    public void getStartedLeadsToSubscriptionWithAdOrHomeWhenPaid() throws Exception {
        // With an empty purchase list the user is unpaid, so the button leads to the subscription
        // screen and one interstitial is logged.
        assertEquals(SubcriptionActivity.class.getName(), getStarted().getComponent().getClassName());
        assertEquals(1, ShadowLog.getLogsForTag("InterstiatialReload").size());

        // Paid: the store reports the subscription, the first splash's billing sync writes "isPurchased".
        BillingClient.purchases.add(new Purchase("{\"productId\":\"" + BillingTest.SKU + "\"}", ""));
        // This second getStarted builds a new splash after the purchase was added, and its button
        // now opens the home screen.
        assertEquals(CleaningMainActivity.class.getName(), getStarted().getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // A splash built once the paid flag is stored hides its native ad view.
        assertEquals(View.GONE, splash.nativeAdView.getVisibility());
        // The count is still one, so the paid path logs no interstitial.
        assertEquals(1, ShadowLog.getLogsForTag("InterstiatialReload").size());
    }

    /** Opens the splash, waits for the get-started button, taps it, and returns the started intent. */
    static Intent getStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        splash.getStartedLayout.performClick();
        // getNextStartedActivity takes the earliest recorded start off the queue; it would return
        // null if the tap started nothing.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Running on both sides of each test keeps purchases and billing singletons from leaking into
     * or out of this class.
     */
    @Before
    @After
    public void reset() throws Exception {
        BillingTest.resetBilling();
    }

    /** The shown views, one a line, with their ids and texts. */
    static String describe(View view, String indent) {
        // A view that is not VISIBLE is dropped with its whole subtree, even if its children are
        // marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Only views with an id or text get a line; the others add nothing, and their children
        // keep the parent's indent.
        if (view.getId() != View.NO_ID || view instanceof TextView) {
            out.append(indent).append(view.getClass().getSimpleName()).append(" ")
                    .append(view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append('\n');
            // The indent grows by two spaces only below a printed view, so nesting in the text
            // follows printed views and not raw depth.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(describe(((ViewGroup) view).getChildAt(i), indent));
            }
        }
        return out.toString();
    }
}
