/*
 * Static helpers shared by the screens: small SharedPreferences reads and writes, plus the ad
 * calls. Every ad method checks isSubscribed first and requests nothing for a paying user. Banner
 * and native ads are built fresh on each call and swapped into the given container. The
 * interstitial is not loaded here; only the one InterstitialAdManager's instance holds is shown.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.albedor.volume.booster.loud.music.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdListener;

/**
 * The paid state, the saved song index, and the banner, native and interstitial ads. A paid user
 * (isSubscribed) gets no ad at all.
 */
public final class AdHelper {

    private AdHelper() {
    }

    /** True once BaseBillingActivity has written "isPurchased" as true. */
    public static boolean isSubscribed(Context context) {
        // Any missing file or key reads as false, so ads stay on until the flag is written.
        return context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE).getBoolean("isPurchased", false);
    }

    /** The index of the song last chosen, 0 before any. */
    public static int getSongPosition(Context context) {
        // Same preferences file ("kotlincodes") that VolumeBoosterService opens.
        return context.getSharedPreferences("kotlincodes", Context.MODE_PRIVATE).getInt("songPosition", 0);
    }

    public static void saveSongPosition(Context context, int position) {
        // apply() writes to disk in the background; a getSongPosition right after still sees the
        // new value.
        context.getSharedPreferences("kotlincodes", Context.MODE_PRIVATE).edit().putInt("songPosition", position).apply();
    }

    /**
     * Puts a banner into adViewContainer; constraintAd (the area around it) is shown once the banner
     * loads and hidden when it fails or the user has paid.
     */
    public static void loadBannerAd(Activity activity, FrameLayout adViewContainer, final FrameLayout constraintAd) {
        // A paying user gets both areas hidden and no ad request at all.
        if (isSubscribed(activity)) {
            adViewContainer.setVisibility(View.GONE);
            constraintAd.setVisibility(View.GONE);
            return;
        }
        // A new AdView on every call; removeAllViews below keeps repeated calls from stacking
        // banners in the container.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adView.setAdSize(AdSize.BANNER);
        // The listener is attached before loadAd so that neither callback is missed. Until one
        // fires, constraintAd keeps whatever visibility it had.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                constraintAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                constraintAd.setVisibility(View.VISIBLE);
            }
        });
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a native ad and, when it arrives, inflates nativeLayoutRes (rooted in a NativeAdView) into
     * adFrame, filled as SongAdapter fills its ad rows. NativeAdListener hides the shimmer and shows
     * the frame. Either view may be null.
     */
    public static void loadNativeAd(final Activity activity, ShimmerFrameLayout shimmer, final int nativeLayoutRes, final FrameLayout adFrame, String adUnitId) {
        // Both views are optional, so each is null-checked before hiding.
        if (isSubscribed(activity)) {
            if (shimmer != null) {
                shimmer.setVisibility(View.GONE);
            }
            if (adFrame != null) {
                adFrame.setVisibility(View.GONE);
            }
            return;
        }
        // The request goes out even when adFrame is null; the loaded ad is then dropped in
        // onNativeAdLoaded.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        if (adFrame == null) {
                            return;
                        }
                        // Inflated with no parent, and then attached by addView below. The cast
                        // fails unless the layout's root is a NativeAdView.
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(nativeLayoutRes, null);
                        // Filled before it is attached, so the frame never shows an empty
                        // template.
                        populateNativeAdView(nativeAd, adView);
                        adFrame.removeAllViews();
                        adFrame.addView(adView);
                    }
                })
                .withAdListener(new NativeAdListener(shimmer, adFrame))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The layout must contain ad_media, ad_headline, ad_body, a Button ad_call_to_action and an
     * ImageView ad_app_icon, because their views are used without null checks. The views are
     * registered on the NativeAdView first, then filled from the ad.
     */
    private static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // A null headline leaves the layout's own text in place.
        if (nativeAd.getHeadline() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        // INVISIBLE keeps the space of a missing call to action or body, so the layout does not
        // shift; a missing icon below uses GONE and collapses.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        // Called last, after every asset view is registered and filled, so the SDK binds the ad to
        // the completed view.
        adView.setNativeAd(nativeAd);
    }

    /** Shows the interstitial InterstitialAdManager has loaded, if any. */
    public static void showInterstitialAd(Activity activity) {
        // A paying user is never shown the interstitial, even if one is loaded.
        if (isSubscribed(activity)) {
            return;
        }
        InterstitialAd interstitialAd = InterstitialAdManager.companion.getInstance().interstitialAd;
        // Nothing happens when no interstitial is loaded; nothing is requested here.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
