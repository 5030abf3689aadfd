/*
 * Stand-in for Fast Android Networking's DownloadProgressListener
 * (com.androidnetworking.interfaces), which no registry serves. Called on the main thread, and
 * only when the server gave the length: totalBytes is always > 0 (the callers divide by it).
 */
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
