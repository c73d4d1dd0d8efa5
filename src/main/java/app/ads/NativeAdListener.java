package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the shimmer placeholder on both outcomes; only onAdLoaded() reveals the content frame.
 * Either layout may be null.
 */
public final class NativeAdListener extends AdListener {


    public NativeAdListener(ShimmerFrameLayout shimmerLayout, FrameLayout contentLayout) {
        super();
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("nativeAdError", "\n       domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage() + "\n      \"");
        ShimmerFrameLayout shimmer = this.shimmerLayout;
        if (shimmer != null) {
            // Stops the shimmer, then hides it.
            shimmer.stopShimmer();
        }

        FrameLayout shimmerFrame = this.shimmerLayout;
        if (shimmerFrame != null) {
            shimmerFrame.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAdLoaded() {
        ShimmerFrameLayout shimmer = this.shimmerLayout;
        if (shimmer != null) {
            shimmer.stopShimmer();
        }

        FrameLayout shimmerFrame = this.shimmerLayout;
        if (shimmerFrame != null) {
            shimmerFrame.setVisibility(View.GONE);
        }

        FrameLayout content = this.contentLayout;
        if (content != null) {
            // Content is shown only here, never on the error path.
            content.setVisibility(View.VISIBLE);
        }

    }
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout contentLayout;

}
