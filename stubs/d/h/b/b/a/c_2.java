// Stand-in for Google Mobile Ads (not served here): AdListener, as the app names it (d.h.b.b.a.c_2).
package d.h.b.b.a;

public abstract class c_2 {
    /** An ad failed to load. */
    public void c(m error) {
    }

    /** An ad loaded. */
    public void e() {
    }
}
