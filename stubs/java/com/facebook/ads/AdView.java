/*
 * Stand-in for Facebook Audience Network's banner AdView (com.facebook.ads), an ad service that is
 * not rebuilt: an empty layout that stays empty after loadAd.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad ever loads, so the banner shows nothing. */
    public void loadAd() {
    }
}
