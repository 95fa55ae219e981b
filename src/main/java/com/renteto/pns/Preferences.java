package com.renteto.pns;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings (alias, locale, push enabled), kept in their own SharedPreferences file.
 */
class Preferences {

    private static final String PREFERENCES_NAME = "com.renteto.pns";

    private final SharedPreferences sharedPreferences;

    Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    void save(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    String get(String key) {
        return sharedPreferences.getString(key, null);
    }

    void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    void saveBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }
}
