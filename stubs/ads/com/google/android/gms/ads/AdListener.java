// Stand-in for the ads SDK's AdListener (play-services-ads is not served here): callbacks that
// do nothing unless overridden; the stand-in InterstitialAd never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
