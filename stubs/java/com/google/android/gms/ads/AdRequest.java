/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), an ad service that is
 * not rebuilt. Written from this project's caller (BannerLoad): an empty request.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code an AdView stand-in reports: the ad service had no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
