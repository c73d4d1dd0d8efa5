package app.ads;

import com.albedor.volume.booster.loud.music.volumeBooster.ads.OpenApp;

import d.h.b.b.a.l;

public final class OpenAppAdCallback extends l {
    public final OpenApp app;

    @Override
    public void a() {
        // Clears the ad and both flags before loadAd runs, then calls onAdEvent(1).
        this.app.appOpenAd = null;
        this.app.isShowingAd = false;
        this.app.isLoadingAd = false;
        this.app.loadAd();
        this.app.onAdEvent(1);
    }

    @Override
    public void d() {
        this.app.isShowingAd = true;
    }

    @Override
    public void b(d.h.b.b.a.a adError) {
        // The error path only reports event 3; the ad and flags stay as they were.
        this.app.onAdEvent(3);
    }

    public OpenAppAdCallback( OpenApp app) {
        super();
        this.app = app;
    }
}
