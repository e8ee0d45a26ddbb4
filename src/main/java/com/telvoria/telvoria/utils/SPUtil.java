/*
 * Reads and writes string and boolean values in one private preferences file named by NAME, and
 * looks the file up again on every call.
 */
package com.telvoria.telvoria.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences: the stored login (email, password, uid, token) and settings.
 */
public class SPUtil {
    private static final String NAME = "telvoria";

    private static SharedPreferences sp(Context context) {
        // Using the application context makes every caller, activity or service, reach the same
        // file.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; a get right afterwards already sees the new
        // value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
