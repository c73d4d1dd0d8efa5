// Stand-in for Google Mobile Ads (not served here): InterstitialAd, as the app names it
// (d.h.b.b.a.a0.a). No network: a load answers on the main looper with a placeholder ad.
package d.h.b.b.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.h.b.b.a.f_2;
import d.h.b.b.a.l;

public class a {
    private l callback;

    /** Loads an interstitial; the callback gets it on the main looper. */
    public static void a(Context context, String adUnitId, f_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new a());
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void b(l callback) {
        this.callback = callback;
    }

    /** Shows the ad: its callback hears shown, impression, then dismissed. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.d();
            callback.c();
            callback.a();
        }
    }
}
