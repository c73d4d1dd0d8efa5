package app.songs.list;

import android.os.RemoteException;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.volume.booster.loud.music.volumeBooster.MainActivity;

import d.h.b.b.g.a.v40;

public final class MainAdLoadedListener implements d.h.b.b.a.c0.b_2.c_2 {
    public final MainActivity activity;

    @Override
    public final void a(d.h.b.b.a.c0.b_2 appOpenAd) {
        MainActivity mainActivity = this.activity;
        d.h.b.b.a.c0.b_2 previousAd = mainActivity.interstitialAd;
        // The earlier ad gets a call on its implementation before it is replaced. A
        // RemoteException from that call is only logged.
        if (previousAd != null) {
            v40 previousAdImpl = (v40) previousAd;

            try {
                previousAdImpl.a.o();
            } catch (RemoteException e) {
                d.h.b.b.d.k.C2("", e);
            }
        }

        mainActivity.interstitialAd = appOpenAd;

        // The song list is built only once an ad has loaded, because the adapter receives the new
        // ad. Any failure is printed and leaves the list as it was.
        try {
            mainActivity.layoutManager = new LinearLayoutManager(mainActivity, 1, false);
            mainActivity.songAdapter = new SongAdapter(mainActivity, MainActivity.songs, mainActivity, mainActivity.interstitialAd);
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
