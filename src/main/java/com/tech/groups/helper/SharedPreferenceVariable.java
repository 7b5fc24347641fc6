/*
 * Reads a string from the app's default shared preferences, giving an empty string when the key is
 * absent.
 */
package com.tech.groups.helper;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferenceVariable {

    public static String loadSavedPreferences(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
