// Stand-in for Google Mobile Ads (not served here): a built ad request (d.h.b.b.g.a.bq).
package d.h.b.b.g.a;

public class bq {
    public bq(aq data) {
    }
}
