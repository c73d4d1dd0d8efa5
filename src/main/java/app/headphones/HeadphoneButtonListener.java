/*
 * Handles the headphone button: when HeadsetPlugReceiver reports headphones plugged it switches
 * the icons to headphone mode if needed and calls toggleRouting; otherwise it only shows a toast.
 */
package app.headphones;

import android.view.View;
import android.widget.Toast;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.disableheadphones.DisableHeadphoneActivity;

public class HeadphoneButtonListener implements View.OnClickListener {

    public final DisableHeadphoneActivity activity;

    public HeadphoneButtonListener(DisableHeadphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (HeadsetPlugReceiver.headphonePlugged == true) {
            // Icons and enabled change only when enabled is false; toggleRouting runs on every
            // click while plugged.
            if(!activity.enabled) {
                DisableHeadphoneActivity.speakerIcon.setImageResource(R.drawable.ic_speaker_disabled);
                DisableHeadphoneActivity.headphoneIcon.setImageResource(R.drawable.ic_headphone_enebled);
                activity.enabled=true;
            }
            DisableHeadphoneActivity.toggleRouting(activity);

        } else {
            Toast.makeText(this.activity, "Headphone is not plugged", Toast.LENGTH_SHORT).show();
        }
    }
}
