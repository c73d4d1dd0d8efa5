// Stand-in for Google Mobile Ads (not served here): its small checks and log helpers, as the app names
// them (d.h.b.b.d.k).
package d.h.b.b.d;

import android.util.Log;

public class k {
    private static final String TAG = "Ads";

    /** Throws NullPointerException with the message when the object is null. */
    public static void i(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void C2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void G2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
