package app.ads;

import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import d.h.b.b.a.m;

/**
 * Hides the shimmer placeholder on both outcomes; only e() reveals the content frame. Either
 * layout may be null.
 */
public final class NativeAdListener extends d.h.b.b.a.c_2 {


    public NativeAdListener(ShimmerFrameLayout shimmerLayout, FrameLayout contentLayout) {
        super();
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
    }


    @Override
    public void c(m loadAdError) {
        Log.e("nativeAdError", "\n       domain: " + loadAdError.c + ", code: " + loadAdError.a + ", message: " + loadAdError.b + "\n      \"");
        ShimmerFrameLayout shimmer = this.shimmerLayout;
        if (shimmer != null) {
            // Stops the shimmer, then hides it; 8 is View.GONE.
            shimmer.stopShimmer();
        }

        FrameLayout shimmerFrame = this.shimmerLayout;
        if (shimmerFrame != null) {
            shimmerFrame.setVisibility(8);
        }

    }

    @Override
    public void e() {
        ShimmerFrameLayout shimmer = this.shimmerLayout;
        if (shimmer != null) {
            shimmer.stopShimmer();
        }

        FrameLayout shimmerFrame = this.shimmerLayout;
        if (shimmerFrame != null) {
            shimmerFrame.setVisibility(8);
        }

        FrameLayout content = this.contentLayout;
        if (content != null) {
            // 0 is View.VISIBLE; content is shown only here, never on the error path.
            content.setVisibility(0);
        }

    }
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout contentLayout;

}
