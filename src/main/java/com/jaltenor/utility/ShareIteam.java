/*
 * Downloads one remote file into a folder under external storage while showing a horizontal
 * progress dialog, then reports the outcome to an optional callback. The constructor fixes the
 * URL, target folder and file name, and creates the folder. startDownload runs the transfer
 * asynchronously through AndroidNetworking, and its listeners update and close the dialog. The
 * callback field is read only when the download finishes or fails, so setPrepareCallBack may be
 * called before or after startDownload, as long as it comes before completion.
 */
package com.jaltenor.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import java.io.File;

public class ShareIteam {

    private PrepareCallBack prepareCallBack;
    private Activity activity;
    private String savePath;
    private String url;
    private String fileName;

    public ShareIteam(String url, String folderName, String fileName, Activity activity) {
        this.url = url;
        this.fileName = fileName;
        this.activity = activity;

        // PRDownloader is initialised with 60-second read and connect timeouts each time an
        // instance is built.
        PRDownloader.initialize(activity, PRDownloaderConfig.newBuilder().setReadTimeout(60000).setConnectTimeout(60000).build());
        File folder = new File(Environment.getExternalStorageDirectory(), "Video Status/" + folderName);
        // The folder path is the external storage root plus "Video Status/<folderName>". savePath
        // is assigned whether or not mkdirs succeeds.
        if (!folder.exists()) {
            folder.mkdirs();
            Helper.d("Created directory");
        } else {
            Helper.d("Already Created directory");
        }
        savePath = folder.getAbsolutePath();
        Helper.d("Save Path : " + savePath);
    }

    public void startDownload() {
        // The dialog is a local that the listeners below capture. Because it is cancelable, the
        // user can close it without stopping the download.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Prepare to share. Please wait...");
        dialog.setIndeterminate(false);
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        dialog.show();
        Helper.d("url->: " + url);
        // Installs a process-wide VM policy built from a fresh builder, which replaces whatever
        // policy was set before. File URI exposure detection is added only on API 18 and above,
        // where that method exists.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        StrictMode.setVmPolicy(builder.build());
        AndroidNetworking.download(url, savePath, fileName)
                .setTag("downloadTest")
                .setPriority(Priority.HIGH)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {
                        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 25.
                        // A totalBytes of zero or less (unknown length) leaves the bar as it is.
                        if (totalBytes > 0) {
                            dialog.setProgress((int) (bytesDownloaded * 100 / totalBytes));
                        }
                        // If the user cancelled the dialog, the next progress event shows it
                        // again.
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Dismissing only while the dialog is showing covers the case where the
                        // user has already closed it.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (prepareCallBack != null) {
                            // The callback receives savePath, which is the folder, so the
                            // downloaded file's full path is savePath followed by fileName.
                            prepareCallBack.success(savePath);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (prepareCallBack != null) {
                            prepareCallBack.fail();
                        }
                        // A short toast with the library's error message is shown in addition to
                        // the fail callback.
                        Toast.makeText(activity, "Error :-> " + anError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void setPrepareCallBack(PrepareCallBack prepareCallBack) {
        this.prepareCallBack = prepareCallBack;
    }

    public interface PrepareCallBack {
        void success(String savePath);

        void fail();
    }
}
