package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the FirebaseAnalytics instance for a context.
 */
public class AnalyticsTracker {


    public FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        // Fetched once, at construction, from the given context.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

}
