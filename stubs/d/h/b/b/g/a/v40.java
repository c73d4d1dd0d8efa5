// Stand-in for Google Mobile Ads (not served here): the native ad every load hands out
// (d.h.b.b.g.a.v40). A placeholder: no headline, body, call to action or icon.
package d.h.b.b.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import d.h.b.b.a.c0.b_2;

public class v40 extends b_2 {
    /** The ad's engine; o() destroys the ad. */
    public final Engine a = new Engine();
    /** The icon, or null. */
    public Icon c;

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    public static class Engine {
        public void o() throws RemoteException {
        }
    }

    public static class Icon {
        public Drawable b;
    }
}
