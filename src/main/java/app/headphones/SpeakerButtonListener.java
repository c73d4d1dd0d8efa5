/*
 * Handles the speaker button: when HeadsetPlugReceiver reports nothing plugged it switches the
 * icons to speaker mode if needed and calls toggleRouting; with headphones plugged it only shows a
 * toast.
 */
package app.headphones;

import android.view.View;
import android.widget.Toast;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.disableheadphones.DisableHeadphoneActivity;

public class SpeakerButtonListener implements View.OnClickListener {

    public final DisableHeadphoneActivity activity;

    public SpeakerButtonListener(DisableHeadphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!HeadsetPlugReceiver.headphonePlugged) {
            // Icons and enabled flip only when enabled is true; toggleRouting still runs on every
            // click while unplugged.
            if (activity.enabled) {
                DisableHeadphoneActivity.speakerIcon.setImageResource(R.drawable.ic_speaker_enabled);
                DisableHeadphoneActivity.headphoneIcon.setImageResource(R.drawable.ic_headphon_disabled);
                activity.enabled=false;
            }
            DisableHeadphoneActivity.toggleRouting(activity);

        } else {
            Toast.makeText(this.activity, "Headphone is plugged", Toast.LENGTH_SHORT).show();
        }
    }
}
