// Stand-in for Google Mobile Ads (not served here): InterstitialAdLoadCallback, told the outcome of an
// interstitial's load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
