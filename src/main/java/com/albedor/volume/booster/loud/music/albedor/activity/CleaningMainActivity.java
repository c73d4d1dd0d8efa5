/*
 * Runs the home screen: it lays out ad areas by subscription state, wires six icons and a
 * navigation drawer, and launches the booster or speaker-cleaning screens. Views come from
 * findCachedView, which memoizes lookups in viewCache, so every handler works on the same View
 * objects. onClick disables the tapped view and schedules its re-enable, and each launch tile
 * disables the other one until onResume turns both back on. Tile launches share clickCount to
 * request an interstitial on every second launch. The subscription icon checks connectivity before
 * it opens the purchase screen.
 */
package com.albedor.volume.booster.loud.music.albedor.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.common.AdHelper;
import app.common.BottomExitDialogFragment;
import d.j.a.a.a.a.dialog.RateDialogActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;

import java.util.HashMap;

public final class CleaningMainActivity extends RateDialogActivity implements View.OnClickListener {

    /**
     * Set in onCreate and used only by enableVolumeBoost, so it is null until onCreate has run.
     */
    public AudioManager audioManager;

    public static boolean fiveStarRating = false;

    /**
     * Raw map from boxed view id to View, created on first use by findCachedView. Entries are
     * never removed, so a cached View stays in place for the activity's lifetime.
     */
    public HashMap viewCache;

    /**
     * Shared by both launch tiles. At 0 a tap launches and moves it to 1; the next tap sees 1,
     * shows the interstitial and resets it to 0, so ads go with the 2nd, 4th and later tile
     * launches.
     */
    public int clickCount = 0;

    /**
     * Looked up directly rather than through the cache, and its visibility is set only in
     * onResume.
     */
    public View admobLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before any click handler can reach enableVolumeBoost.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Every findCachedView call below depends on this layout being set first; lookups made
        // before it would find nothing.
        setContentView(R.layout.main_drawer_activity);

