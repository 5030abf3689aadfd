/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves. Written
 * from this project's callers only (ShareIteam, DownloadHelper): file downloads, done by OkHttp.
 * No initialize call is needed.
 */
package com.androidnetworking;

import com.androidnetworking.request.DownloadRequest;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Starts building a plain GET of url, saved as dirPath/fileName. */
    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}
