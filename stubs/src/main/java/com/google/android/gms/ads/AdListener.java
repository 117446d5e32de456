// Stand-in for the Google Mobile Ads AdListener, which is not served here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {}

    public void onAdClosed() {}

    public void onAdLoaded() {}
}
