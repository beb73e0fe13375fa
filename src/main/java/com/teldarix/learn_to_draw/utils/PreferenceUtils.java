/*
 * Typed getters and setters over the default SharedPreferences. Each call fetches the preferences
 * again from the Context. Each write uses apply, so the new value is in memory at once and saved
 * to disk in the background.
 */
package com.teldarix.learn_to_draw.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, all in the default shared preferences.
 */
public class PreferenceUtils {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The default comes back only when the key is absent. A key stored with another type makes the
     * typed getter throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns before the disk write, yet a getter called right after already sees the
        // new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
