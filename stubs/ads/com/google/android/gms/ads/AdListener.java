// Stand-in for the Google Mobile Ads SDK: the callback that an interstitial calls once loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
