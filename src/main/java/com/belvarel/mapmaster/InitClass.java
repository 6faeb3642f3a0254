package com.belvarel.mapmaster;

import android.app.Application;
import android.util.Log;

import com.belvarel.mapmaster.database.BaseModel;
import com.lanrario.lib.SessionManager;

/**
 * The application: holds the chosen theme number and the saved settings, and opens the database.
 */
public class InitClass extends Application {

    // Theme number for GetTheme; 0 gives the yellow theme.
    public static int theme;
    public static SessionManager session;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new SessionManager(this);
        BaseModel.setup(this);
    }

    /**
     * Records a screen or action view. No analytics service is linked, so the view is logged.
     */
    public static void trackView(String screenName) {
        Log.i("InitClass", "trackView: " + screenName);
    }
}
