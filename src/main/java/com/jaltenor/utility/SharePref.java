/*
 * Static helpers that store and read single string, int and boolean values in the private
 * SharedPreferences file "value". Each call reloads the preferences and a fresh editor into the
 * shared static fields. Writes use commit, which saves synchronously and returns whether it
 * succeeded.
 */
package com.jaltenor.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private static void setPref(Context context) {
        preferences = context.getSharedPreferences("value", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static boolean putString(Context context, String key, String value) {
        setPref(context);
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        setPref(context);
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        setPref(context);
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Missing keys read as "" here, as -1 for ints and as false for booleans. A stored -1 or false
     * therefore cannot be told apart from an absent key.
     */
    public static String getString(Context context, String key) {
        setPref(context);
        return preferences.getString(key, "");
    }

    public static int getInt(Context context, String key) {
        setPref(context);
        return preferences.getInt(key, -1);
    }

    public static boolean getBoolean(Context context, String key) {
        setPref(context);
        return preferences.getBoolean(key, false);
    }

}
