// Stand-in for Google Mobile Ads (not served here): AdSize; only BANNER (320x50 dp) is used.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
