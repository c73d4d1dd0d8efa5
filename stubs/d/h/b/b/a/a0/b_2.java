// Stand-in for Google Mobile Ads (not served here): the full-screen ad load callback, as the app
// names it (d.h.b.b.a.a0.b_2).
package d.h.b.b.a.a0;

import d.h.b.b.a.m;

public abstract class b_2 {
    /** Loading failed. */
    public void a(m error) {
    }

    /** Loading succeeded with the given ad. */
    public void b(Object ad) {
    }
}
