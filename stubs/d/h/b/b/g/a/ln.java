// Stand-in for Google Mobile Ads (not served here): makes the native-ad loader builder
// (d.h.b.b.g.a.ln), as in new ln(api, context, adUnitId, adapterCreator).d(context, false).
package d.h.b.b.g.a;

import android.content.Context;

public class ln {
    public ln(on clientApi, Context context, String adUnitId, t10 adapterCreator) {
    }

    public ho d(Context context, boolean unused) {
        return new ho();
    }
}
