/*
 * Static helpers for debug logging under one tag, a connectivity check, the device's Android id,
 * logging of a Retrofit call's URL and error, a like request, and file deletion. like builds a
 * form map from the item, the category type and androidId, then sends it asynchronously through
 * RetroClient's API. Its callbacks report the outcome only through printUrl, printUrlError and d.
 * The class holds no state beyond the constant tag, so the methods need no call order.
 */
package com.jaltenor.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.ServerResponse;
import com.jaltenor.pojo.media.MediaDataItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Helper {

    /**
     * Every log line in this class goes through d, so filtering logcat on this tag shows all of
     * them.
     */
    private static final String TAG = "VideoStatus";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    /**
     * True only when there is an active network and it is connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's Settings.Secure.ANDROID_ID; null when the device has none.
     */
    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void printUrl(Call call) {
        d("Url : " + call.request().url());
    }

    public static void printUrlError(Call call, Throwable t) {
        d("Url : " + call.request().url());
        d("Error : " + t.getMessage());
    }

    /**
     * Sends the item's current isLike for the device; the result is only logged.
     */
    public static void like(MediaDataItem item, String categoryType, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "mediaLike");
        // The flag is sent as the item holds it at call time, so a caller toggling a like must
        // update the item before calling.
        map.put("isLike", item.getIsLike() + "");
        map.put("mediaId", item.getId() + "");
        map.put("categoryType", categoryType + "");
        // Concatenating with an empty string turns a null id into the text "null", so the key is
        // always present in the map.
        map.put("deviceId", androidId(context) + "");

        Call<ServerResponse> call = RetroClient.getApi(context).like(map);
        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                printUrl(call);
                // A non-2xx status and a 2xx with no body both end in the same "Response is false"
                // log line.
                if (response.isSuccessful() && response.body() != null) {
                    d("Message : " + response.body().getMessage());
                } else {
                    d("Response is false");
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                printUrlError(call, t);
            }
        });
    }

    /**
     * Deletes the file at path; true when it was deleted.
     */
    public static boolean delete(String path) {
        File file = new File(path);
        // The && short-circuits, so delete is tried only on an existing file, and a missing path
        // returns false without touching the disk.
        boolean deleted = file.exists() && file.delete();
        d("Delete " + path + " : " + deleted);
        return deleted;
    }
}
