// Stand-in for the SessionManager of the com.lanrario.lib library, which no registry serves:
// the saved settings, read from the app's default SharedPreferences.
package com.lanrario.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManager {

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** A setting that was never saved reads as false. */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
