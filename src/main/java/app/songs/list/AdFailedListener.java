package app.songs.list;

import android.util.Log;

import com.albedor.volume.booster.loud.music.volumeBooster.MainActivity;

public class AdFailedListener extends d.h.b.b.a.c_2 {

    public AdFailedListener(MainActivity activity) {}
    @Override
    public void c(d.h.b.b.a.m adError) {

        // Only logs the message and code; nothing is retried.
        Log.e("Add Failed", adError.b + "-ECode " + adError.a);
    }

}
