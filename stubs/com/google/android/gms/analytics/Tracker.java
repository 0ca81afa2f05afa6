// Stand-in for Google Analytics' Tracker: keeps the screen name it is given; hits go nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
    }
}
