// Stand-in for Google Mobile Ads (not served here): FullScreenContentCallback, as the app names it
// (d.h.b.b.a.l).
package d.h.b.b.a;

public abstract class l {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a error) {
    }

    /** An impression was recorded. */
    public void c() {
    }

    /** The ad was shown. */
    public void d() {
    }
}
