// Stand-in for Google Mobile Ads (not served here): the native-ad loader builder (d.h.b.b.g.a.ho):
// b3 the on-loaded listener, n1 the ad listener, b() the loader. No network: a load answers on the
// main looper with a placeholder native ad that carries no content.
package d.h.b.b.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class ho extends mq {
    private w40 loadedListener;
    private km adListener;

    public void b3(w40 listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void n1(km listener) throws RemoteException {
        this.adListener = listener;
    }

    public lq b() throws RemoteException {
        return new lq(this);
    }

    @Override
    void load(bq request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadedListener != null) {
                    loadedListener.a.a(new v40());
                }
                if (adListener != null) {
                    adListener.a.e();
                }
            }
        });
    }
}
