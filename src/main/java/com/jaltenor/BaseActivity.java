/*
 * Attaches ads to screens that extend this activity. A banner is loaded into the subclass-supplied
 * adsView a second after creation, and a second banner type can be placed on demand into a given
 * view's container. A native ad is built into a caller-supplied container once it finishes
 * loading. All views and ads are created here, so every call must run on the UI thread.
 */
package com.jaltenor;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.jaltenor.utility.BannerLoad;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Not read by any of the code in this class.
     */
    protected int page = 0;
    /**
     * Left null here and expected to be assigned by a subclass; onCreate's delayed task only loads
     * a banner when it is non-null.
     */
    protected AdView adsView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The delay matters because a subclass calls super.onCreate before it inflates its layout,
        // so adsView is still null at this point. Waiting 1000 ms gives the subclass time to
        // assign it. If it is still null when the task runs, no banner is ever requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adsView != null) {
                    BannerLoad bannerLoad = new BannerLoad(adsView, getApplicationContext());
                    bannerLoad.getRequest();
                }

            }
        }, 1000);
    }

    /**
     * The passed view must contain adViewContainer. The container is made visible, and a
     * fixed-height banner (BANNER_HEIGHT_50) is added before loading. Each call adds another
     * banner to the same container.
     */
    public void fbBanner(View view) {

        RelativeLayout adContainer = view.findViewById(R.id.adViewContainer);

        adContainer.setVisibility(View.VISIBLE);

        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(BaseActivity.this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Only the load request is started here. All the UI work happens later, inside onAdLoaded.
     */
    protected void nativeAds(final LinearLayoutCompat nativeAdContainer) {
        final NativeAd nativeAd = new NativeAd(getApplicationContext(), getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // On failure the message is logged and nothing is added, so the container keeps
                // whatever it already held.
                Log.e("nativerror", "" + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // This ignores callbacks for any ad other than the one created here.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Clears any earlier view registration so the registration at the end of this
                // method is the only one.
                nativeAd.unregisterView();

                // The view is inflated with attachToRoot false so the container's layout params
                // are applied, then it is added explicitly. Every load appends a new child.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                // Index 0 makes the AdChoices view the first child of its container.
                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE, so the button still keeps its space in the layout.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and the call-to-action button are handed over as clickable. Body
                // and social-context text stay non-clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

}
