package com.renleria.puzzles.owls;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: holds the one analytics tracker that the screens report to.
 */
public class AnalyticsApplication extends Application {

    private Tracker mTracker;

    // The tracker is made on first use and kept for the life of the application.
    synchronized public Tracker getDefaultTracker() {
        // Null until the first call; synchronized, so screens asking at the same moment still
        // share one tracker.
        if (mTracker == null) {
            // Built from the tracking_id string resource and reused by every later call.
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.tracking_id));
        }
        return mTracker;
    }
}
