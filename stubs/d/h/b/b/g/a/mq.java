// Stand-in for Google Mobile Ads (not served here): the loader the app falls back on when building
// fails (d.h.b.b.g.a.mq); it loads nothing.
package d.h.b.b.g.a;

public class mq {
    void load(bq request) {
    }
}
