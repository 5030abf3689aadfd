/*
 * Lists the non-empty files of the "WhatsApp/Media/.Statuses/" folder under a chosen storage root
 * and tags each one as image or not by its name. getFiles builds the folder path from
 * getExternalSdCardPath. That method prefers a writable card mount under /mnt/ and otherwise uses
 * the primary external storage directory.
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

public class WhatsAppStory {

    private String folderPath = "WhatsApp/Media/.Statuses/";

    public List<StatusState> getFiles() {


        List<StatusState> arrayList = new ArrayList<StatusState>();
        Helper.d(getExternalSdCardPath() + "/" + folderPath);
        File[] listFile;
        File folder = new File(getExternalSdCardPath() + "/" + folderPath);

        listFile = folder.listFiles();
        // listFiles returns null when the folder is missing or is not a directory, and this case
        // yields an empty list.
        if (listFile == null) {
            return arrayList;
        }
        for (File f : listFile) {
            // Zero-length files are skipped.
            if (f.length() > 0) {
                // The match is a substring test, not an ending check, so "clip.jpg.mp4" is flagged
                // as an image. Only the listed letter cases match, so "photo.Jpg" is not.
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
     * Candidates are checked in list order, and a later one that passes replaces an earlier one.
     * If both /mnt/ext_sd and /mnt/extSdCard pass, /mnt/extSdCard is returned.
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
                // A candidate counts only if a timestamped test directory can actually be created
                // in it, and that directory is deleted right away. On failure the previous passing
                // candidate, or null, is restored.
                if (testFile.mkdirs()) {
                    testFile.delete();
                } else {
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
