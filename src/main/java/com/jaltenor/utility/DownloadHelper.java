/*
 * Prepares the target folder when constructed. startDownload then fetches url into that folder
 * with an AndroidNetworking download and reports progress in a horizontal ProgressDialog. The
 * result goes to the optional DownloadStatus, and the dialog is dismissed on both completion and
 * error. The constructor sets url, fileName, activity and savePath, which startDownload and its
 * callbacks then read.
 */
package com.jaltenor.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import java.io.File;

/**
 * Saves a file to "Video Status/<folderName>/<fileName>" on primary external storage, the folder
 * that DownloadedMedia lists, with a progress dialog while it runs.
 */
public class DownloadHelper {

    /**
     * Optional; read only when the download finishes or fails.
     */
    private DownloadStatus downloadStatus;
    private Activity activity;
    private String savePath;
    private String url;
    private String fileName;

    public DownloadHelper(String url, String folderName, String fileName, Activity activity) {
        this.url = url;
        this.fileName = fileName;
        this.activity = activity;

        // PRDownloader read and connect timeouts of 60000 ms, one minute each.
        PRDownloader.initialize(activity, PRDownloaderConfig.newBuilder().setReadTimeout(60000).setConnectTimeout(60000).build());
        // The path is relative to the primary external storage root; for example, folderName "x"
        // gives <root>/Video Status/x.
        File folder = new File(Environment.getExternalStorageDirectory(), "Video Status/" + folderName);
        if (!folder.exists()) {
            // mkdirs also creates the parent "Video Status" folder when it is missing.
            folder.mkdirs();
            Helper.d("Created directory");
        } else {
            Helper.d("Already Created directory");
        }
        savePath = folder.getAbsolutePath();
        Helper.d("Save Path : " + savePath);
    }

    public void startDownload() {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Downloading. Please wait...");
        dialog.setIndeterminate(false);
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancelling only closes the dialog; the download keeps running, and the next progress
        // event in onProgress shows the dialog again.
        dialog.setCancelable(true);
        dialog.show();
        Helper.d("url->: " + url);
        AndroidNetworking.download(url, savePath, fileName)
                .setTag("downloadTest")
                .setPriority(Priority.HIGH)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {
                        // Integer percent; for example, 512 bytes of 2048 gives 512 * 100 / 2048 =
                        // 25.
                        dialog.setProgress((int) (bytesDownloaded * 100 / totalBytes));
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Guarded because the user may already have closed the dialog.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Helper.d("Saved : " + savePath + "/" + fileName);
                        if (downloadStatus != null) {
                            downloadStatus.done();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // An error goes either to the listener or to a toast, never both.
                        if (downloadStatus != null) {
                            downloadStatus.error(anError);
                        } else {
                            // Without a listener the caller shows nothing, so the error is shown here.
                            Toast.makeText(activity, "Error :-> " + anError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Set before startDownload; without it the result is only logged, or toasted on error.
     */
    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Download outcome callback: done runs after the file is saved, and error receives the
     * library's ANError.
     */
    public interface DownloadStatus {
        void done();

        void error(ANError error);
    }
}
