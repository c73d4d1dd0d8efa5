/*
 * Reacts to headset plug broadcasts by updating DisableHeadphoneActivity's static route mode,
 * icons and status text and calling its routing helpers. The state extra picks the case: 0 means
 * unplugged and routes to speaker, 1 means plugged and routes to headphones, and any other value,
 * including the default -1, does nothing. The static headphonePlugged flag set here is read by the
 * speaker and headphone button listeners to decide whether a click may switch routes. On unplug
 * only, the media setting from settingPrf decides whether the audio mode is forced to normal with
 * speakerphone on.
 */
package app.headphones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.disableheadphones.DisableHeadphoneActivity;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    public SharedPreferences prefs;

    /**
     * Static so the button listeners can read the last plug state; false until an unplug or plug
     * broadcast is handled.
     */
    public static boolean headphonePlugged = false;
    public AudioManager audioManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = context.getSharedPreferences("settingPrf", Context.MODE_PRIVATE);
        // Defaults to true when the key was never written, so by default the unplug case leaves
        // mode and speakerphone alone.
        boolean mediaOn = prefs.getBoolean("media", true);
        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            int state = intent.getIntExtra("state", -1);
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int earphoneStatus = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            int earphonePrefStatus = context.getSharedPreferences("Earphone_state", Context.MODE_PRIVATE).getInt("state",-1);
            switch (state) {
                case 0: {
                    /**
                     * Headphones are disconnected.
                     */
                    DisableHeadphoneActivity.routeMode = 1;
                    headphonePlugged = false;
                    // Any exception from the icon or audio calls in this block is caught and
                    // ignored, so the routing and status text below still run.
                    try {
                      int volume=  audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                        ImageView headphoneIcon = DisableHeadphoneActivity.headphoneIcon;
                        // Icons change only when the activity has set headphoneIcon; speakerIcon
                        // is then used without its own null check.
                        if (headphoneIcon != null) {
                            headphoneIcon.setImageResource(R.drawable.ic_headphon_disabled);
                            DisableHeadphoneActivity.speakerIcon.setImageResource(R.drawable.ic_speaker_enabled);
                        }
                        if (mediaOn == false) {
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            audioManager.setSpeakerphoneOn(true);
                        }
                    } catch (Exception e) {

                    }
                    // Runs after the try, so it happens even if the audio calls failed; statusText
                    // must be non-null here.
                    DisableHeadphoneActivity.routeToSpeaker();
                    DisableHeadphoneActivity.statusText.setText("Speaker Activate");
                    Toast.makeText(context, "Plug Out", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 1: {
                    /**
                     * Headphones are connected.
                     */
                    DisableHeadphoneActivity.routeMode = 0;
                    try {
                        // Assigned first inside the try, before anything that can throw, so the
                        // plugged state is recorded even if the icon calls fail.
                        headphonePlugged=true;
                        earphoneStatus = audioManager.getStreamVolume(AudioManager
                                .STREAM_MUSIC);
                        ImageView headphoneIcon = DisableHeadphoneActivity.headphoneIcon;
                        if (headphoneIcon != null) {
                            headphoneIcon.setImageResource(R.drawable.ic_headphone_enebled);
                            DisableHeadphoneActivity.speakerIcon.setImageResource(R.drawable.ic_speaker_disabled);
                        }

                    } catch (Exception e) {
                        Log.d("ee", e.getMessage());
                    }

                    DisableHeadphoneActivity.statusText.setText("Head phone Activate");
                    // Status text is set before routing here, the reverse of the unplug order.
                    DisableHeadphoneActivity.routeToHeadphones();
                    Toast.makeText(context, "Plug In", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }
    


}
