/*
 * Click listener that closes the DisableHeadphoneActivity it was built with by calling finish on
 * it, whichever view was clicked.
 */
package app.headphones;

import android.view.View;

import com.albedor.volume.booster.loud.music.volumeBooster.disableheadphones.DisableHeadphoneActivity;

public class CloseClickListener implements View.OnClickListener {

    public final DisableHeadphoneActivity activity;

    public CloseClickListener(DisableHeadphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
