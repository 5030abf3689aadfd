/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), an ad service that is
 * not rebuilt. Written from this project's caller (BannerLoad); override what is needed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
