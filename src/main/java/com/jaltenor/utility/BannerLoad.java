package com.jaltenor.utility;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Requests an AdMob banner into the given view; the view is shown only once an ad has loaded.
 */
public class BannerLoad {

    private AdView adView;
    private Context context;

    public BannerLoad(AdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }

    public void getRequest() {
        AdRequest request = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The view keeps whatever visibility the layout gave it.
                Helper.d("Banner failed to load : " + errorCode);
            }
        });
        adView.loadAd(request);
    }
}
