/*
 * Same construction as RetroClient but rooted at the more-apps path, so relative names such as the
 * one used by moreApp resolve under it; each call creates fresh Gson and Retrofit objects.
 */
package com.jaltenor.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroMoreApp
{
    public static API getApi(Context context)
    {
        Gson gson = new GsonBuilder()
                .setLenient()
                .disableHtmlEscaping()
                .serializeNulls()
                .create();

        // The base URL ends with a slash, which Retrofit requires before relative paths can be
        // appended.
        Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("media.server", "http://media.example") + "/apps/More_Apps_Creative/").addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

        return retrofit.create(API.class);
    }
}
