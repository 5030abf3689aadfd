package com.jaltenor.utility;

import android.os.Environment;

import java.io.File;

/**
 * Files saved under "Video Status/<folderName>" on primary external storage, the folder that
 * ShareIteam and DownloadHelper write.
 */
public class DownloadedMedia {

    private String folderName;

    public DownloadedMedia(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Null when the folder does not exist (or cannot be read).
     */
    public File[] getFilesList() {
        return getPath(folderName).listFiles();
    }

    public File getPath(String folderName) {
        return new File(Environment.getExternalStorageDirectory(), "Video Status/" + folderName);
    }
}
