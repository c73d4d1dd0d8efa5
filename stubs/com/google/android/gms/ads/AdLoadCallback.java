// Stand-in for Google Mobile Ads (not served here): AdLoadCallback, told the outcome of a full-screen
// ad's load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
