// Stand-in for Google Mobile Ads (not served here): wraps the app's AdListener for the native-ad
// loader (d.h.b.b.g.a.km).
package d.h.b.b.g.a;

import d.h.b.b.a.c_2;

public class km {
    final c_2 a;

    public km(c_2 listener) {
        this.a = listener;
    }
}
