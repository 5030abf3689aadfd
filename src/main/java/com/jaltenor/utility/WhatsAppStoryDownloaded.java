/*
 * Lists the files saved in the "Video Status/WhatsApp Story-Video-VideoStatusForYou" folder under
 * a chosen storage root. It returns them either as a raw array or as a filtered list tagged image
 * or not. Both methods resolve the root through getExternalSdCardPath, which prefers a writable
 * card mount under /mnt/ and falls back to the primary external storage directory.
 */
package com.jaltenor.utility;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class WhatsAppStoryDownloaded {
    private String folderPath = "Video Status/WhatsApp Story-Video-VideoStatusForYou";

    /**
     * Returns listFiles unfiltered, so zero-length files are included, and the result is null when
     * the folder is missing or unreadable.
     */
    public File[] getFilesList() {

        Helper.d(getExternalSdCardPath() + "/" + folderPath);
        File folder = new File(getExternalSdCardPath() + "/" + folderPath);
        return folder.listFiles();
    }

    public List<StatusState> getFiles() {

        List<StatusState> arrayList = new ArrayList<StatusState>();
        Helper.d(getExternalSdCardPath() + "/" + folderPath);
        File[] listFile;
        File folder = new File(getExternalSdCardPath() + "/" + folderPath);

        listFile = folder.listFiles();
        // A null listing becomes an empty list.
        if (listFile == null) {
            return arrayList;
        }
        for (File f : listFile) {
            if (f.length() > 0) {
                // Zero-length files were dropped above. Names are matched by substring and only in
                // the listed letter cases, so "a.jpeg.tmp" counts as an image and "a.Png" does
                // not.
                if (f.getName().contains(".jpg") || f.getName().contains(".JPG") ||
                        f.getName().contains(".jpeg") || f.getName().contains(".JPEG") ||
                        f.getName().contains(".png") || f.getName().contains(".PNG") ||
                        f.getName().contains(".gif") || f.getName().contains(".GIF") ||
                        f.getName().contains(".bmp") || f.getName().contains(".BMP")) {

                    String path = f.getAbsolutePath();
                    arrayList.add(new StatusState(path, true));
                } else {
                    String path = f.getAbsolutePath();
                    arrayList.add(new StatusState(path, false));
                }
            }
        }

        return arrayList;

    }


    /**
     * Each /mnt/ candidate that is a writable directory is tested by creating and then deleting a
     * timestamped directory. The last candidate to pass wins, and if none passes, the primary
     * external storage directory is used.
     */
    private String getExternalSdCardPath() {
        List<String> paths = Arrays.asList("external_sd", "ext_sd", "external", "extSdCard");
        Iterator<String> iter = paths.iterator();
        String sdCardPath = null;

        while (iter.hasNext()) {
            String name = iter.next();
            File dir = new File("/mnt/", name);
            if (dir.isDirectory() && dir.canWrite()) {
                // candidate sd card found, verify it really accepts writes
                String previous = sdCardPath;
                sdCardPath = dir.getAbsolutePath();
                String fileName = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
                File testFile = new File(sdCardPath, "test_" + fileName);
                if (testFile.mkdirs()) {
                    testFile.delete();
                } else {
                    // Restores the earlier passing candidate, or null, when the test directory
                    // cannot be created.
                    sdCardPath = previous;
                }
            }
        }

        File path;
        if (sdCardPath != null) {
            path = new File(sdCardPath);
        } else {
            path = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        }

        return path.getAbsolutePath();
    }
}
