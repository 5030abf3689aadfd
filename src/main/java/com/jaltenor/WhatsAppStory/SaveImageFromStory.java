/*
 * Copies a status file from its path into a folder under external storage, unless
 * WhatsAppStoryDownloaded already lists a file with the same name. The duplicate check runs first
 * and, on a match, notifies the optional DownloadFile listener and returns without copying. The
 * copy keeps the source file name and moves the bytes through a 1024-byte buffer.
 */
package com.jaltenor.WhatsAppStory;

import android.content.Context;
import android.os.Environment;

import com.jaltenor.utility.Helper;
import com.jaltenor.utility.StatusState;
import com.jaltenor.utility.WhatsAppStoryDownloaded;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SaveImageFromStory {
    private DownloadFile checkDownloadFile;
    private Context context;

    public void saveStory(StatusState fileObject) throws IOException {
        // Matching uses the bare file name only, so a different file with the same name counts as
        // already saved.
        if (checkFileName(fileObject.getUrl())) {
            Helper.d("Already download");
            return;
        }
        Helper.d("Download");
        File file = new File(fileObject.getUrl());

        // Empty and nonexistent sources are both skipped without notice, since File.length returns
        // 0 for each.
        if (file.length() > 0) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                String ext = "";
                File directory = new File(Environment.getExternalStorageDirectory(), "Video Status/WhatsApp Story-Video-VideoStatusForYou");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Suffixes are matched as substrings of the name, and the last match in list order
                // wins. For example, "a.jpg.mp4" ends with ext set to ".mp4".
                for (int i = 0; i < getExtension().size(); i++) {
                    if (file.getName().contains(getExtension().get(i))) {
                        ext = getExtension().get(i);
                    }
                }
                Helper.d("File name :-> " + file.getName());
                String localPath = directory.getAbsolutePath() + "/" + file.getName();

                // The output is opened in append mode, so if the target path already exists the
                // new bytes are added after its current content. Both streams are closed however
                // the copy ends.
                try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(localPath, true))) {

                    int size = 1024;
                    int read = 0;
                    byte[] data = new byte[size];

                    // read returns -1 at end of file, and only the count actually read is written.
                    // For example, a 2500-byte file is written as chunks of 1024, 1024 and 452 bytes.
                    while ((read = fileInputStream.read(data)) != -1) {
                        stream.write(data, 0, read);
                    }

                    stream.flush();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Helper.d("Error:-> " + e.getMessage());
                // Passed on, so the caller reports the save as failed.
                throw e;
            }
        }
    }

    /**
     * Suffixes are listed in both lower and upper case for the image types, since matching is
     * case-sensitive.
     */
    private List<String> getExtension() {
        List<String> ext = new ArrayList<>();
        ext.add(".jpeg");
        ext.add(".jpg");
        ext.add(".JPG");
        ext.add(".JPEG");
        ext.add(".png");
        ext.add(".PNG");
        ext.add(".gif");
        ext.add(".GIF");
        ext.add(".bmp");
        ext.add(".BMP");
        ext.add(".mp4");
        ext.add(".3gp");
        return ext;
    }

    private boolean checkFileName(String name) {
        name = (new File(name)).getName();

        // A null listing is treated as nothing saved yet, so the copy goes ahead.
        File[] files = new WhatsAppStoryDownloaded().getFilesList();
        if (files == null)
            return false;

        for (File f : files) {
            if (f.getName().equals(name)) {
                if (checkDownloadFile != null) {
                    checkDownloadFile.alreadyDownload();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Fired by checkFileName when a duplicate name is found. The listener is registered through
     * checkDownloadFile and may be absent.
     */
    public interface DownloadFile {
        void alreadyDownload();
    }

    public void checkDownloadFile(DownloadFile checkDownloadFile) {
        this.checkDownloadFile = checkDownloadFile;
    }
}
