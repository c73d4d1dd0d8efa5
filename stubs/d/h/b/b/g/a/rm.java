// Stand-in for Google Mobile Ads (not served here): maps a request for the loader (d.h.b.b.g.a.rm),
// used as rm.a.a(context, request).
package d.h.b.b.g.a;

import android.content.Context;

public class rm {
    public static final rm a = new rm();

    public bq a(Context context, bq request) {
        return request;
    }
}
