/*
 * Stand-in for Fast Android Networking's download request (com.androidnetworking), which no
 * registry serves. Written from this project's callers only. startDownload sends a plain GET with
 * OkHttp on OkHttp's own threads, streams the body into a temporary file next to the target
 * (creating the folder), then renames it to dirPath/fileName. Progress, then onDownloadComplete or
 * onError(ANError), are posted to the main thread. Progress is reported only when the response
 * has a length, and only when the whole percentage changes. The priority is accepted and not
 * used; the tag is kept with the request.
 */
package com.androidnetworking.request;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {

    private static OkHttpClient client;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Object tag;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private DownloadProgressListener progressListener;

    private DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.tag = builder.tag;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public DownloadRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).get().build();
        } catch (RuntimeException e) { // null or malformed URL
            fail(listener, new ANError("Bad download URL: " + url, e));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new ANError("Download failed: " + e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response);
                } catch (ANError e) {
                    fail(listener, e);
                    return;
                } catch (IOException | RuntimeException e) {
                    fail(listener, new ANError("Download failed: " + e, e));
                    return;
                } finally {
                    response.close();
                }
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadComplete();
                    }
                });
            }
        });
    }

    /** Runs on an OkHttp thread: writes the body to a temporary file, then renames it. */
    private void save(Response response) throws IOException, ANError {
        if (!response.isSuccessful()) {
            throw new ANError("HTTP " + response.code() + " " + response.message() + " for " + url);
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new ANError("Cannot create folder " + dir);
        }
        File target = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        ResponseBody body = response.body();
        if (body == null) {
            throw new ANError("Empty response for " + url);
        }
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        progress(done, total);
                    }
                }
            }
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        if (target.exists() && !target.delete()) {
            part.delete();
            throw new ANError("Cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            part.delete();
            throw new ANError("Cannot rename " + part + " to " + target);
        }
    }

    private void progress(final long done, final long total) {
        final DownloadProgressListener listener = progressListener;
        if (listener == null) {
            return;
        }
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(done, total);
            }
        });
    }

    private void fail(final DownloadListener listener, final ANError error) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    public static class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Accepted and not used: the stand-in runs every request alike. */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
