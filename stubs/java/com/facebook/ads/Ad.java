/*
 * Stand-in for Facebook Audience Network's Ad (com.facebook.ads), an ad service that is not
 * rebuilt: what a NativeAdListener callback is about.
 */
package com.facebook.ads;

public interface Ad {
}
