/*
 * Wraps one SharedPreferences file with typed getters and setters; each setter writes its single
 * value with apply, which updates memory at once and writes to disk in the background.
 */
package com.lansano.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. Missing keys read as false, 0 or the given default.
 */
public class UserPreferences {

    private final SharedPreferences preferences;

    public UserPreferences(Context context) {
        // Package name plus "_preferences" is the file Android uses for the default shared
        // preferences, so both read the same values.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBooleanPreference(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanPreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLongPreference(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void setLongPreference(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getIntPreference(String key) {
        return preferences.getInt(key, 0);
    }

    public void setIntPreference(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
