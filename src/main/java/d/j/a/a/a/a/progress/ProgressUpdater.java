package d.j.a.a.a.a.progress;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.albedor.activity.StopCleaningSpeakerActivity;

import java.util.Objects;

public final class ProgressUpdater implements Runnable {
    public final StopCleaningSpeakerActivity activity;

    public ProgressUpdater(StopCleaningSpeakerActivity activity) {
        this.activity = activity;
    }

    // Reschedules itself every second and shows the playback position as a percentage.
    @Override
    public void run() {
        try {
            Handler handler = this.activity.handler;
            Objects.requireNonNull(handler);
            // The next tick is queued before the player is read, so it stays queued even if a read
            // below throws. The catch block removes the activity's progressUpdater from the handler.
            handler.postDelayed(this, 1000L);
            TextView progressText = (TextView) this.activity.findViewById(R.id.progressText);
            MediaPlayer player = this.activity.mediaPlayer;
            Objects.requireNonNull(player);
            float position = (float) player.getCurrentPosition();
            player = this.activity.mediaPlayer;
            Objects.requireNonNull(player);
            // For example, position 1500 ms of 6000 ms gives 0.25 * 100 = 25, shown as "25%". The
            // cast to int truncates rather than rounds.
            progressText.setText(String.valueOf((int) (position / (float) player.getDuration() * (float) 100)) + "%");
        } catch (Exception e) {
            // A null handler or player, or any failure while reading the player, ends up here.
            Log.d("#EXCEPTION", e.toString());
            Handler handler = this.activity.handler;
            Objects.requireNonNull(handler);
            Runnable runnable = this.activity.progressUpdater;
            Objects.requireNonNull(runnable);
            handler.removeCallbacks(runnable);
        }

    }
}
