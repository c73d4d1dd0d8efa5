// Stand-in for Google Mobile Ads (not served here): the request builder data the app fills
// (d.h.b.b.g.a.aq); d is the test-device list.
package d.h.b.b.g.a;

import java.util.ArrayList;
import java.util.List;

public class aq {
    public final List<String> d = new ArrayList<>();
}
