/*
 * Keeps the fragment container frame layout passed to the constructor and exposes it as the frame
 * field.
 */
package app.purchase.sheet.ui;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class FrameBinding {

    public final FrameLayout frame;

    public FrameBinding(
            ConstraintLayout rootView,
            FrameLayout fragmentContainerView,
            ConstraintLayout layoutTitle,
            ShimmerFrameLayout shimmerFrameLayout) {
        this.frame = fragmentContainerView;
    }
}
