/*
 * Gives subclasses access to one private SharedPreferences file, through a shared reader and a new
 * editor on each call.
 */
package com.vallavex.datastore.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one SharedPreferences file of the application.
 */
public class PreferenceUtils {
    private static final String PREF_FILE = "datastore_prefs";
    private final SharedPreferences mSharedPreferences;

    public PreferenceUtils(Context context) {
        // The application context is used so that holding this object does not keep an activity
        // alive.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    protected SharedPreferences getSharedPreference() {
        return mSharedPreferences;
    }

    protected SharedPreferences.Editor getPrefEditor() {
        // Each call returns a new editor, and writes made through it take effect only on apply or
        // commit.
        return mSharedPreferences.edit();
    }
}
