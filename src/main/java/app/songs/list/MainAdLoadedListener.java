/*
 * When a native ad loads, stores it on MainActivity and rebuilds the song list around it. The
 * previous ad is destroyed and replaced. Then a new vertical LinearLayoutManager and a
 * SongAdapter, built from the shared static song list and the new ad, are installed on the
 * activity's RecyclerView. Both are kept in the activity's fields, so later code there sees the
 * latest ones.
 */
package app.songs.list;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.volume.booster.loud.music.volumeBooster.MainActivity;

import com.google.android.gms.ads.nativead.NativeAd;

public final class MainAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        MainActivity mainActivity = this.activity;
        NativeAd previousAd = mainActivity.nativeAd;
        // The earlier ad is destroyed before it is replaced.
        if (previousAd != null) {
            previousAd.destroy();
        }

        mainActivity.nativeAd = nativeAd;

        // If setting up the list throws, the error is printed. By then the new ad is already
        // stored on the activity.
        try {
            mainActivity.layoutManager = new LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, false);
            mainActivity.songAdapter = new SongAdapter(mainActivity, MainActivity.songs, mainActivity, mainActivity.nativeAd);
            mainActivity.setLightStatusBar(mainActivity.songRecyclerView);
            mainActivity.songRecyclerView.setLayoutManager(mainActivity.layoutManager);
            mainActivity.songRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mainActivity.songRecyclerView.setAdapter(mainActivity.songAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public MainAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }
}
