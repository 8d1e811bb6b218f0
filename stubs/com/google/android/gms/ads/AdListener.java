// Stand-in for Google Mobile Ads: the ad callbacks, all empty. The stand-in ads never call them,
// since no ad is ever loaded or shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
