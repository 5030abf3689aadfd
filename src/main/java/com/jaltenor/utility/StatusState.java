package com.jaltenor.utility;

import java.io.Serializable;

/**
 * One story file: its absolute path and whether it is an image (otherwise a video).
 */
public class StatusState implements Serializable {

    private String url;
    private boolean hasImage;

    public StatusState(String url, boolean hasImage) {
        this.url = url;
        this.hasImage = hasImage;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasImage() {
        return hasImage;
    }
}
