// Stand-in for Google Mobile Ads (not served here): wraps the app's native-ad on-loaded listener
// (d.h.b.b.g.a.w40).
package d.h.b.b.g.a;

import d.h.b.b.a.c0.b_2;

public class w40 {
    final b_2.c_2 a;

    public w40(b_2.c_2 listener) {
        this.a = listener;
    }
}
