/*
 * Stand-in for Facebook Audience Network's AdError (com.facebook.ads), an ad service that is not
 * rebuilt: why an ad did not load.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
