/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves. Written from this
 * project's callers only: they initialize it and then download through the com.androidnetworking
 * stand-in, so this only holds the context and the configuration it is given.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {

    private static Context context;
    private static PRDownloaderConfig config;

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.context = context.getApplicationContext();
        PRDownloader.config = config;
    }
}
