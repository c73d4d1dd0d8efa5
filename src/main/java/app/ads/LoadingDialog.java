/*
 * Full-screen loading dialog: on creation it sets layout_app_open_loading as its content and makes
 * its window centred, white and match parent. It keeps the activity it was built with so that
 * dismiss can do nothing when the dialog is not showing or that activity is finishing.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.albedor.volume.booster.loud.music.R;

public final class LoadingDialog extends Dialog {
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_app_open_loading);
        // The window is centred, opaque white and match parent in both directions.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        // getWindow is re-read and null-checked before each setting; a null window leaves that
        // setting at its default.
        window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }

        window = this.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void dismiss() {
        // Both conditions must hold to close the dialog, so calling dismiss again after it has
        // closed, or while the activity is finishing, does nothing.
        if (this.isShowing() && !this.activity.isFinishing() ) {
            super.dismiss();

        }

    }

    public LoadingDialog( Activity context) {
        super(context);
        this.activity = context;
    }

}
