/*
 * Exercises the push path under Robolectric: each test stores the vibration and sound settings,
 * broadcasts a push bundle, lets the main looper deliver it, then inspects the posted notification
 * and the intent behind its tap. An id routes the tap to Detail3DInvite on a skin page whose
 * WebView loads that URL, while no id routes it to MainActivity, here with both settings off.
 */
package com.belvarel.mapmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push broadcast reaches ReceiverCallPush through the manifest and posts a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification push(String id, boolean settingsOn) {
        // commit writes synchronously, so the receiver sees these values when it runs; the keys
        // are used as spelled here.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("viberate", settingsOn).putBoolean("sound", settingsOn).commit();
        Bundle data = new Bundle();
        data.putString("title", "New skin");
        data.putString("message", "Try it");
        data.putString("id", id);
        // The fields travel as one Bundle under the extra "data".
        app.sendBroadcast(new Intent("com.belvarel.mapmaster.PUSH").putExtra("data", data));
        // The broadcast is only queued; idling the main looper runs the receiver before the
        // notification is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver is expected to post under notification id 0.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("New skin", shadowOf(notification).getContentTitle().toString());
        assertEquals("Try it", shadowOf(notification).getContentText().toString());
        return notification;
    }

    @Test
    public void pushWithIdOpensTheSkinPageWithVibrationAndSound() {
        Notification notification = push("42", true);
        assertNotNull(notification.vibrate);
        assertNotNull(notification.sound);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Detail3DInvite.class.getName(), open.getComponent().getClassName());
        // Only the prefix up to the id is fixed; the full URL is printed if the check fails.
        assertTrue(open.getDataString(), open.getDataString().startsWith("http://skins.example/app/classes/skins/42/"));

        Detail3DInvite page = Robolectric.buildActivity(Detail3DInvite.class, open).setup().get();
        // The page's WebView is taken as the first child of its content frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(open.getDataString(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pushWithoutIdOpensMainActivityQuietlyWhenSettingsAreOff() {
        Notification notification = push(null, false);
        assertNull(notification.vibrate);
        assertNull(notification.sound);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
