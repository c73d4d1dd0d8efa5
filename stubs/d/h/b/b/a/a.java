// Stand-in for Google Mobile Ads (not served here): AdError, as the app names it (d.h.b.b.a.a).
package d.h.b.b.a;

public class a {
    /** The error code. */
    public final int a;
    /** The message. */
    public final String b;
    /** The domain. */
    public final String c;

    public a(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }
}
