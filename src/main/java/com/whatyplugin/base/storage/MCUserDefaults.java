/*
 * Wraps a private SharedPreferences file picked by name; each getUserDefaults call makes a new
 * wrapper over it.
 */
package com.whatyplugin.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class MCUserDefaults {
    private final SharedPreferences preferences;

    private MCUserDefaults(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static MCUserDefaults getUserDefaults(Context context, String fileName) {
        return new MCUserDefaults(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        // Absent keys give an empty string rather than null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply saves in the background, yet reads in this process see the value at once.
        preferences.edit().putString(key, value).apply();
    }
}
