/*
 * Stand-in for Facebook Audience Network's NativeAdListener (com.facebook.ads), an ad service that
 * is not rebuilt. The methods are those BaseActivity implements; the NativeAd stand-in only ever
 * calls onError.
 */
package com.facebook.ads;

public interface NativeAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
