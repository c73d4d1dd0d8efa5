// Stand-in for Google Mobile Ads (not served here): AdLoader, as the app names it (d.h.b.b.a.e_2).
package d.h.b.b.a;

import android.content.Context;

import d.h.b.b.g.a.lq;
import d.h.b.b.g.a.rm;

public class e_2 {
    /** Turns a request into what the loader takes. */
    public final rm a;
    public final Context b;
    /** The loader. */
    public final lq c;

    public e_2(Context context, lq loader, rm requestMapper) {
        this.b = context;
        this.c = loader;
        this.a = requestMapper;
    }
}
