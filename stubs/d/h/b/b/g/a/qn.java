// Stand-in for Google Mobile Ads (not served here): holder of the client API, read by the app as
// qn.f.b (d.h.b.b.g.a.qn).
package d.h.b.b.g.a;

public class qn {
    public static final qn f = new qn();

    public final on b = new on();
}