        admobLayout = findViewById(R.id.layoutAdmob);
        // Non-subscribers get a native ad loaded into adFrame behind a shimmer placeholder, with
        // the logo INVISIBLE (it keeps its space) and include2 shown. Subscribers get the reverse,
        // with include2 GONE so it takes no space.
        if (!AdHelper.isSubscribed(this)){
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedView(R.id.shimmerContainerSetting);
            FrameLayout adFrame = (FrameLayout) findCachedView(R.id.adFrame);
            String adUnitId = getResources().getString(R.string.admob_native_ad_id);
            AdHelper.loadNativeAd(this, shimmerFrameLayout, R.layout.native_ad_new_for_index, adFrame, adUnitId);
            ImageView logo = (ImageView) findCachedView(R.id.ivLogo);

            logo.setVisibility(View.INVISIBLE);
            View include = findCachedView(R.id.include2);
            include.setVisibility(View.VISIBLE);

        }else {
            ImageView logo = (ImageView) findCachedView(R.id.ivLogo);

            logo.setVisibility(View.VISIBLE);
            View include = findCachedView(R.id.include2);

            include.setVisibility(View.GONE);

        }
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.adView);
        FrameLayout constraintAd = (FrameLayout) findCachedView(R.id.constraintAd);
        // The banner request is made in both subscription states; the branch above only decides
        // the native ad and logo.
        AdHelper.loadBannerAd(this, frameLayout, constraintAd);


        ((ImageView) findCachedView(R.id.ivVolumeBooster)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.ivAlbeDor)).setOnClickListener(this);

        ((ImageView) findCachedView(R.id.ivSharemain)).setOnClickListener(this);

        ((ImageView) findCachedView(R.id.ivLikemain)).setOnClickListener(this);

        ((ImageView) findCachedView(R.id.ivsubscriptionmain)).setOnClickListener(this);

        ((ImageView) findCachedView(R.id.ivMenu)).setOnClickListener(this);

        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Home screen", null);


        // The toggle is built without a toolbar, so the drawer is opened through ivMenu in
        // onClick. Registering it as a drawer listener keeps its indicator in step with open and
        // close events.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) findCachedView(R.id.drawerLayout),
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);

        // Sync the toggle indicator with the current state of the start drawer
        drawerToggle.syncState();


        NavigationView navigationView = (NavigationView) findCachedView(R.id.navView);
        // A null tint list makes the menu icons draw in their own colours instead of being tinted
        // by the view.
        navigationView.setItemIconTintList(null);

        ((NavigationView) findCachedView(R.id.navView)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Intent intent;
                // Drawer launches request an interstitial every time, unlike the tiles, which go
                // through clickCount. Rate and share reuse the same calls as the header icons.
                switch(item.getItemId()) {
                    case R.id.navBooster:
                        intent = new Intent(CleaningMainActivity.this, RoundedSeekBar.class);
                        startActivity(intent);
                        AdHelper.showInterstitialAd(CleaningMainActivity.this);
                        break;
                    case R.id.navCleaner:
                        intent = new Intent(CleaningMainActivity.this, StartCleaningSpeakerActivity.class);
                        startActivity(intent);
                        AdHelper.showInterstitialAd(CleaningMainActivity.this);
                        break;
                    case R.id.navRate:
                        showRateDialog("Later");
                        break;
                    case R.id.navShare:
                        shareApp();
                        break;
                    default:
                        break;
                }
                ((DrawerLayout) findCachedView(R.id.drawerLayout)).closeDrawer(Gravity.START);
                // The drawer is closed for every item, unknown ids included, and returning true
                // marks the item as selected.
                return true;
            }
        });

    }



    /**
     * Returns the stored View, or looks it up and stores it. For an id with no view, null is
     * stored, and because get then returns null the lookup is repeated on every call. Example: the
     * first call for R.id.adView reaches findViewById, and later calls return the map entry.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    /**
     * Sets the wired-headset and speakerphone flags, steps the mode from NORMAL through
     * IN_COMMUNICATION to IN_CALL, and routes all modes to the headset. Any exception is printed
     * and swallowed, so the tile still opens its screen. Both launch tiles call it.
     */
    public final void enableVolumeBoost() {
        try {
            audioManager.setWiredHeadsetOn(true);
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setRouting(AudioManager.MODE_CURRENT, AudioManager.ROUTE_HEADSET, AudioManager.ROUTE_ALL);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Disabling the tapped view at once keeps a quick second tap from being delivered. A null
        // view skips this and returns below.
        if (view != null) {
            preventTwoClick(view);
        }
        Intent intent;
        if (view == null) {
            return;
        }

        // Views are compared with the cached instances, which works because the listeners were
        // attached to those same objects in onCreate.
        if (view.equals(findCachedView(R.id.ivVolumeBooster))) {
            Bundle bundle = new Bundle();
            bundle.putString("value", "ivVolumeBooster");
            FirebaseAnalytics.getInstance(getApplication()).
                    logEvent("Home screen", bundle);
            // The other tile is disabled so one burst of taps cannot launch both screens; onResume
            // enables both again.
            ImageView imageView = (ImageView) findCachedView(R.id.ivAlbeDor);
            imageView.setEnabled(false);

            enableVolumeBoost();
            intent = new Intent(CleaningMainActivity.this, RoundedSeekBar.class);
            startActivity(intent);

            if (clickCount == 1) {
                AdHelper.showInterstitialAd(this);
                clickCount = 0;
            } else {
                clickCount++;
            }

        } else if (view.equals(findCachedView(R.id.ivAlbeDor))) {
            Bundle bundle = new Bundle();
            bundle.putString("value", "ivAlbeDor");
            FirebaseAnalytics.getInstance(getApplication()).
                    logEvent("Home screen", bundle);
            ImageView imageView = (ImageView) findCachedView(R.id.ivVolumeBooster);
            imageView.setEnabled(false);
            enableVolumeBoost();
            intent = new Intent(CleaningMainActivity.this, StartCleaningSpeakerActivity.class);
            startActivity(intent);
            if (clickCount == 1) {
                AdHelper.showInterstitialAd(this);
                clickCount = 0;
            } else {
                clickCount++;
            }

        } else if (view.equals(findCachedView(R.id.ivSharemain))) {
            shareApp();

        } else if (view.equals(findCachedView(R.id.ivLikemain))) {
            showRateDialog("Later");

        } else if (view.equals(findCachedView(R.id.ivsubscriptionmain))) {

            boolean available;
            // Availability is decided three ways: below Q from the active NetworkInfo, from Q on
            // from the active network's transports, and as offline when there is no
            // ConnectivityManager.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try {

                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    boolean connected = true;
                    // A null NetworkInfo means there is no active network.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        connected = false;
                    }
                    if (connected) {
                        available = true;
                        Log.i("update_statut", "Network is available : true");
                    } else {
                        available = false;
                        Log.i("update_statut", "Network is available : FALSE ");
                    }
                } catch (Exception e) {
                    // Any exception from the query counts as offline and its message is logged.
                    available = false;
                    Log.i("update_statut", "" + e.getMessage());
                    Log.i("update_statut", "Network is available : FALSE ");
                }
            } else if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A null capability set, or an active network with none of these transports, counts
                // as offline.
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities == null || !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    available = false;
                    Log.i("update_statut", "Network is available : FALSE ");
                } else {
                    available = true;
                }
            } else {
                available = false;
                Log.i("update_statut", "Network is available : FALSE ");
            }


            // Online non-subscribers open SubcriptionActivity and online subscribers get a
            // snackbar in the bottom card. Offline, only a toast is shown and nothing is launched.
            if (available) {

                if (!AdHelper.isSubscribed(this)) {
                    if (!AdHelper.isSubscribed(this)) {
                        this.startActivity(new Intent(this, SubcriptionActivity.class));
                    }
                } else {
                    Snackbar.make((ConstraintLayout)findCachedView(R.id.constrantBotomCard),"Already subscribe thanks.....", Snackbar.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this.getApplicationContext(), "Please Check Internet connection....", Toast.LENGTH_SHORT).show();
            }
        }
        else if (view.equals(findCachedView(R.id.ivMenu))) {
            DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawerLayout);
            drawerLayout.openDrawer(Gravity.START);
        }

        // Posted for every non-null click, unmatched views included. The view disabled by
        // preventTwoClick is therefore enabled again after 1000 ms, before the 8000 ms task posted
        // there also runs.
        new Handler(Looper.getMainLooper()).postDelayed(new ReEnableOnClickTask(view), 1000);

    }


    /**
     * Back shows the exit bottom sheet under the tag "bottom" and never calls super, so a back
     * press alone does not close this screen.
     */
    @Override
    public void onBackPressed() {
        // Show the exit dialog fragment through a new fragment transaction
        BottomExitDialogFragment bottomExitFragment = new BottomExitDialogFragment();
        bottomExitFragment.show(getSupportFragmentManager(), "bottom");
    }


    /**
     * Builds a plain-text ACTION_SEND carrying a store link made from this package name, and opens
     * it through a chooser titled "Share App".
     */
    public final void shareApp() {
        Intent i = new Intent().setAction(Intent.ACTION_SEND);
        i.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
        i.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Find the hosting activity by unwrapping context wrappers
        Context context = this;
        Activity activity;
        // This activity is both a ContextWrapper and an Activity, so the loop ends on its first
        // pass with activity set to this. The getBaseContext walk only matters for a wrapper that
        // is not an Activity.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            }
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity != null) {
            // The calling activity's component is added under both the androidx and the
            // support-library keys, matching the calling-package extras above.
            ComponentName componentName = activity.getComponentName();
            i.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            i.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        String shareText = "Check out this amazing speaker cleaner : https://play.google.com/store/apps/details?id=" + getPackageName();
        i.putExtra(Intent.EXTRA_TEXT, shareText);
        i.setType("text/plain");
        // With no stream extra, no clip data and the read-URI grant bit cleared, only text is
        // shared and no URI access is granted. Clearing that bit with & ~ keeps the NEW_DOCUMENT
        // flag added earlier.
        i.setAction(Intent.ACTION_SEND);
        i.removeExtra(Intent.EXTRA_STREAM);
        i.setClipData(null);
        i.setFlags(i.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(i, "Share App"));
    }

    @Override
    public void onResume() {
        super.onResume();


        // Enables both tiles again, since onClick disables them before launching a screen, so they
        // can be tapped after the user returns.
        ImageView imageView = (ImageView) findCachedView(R.id.ivAlbeDor);
        imageView.setEnabled(true);
        imageView = (ImageView) findCachedView(R.id.ivVolumeBooster);
        imageView.setEnabled(true);

        // Repeats the subscription layout from onCreate so that a change in subscription state
        // made while away shows on return, and also shows or hides admobLayout.
        if (!AdHelper.isSubscribed(CleaningMainActivity.this)){
            imageView = (ImageView) findCachedView(R.id.ivLogo);
            imageView.setVisibility(View.INVISIBLE);
            View include = findCachedView(R.id.include2);
            include.setVisibility(View.VISIBLE);


            admobLayout.setVisibility(View.VISIBLE);
        }else {
            imageView = (ImageView) findCachedView(R.id.ivLogo);
            imageView.setVisibility(View.VISIBLE);
            View include = findCachedView(R.id.include2);
            include.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);



        }
    }

    /**
     * Disables the view and posts a re-enable on the view itself after 8000 ms.
     */
    public final void preventTwoClick(View view) {
        view.setEnabled(false);
        view.postDelayed(new ReEnablePreventTask(view), 8000);
    }
}
