package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.albedor.volume.booster.loud.music.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdListener;
import d.h.b.b.a.c0.b_2;
import d.h.b.b.a.e_2;
import d.h.b.b.a.m;
import d.h.b.b.d.k;
import d.h.b.b.g.a.aq;
import d.h.b.b.g.a.bq;
import d.h.b.b.g.a.ho;
import d.h.b.b.g.a.km;
import d.h.b.b.g.a.ln;
import d.h.b.b.g.a.qn;
import d.h.b.b.g.a.rm;
import d.h.b.b.g.a.t10;
import d.h.b.b.g.a.v40;
import d.h.b.b.g.a.w40;

/**
 * The paid state, the saved song index, and the banner, native and interstitial ads. A paid user
 * (isSubscribed) gets no ad at all.
 */
public final class AdHelper {

    private AdHelper() {
    }

    /** True once BaseBillingActivity has written "isPurchased" as true. */
    public static boolean isSubscribed(Context context) {
        return context.getSharedPreferences("preferenceName", 0).getBoolean("isPurchased", false);
    }

    /** The index of the song last chosen, 0 before any. */
    public static int getSongPosition(Context context) {
        return context.getSharedPreferences("kotlincodes", 0).getInt("songPosition", 0);
    }

    public static void saveSongPosition(Context context, int position) {
        context.getSharedPreferences("kotlincodes", 0).edit().putInt("songPosition", position).apply();
    }

    /**
     * Puts a banner into adViewContainer; constraintAd (the area around it) is shown once the banner
     * loads and hidden when it fails or the user has paid.
     */
    public static void loadBannerAd(Activity activity, FrameLayout adViewContainer, final FrameLayout constraintAd) {
        if (isSubscribed(activity)) {
            adViewContainer.setVisibility(View.GONE);
            constraintAd.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new d.h.b.b.a.c_2() {
            @Override
            public void c(m error) {
                constraintAd.setVisibility(View.GONE);
            }

            @Override
            public void e() {
                constraintAd.setVisibility(View.VISIBLE);
            }
        });
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
        adView.loadAd(new d.h.b.b.a.f_2(new d.h.b.b.a.f_2.a()));
    }

    /**
     * Loads a native ad and, when it arrives, inflates nativeLayoutRes (rooted in a NativeAdView) into
     * adFrame, filled as SongAdapter fills its ad rows. NativeAdListener hides the shimmer and shows
     * the frame. Either view may be null.
     */
    public static void loadNativeAd(final Activity activity, ShimmerFrameLayout shimmer, final int nativeLayoutRes, final FrameLayout adFrame, String adUnitId) {
        if (isSubscribed(activity)) {
            if (shimmer != null) {
                shimmer.setVisibility(View.GONE);
            }
            if (adFrame != null) {
                adFrame.setVisibility(View.GONE);
            }
            return;
        }
        ho builder = new ln(qn.f.b, activity, adUnitId, new t10()).d(activity, false);
        try {
            builder.b3(new w40(new b_2.c_2() {
                @Override
                public void a(b_2 nativeAd) {
                    if (adFrame == null) {
                        return;
                    }
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(nativeLayoutRes, null);
                    populateNativeAdView(nativeAd, adView);
                    adFrame.removeAllViews();
                    adFrame.addView(adView);
                }
            }));
            builder.n1(new km(new NativeAdListener(shimmer, adFrame)));
            e_2 adLoader = new e_2(activity, builder.b(), rm.a);
            adLoader.c.W(adLoader.a.a(adLoader.b, new bq(new aq())));
        } catch (RemoteException e) {
            k.C2("Failed to load ad.", e);
        }
    }

    private static void populateNativeAdView(b_2 nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        if (nativeAd.c() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        }
        if (nativeAd.b() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.b());
        }
        if (((v40) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((v40) nativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.a() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.a());
        }
        adView.setNativeAd(nativeAd);
    }

    /** Shows the interstitial InterstitialAdManager has loaded, if any. */
    public static void showInterstitialAd(Activity activity) {
        if (isSubscribed(activity)) {
            return;
        }
        d.h.b.b.a.a0.a interstitialAd = InterstitialAdManager.companion.getInstance().interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
