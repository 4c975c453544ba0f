/*
 * Stores string values under string keys in a private SharedPreferences file named SessionStorage,
 * with get, set, remove-one and clear-all operations.
 */
package com.valsafen.android.core.player.env;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value string storage backed by SharedPreferences, in the manner of the web sessionStorage.
 */
public class SessionStorage {

    private static final String TAG = SessionStorage.class.getSimpleName();
    private static final String SESSION_STORAGE_PREF_NAME = "SessionStorage";
    private final SharedPreferences sharedPreferences;

    public SessionStorage(Application application) {
        this.sharedPreferences = application.getSharedPreferences(SESSION_STORAGE_PREF_NAME, Context.MODE_PRIVATE);
    }

    public void clearAll() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously on the calling thread, so the change is on disk when the
        // method returns; the same holds for clearProperty and setProperty.
        editor.commit();
    }

    public void clearProperty(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public String getProperty(String key) {
        // Returns null for a key that was never set or has been cleared.
        return sharedPreferences.getString(key, null);
    }

    public void setProperty(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
