/*
 * Holds the root layout and the action button of the purchase sheet content view, both taken from
 * the views passed to the constructor.
 */
package app.purchase.sheet.ui;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentBinding {

    public final ConstraintLayout rootLayout;

    public final Button actionButton;

    public ContentBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            Button actionButton,
            FrameBinding headerBinding,
            TextView summaryTextView) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
    }
}
