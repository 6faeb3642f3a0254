/*
 * Turns a received broadcast into a system notification. onReceive pulls title, message and id
 * from the intent's "data" bundle and passes them to sendNotification. When an id is present,
 * sendNotification opens a detail screen for it, and otherwise it opens the main screen. Sound and
 * vibration are added only when the matching flags in the shared InitClass session are set.
 */
package com.belvarel.mapmaster.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.belvarel.mapmaster.Detail3DInvite;
import com.belvarel.mapmaster.InitClass;
import com.belvarel.mapmaster.MainActivity;
import com.belvarel.mapmaster.R;
import com.lanrario.lib.SessionManager;

import java.util.Date;

public class ReceiverCallPush extends BroadcastReceiver {

    private Context context;

    private final String PREF_SETTINGS = "setting";
    private final String PREF_SETTING_SOUND = "sound";
    private final String PREF_SETTING_VIBERATE = "viberate";

    private SessionManager sessionManager;
    private Cursor cursor;

    private static final String TAG = "MyGcmListener";
    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        sessionManager = InitClass.session;
        Bundle b = intent.getBundleExtra("data");

        String title = b.getString("title");
        String message = b.getString("message");
        String msg_id = b.getString("id");

        sendNotification(msg_id, title, message);




    }

    private void sendNotification(String id, String title, String message) {
        Intent intent;

        if (id != null) {
            intent = new Intent(context, Detail3DInvite.class);
            // Appending the current time makes each URI unique, so pushes for the same id yield
            // separate intents rather than one reused PendingIntent.
            intent.setData(Uri.parse("http://skins.example/app/classes/skins/" + id + "/" + new Date().getTime()));

        } else {
            intent = new Intent(context, MainActivity.class);

        }

        // If the target activity is already in the task, the activities above it are finished and
        // it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if(sessionManager.getBoolean(PREF_SETTING_VIBERATE)){
            // The pattern is in milliseconds and alternates wait and vibrate, starting with a
            // one-second wait, which gives two one-second buzzes.
            notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }

        if(sessionManager.getBoolean(PREF_SETTING_SOUND)){
            notificationBuilder.setSound(defaultSoundUri);
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed ID of 0 means each new push replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
