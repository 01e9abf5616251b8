package com.elredor.ballgame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and sign-in state. MainActivity hands it a Context at start.
 */
public class SharedUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ballgame", Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never set or was cleared.
     */
    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * A null value clears the key.
     */
    public static void putString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
