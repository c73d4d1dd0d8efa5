/*
 * Tests the CleaningMainActivity home screen under Robolectric: its launch images, the
 * subscription image, the navigation drawer and the exit sheet. It also covers IndexScreen and
 * TimeFormatter. setUp clears the log and builds a fresh home screen, so the interstitial counts
 * in each test start at zero. Most tests tap a view and then read the next started activity, a
 * toast, the latest dialog or the visibility of views. The paid state comes only from the
 * "isPurchased" preference, which the home screen reads again on each resume.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;
import com.albedor.volume.booster.loud.music.albedor.activity.StartCleaningSpeakerActivity;
import com.albedor.volume.booster.loud.music.albedor.activity.SubcriptionActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.IndexScreen;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;
import com.google.android.material.navigation.NavigationView;

import app.broadcast.TimeFormatter;
import app.common.BottomExitDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen, the exit sheet, the index screen and TimeFormatter. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private ActivityController<CleaningMainActivity> controller;
    private CleaningMainActivity home;

    @Before
    public void setUp() {
        // Clearing the log lets interstitials() count only what this test triggers.
        ShadowLog.clear();
        controller = Robolectric.buildActivity(CleaningMainActivity.class).setup();
        home = controller.get();
    }

    private int interstitials() {
        return ShadowLog.getLogsForTag("InterstiatialReload").size();
    }

    private String nextScreen() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchImagesOpenBoosterAndCleanerWithAnInterstitialEverySecondLaunchAndShareSendsStoreLink() {
        // For an unpaid user the logo stays invisible and the include2 block is shown.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ivLogo).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.include2).getVisibility());

        home.findViewById(R.id.ivVolumeBooster).performClick();
        assertEquals(RoundedSeekBar.class.getName(), nextScreen());
        // After one launch the cleaner image is disabled, and it only works again after the pause
        // and resume that follow.
        assertFalse(home.findViewById(R.id.ivAlbeDor).isEnabled());
        assertEquals(0, interstitials());
        controller.pause().resume();

        home.findViewById(R.id.ivAlbeDor).performClick();
        assertEquals(StartCleaningSpeakerActivity.class.getName(), nextScreen());
        // The first cleaner launch logs an interstitial, while both booster launches leave the
        // count unchanged.
        assertEquals(1, interstitials());
        controller.pause().resume();
        home.findViewById(R.id.ivVolumeBooster).performClick();
        assertEquals(1, interstitials());

        home.findViewById(R.id.ivSharemain).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked, so wording placed before the store link can
        // change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.albedor.volume.booster.loud.music"));
    }

    @Test
    public void subscriptionImageChecksNetworkThenPaidState() {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities none = ShadowNetworkCapabilities.newInstance();
        // Capabilities with no transport count as offline, so a toast appears and nothing is
        // started.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), none);
        home.findViewById(R.id.ivsubscriptionmain).performClick();
        assertEquals("Please Check Internet connection....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        // Adding a Wi-Fi transport is enough for the check to treat the network as connected.
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        home.findViewById(R.id.ivsubscriptionmain).performClick();
        assertEquals(SubcriptionActivity.class.getName(), nextScreen());

        // The test's own call marks the user as paid; the home screen reads it on resume.
        home.getSharedPreferences("preferenceName", 0).edit().putBoolean("isPurchased", true).commit();
        // The resume switches the home screen to its paid layout, with the logo shown and the ad
        // areas gone.
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivLogo).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.include2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layoutAdmob).getVisibility());
        home.findViewById(R.id.ivsubscriptionmain).performClick();
        // For a paid user the message appears in a view, not a toast, so the decor view text from
        // AppStartTest.describe is searched for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(AppStartTest.describe(home.getWindow().getDecorView(), "").contains("Already subscribe thanks....."));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing would. */
    private static void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms give one second of looper time, and computeScroll moves the drawer
        // one step at each of them.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void menuOpensDrawerWhoseItemsOpenScreensRateAndShare() {
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        home.findViewById(R.id.ivMenu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        NavigationView nav = home.findViewById(R.id.navView);
        // performIdentifierAction with flags 0 runs the item's handler as a tap would.
        nav.getMenu().performIdentifierAction(R.id.navBooster, 0);
        assertEquals(RoundedSeekBar.class.getName(), nextScreen());
        nav.getMenu().performIdentifierAction(R.id.navCleaner, 0);
        assertEquals(StartCleaningSpeakerActivity.class.getName(), nextScreen());
        nav.getMenu().performIdentifierAction(R.id.navShare, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        nav.getMenu().performIdentifierAction(R.id.navRate, 0);
        // Rate opens a dialog, and once the drawer has settled it is found closed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backShowsExitSheetWhoseExitButtonClosesTheApp() {
        // Back does not finish the activity; it adds a sheet tagged "bottom", and idling commits
        // that transaction.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        BottomExitDialogFragment sheet =
                (BottomExitDialogFragment) home.getSupportFragmentManager().findFragmentByTag("bottom");
        assertTrue(sheet.getDialog().isShowing());
        assertFalse(home.isFinishing());
        sheet.getDialog().findViewById(R.id.exit).performClick();
        // Only the sheet's exit button finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void indexScreenOpensItsLayout() {
        IndexScreen index = Robolectric.buildActivity(IndexScreen.class).setup().get();
        // isShown is true only when the view and all its ancestors are visible and attached.
        assertTrue(index.findViewById(R.id.mainLayout).isShown());
    }

    @Test
    public void timeFormatterShowsHoursOnlyWhenPresentAndPadsSeconds() {
        TimeFormatter formatter = new TimeFormatter();
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s; minutes are not padded after the hours, and
        // seconds always take two digits.
        assertEquals("1:2:05", formatter.formatDuration(3725000));
        assertEquals("1:05", formatter.formatDuration(65000));
        assertEquals("0:05", formatter.formatDuration(5000));
        // Zero still prints both fields, as "0:00".
        assertEquals("0:00", formatter.formatDuration(0));
    }
}
