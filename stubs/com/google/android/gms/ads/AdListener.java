// Stand-in for Google Mobile Ads (not served here): AdListener, told whether a banner or native ad loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
