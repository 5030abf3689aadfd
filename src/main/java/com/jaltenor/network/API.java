/*
 * Declares the Retrofit service: each method becomes an HTTP POST whose relative path resolves
 * against the base URL of the Retrofit instance that built it (RetroClient or RetroMoreApp), and
 * Gson decodes the reply into the declared response type.
 */
package com.jaltenor.network;

import com.jaltenor.pojo.MoreAppResponse;
import com.jaltenor.pojo.ServerResponse;
import com.jaltenor.pojo.cate.CategorieResponse;
import com.jaltenor.pojo.media.MediaResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface API
{
    /**
     * Six distinct int codes, 1 through 6; interface fields are implicitly public static final.
     */
    int DP=1;
    int VIDEO=2;
    int GIF=3;
    int STATUS=4;
    int MEMES=5;
    int FULLSCREEN_VIDEO=6;

    @POST("userMaster.php")
    Call<CategorieResponse> categories(
            @Query("action") String action,
            @Query("deviceId") String deviceId,
            @Query("categoryType") String categoryType);

    @POST("Ads_Apps.json")
    Call<MoreAppResponse> moreApp();

    @POST("userMaster.php")
    Call<MediaResponse> search(
            @QueryMap Map<String, String> params);

    @POST("mediaMaster.php")
    Call<MediaResponse> media(
            @QueryMap Map<String, String> params);

    @POST("mediaMaster.php")
    Call<MediaResponse> getRandomMedia(
            @QueryMap Map<String, String> params);

    @POST("mediaMaster.php")
    Call<ServerResponse> like(
            @QueryMap Map<String, String> params);

    @POST("mediaMaster.php")
    Call<ServerResponse> getLike(
            @QueryMap Map<String, String> params);

    @POST("mediaMaster.php")
    Call<ServerResponse> view(
            @QueryMap Map<String, String> params);

    @POST("mediaMaster.php")
    Call<ServerResponse> mediaDownload(
            @QueryMap Map<String, String> params);

    @POST
    @Streaming
    Call<ResponseBody> downloadFileByUrl(
            @Url String fileUrl
    );


    @POST("userMaster.php")
    Call<ServerResponse> userRegistration(
            @QueryMap Map<String, String> params);


}
