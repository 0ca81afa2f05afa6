// Stand-in for Google's AdSize: only the smart banner size the game asks for.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
