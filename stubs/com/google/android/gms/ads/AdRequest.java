// Stand-in for Google Mobile Ads (not served here): AdRequest and its Builder. No network: a request
// carries nothing the stand-in's loads read.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
