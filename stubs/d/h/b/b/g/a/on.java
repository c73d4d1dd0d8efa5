// Stand-in for Google Mobile Ads (not served here): the client API object the app's native-ad builder
// takes (d.h.b.b.g.a.on).
package d.h.b.b.g.a;

public class on {
}
