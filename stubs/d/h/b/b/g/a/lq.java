// Stand-in for Google Mobile Ads (not served here): the ad loader an AdLoader holds (d.h.b.b.g.a.lq);
// W(request) starts a load.
package d.h.b.b.g.a;

import android.os.RemoteException;

public class lq {
    private final mq loader;

    public lq(mq loader) {
        this.loader = loader;
    }

    public void W(bq request) throws RemoteException {
        loader.load(request);
    }
}
