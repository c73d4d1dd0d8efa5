// Stand-in for Google Mobile Ads (not served here): AdRequest and its Builder, as the app names them
// (d.h.b.b.a.f_2, f_2.a).
package d.h.b.b.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
    }
}
