/*
 * Stand-in for Fast Android Networking's DownloadListener (com.androidnetworking.interfaces), which
 * no registry serves. Exactly one of the two is called, on the main thread.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
