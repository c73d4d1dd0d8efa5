// Stand-in for Google Mobile Ads (not served here): the mediation adapter creator the app's native-ad
// builder takes (d.h.b.b.g.a.t10).
package d.h.b.b.g.a;

public class t10 {
}
