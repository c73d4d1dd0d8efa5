// Stand-in for Google Mobile Ads (not served here): NativeAd, as the app names it (d.h.b.b.a.c0.b_2).
package d.h.b.b.a.c0;

public abstract class b_2 {
    /** The body text, or null. */
    public abstract String a();

    /** The call-to-action text, or null. */
    public abstract String b();

    /** The headline, or null. */
    public abstract String c();

    /** Hears that a native ad loaded. */
    public interface c_2 {
        void a(b_2 ad);
    }
}
