// Stand-in for Google Mobile Ads (not served here): LoadAdError, as the app names it (d.h.b.b.a.m).
package d.h.b.b.a;

public class m extends a {
    public m(int code, String message, String domain) {
        super(code, message, domain);
    }
}
