// Stand-in for the equalizer library (obfuscated d.d.a): its set-up call. Own code written from the
// callers (ApplicationClass.onCreate, SplashScreenActivity.onCreate).
package d.d.a;

import android.content.Context;

public class d_2 {

    /** Sets up the shared equalizer state: the equalizer starts switched on. */
    public static void h(Context context) {
        e_2.b = true;
    }
}
