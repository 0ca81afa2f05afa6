// Stand-in for Google's banner AdView: no ad service can be reached here, so it is an empty view
// that keeps the unit id and size it is given and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
