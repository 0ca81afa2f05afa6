// Stand-in for Firebase Analytics: events are taken and go nowhere (no analytics service here).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }

    /**
     * A new instance each call, unlike Firebase's single instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
    }
}
