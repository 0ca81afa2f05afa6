// Stand-in for Google's banner AdView: no ad service can be reached here, so it is an empty view
// that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    /**
     * Google's AdView is a ViewGroup; this one is a plain View.
     */
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
