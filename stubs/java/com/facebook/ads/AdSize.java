/*
 * Stand-in for Facebook Audience Network's AdSize (com.facebook.ads), an ad service that is not
 * rebuilt: the banner size BaseActivity asks for (height in dp).
 */
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
