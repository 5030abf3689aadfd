/*
 * Builds a new Gson and Retrofit-backed API on every call, rooted at the main media API path on
 * the host named by the media.server system property or a built-in default.
 */
package com.jaltenor.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient
{
    public static API getApi(Context context)
    {
        // Lenient parsing accepts malformed JSON, and serializeNulls writes null fields out
        // instead of skipping them.
        Gson gson = new GsonBuilder()
                .setLenient()
                .disableHtmlEscaping()
                .serializeNulls()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("media.server", "https://media.example") + "/newAppsmedia/api/").addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

        return retrofit.create(API.class);
    }
}
