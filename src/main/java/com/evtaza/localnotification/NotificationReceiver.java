/*
 * Posts a local notification when a broadcast arrives, unless a static switch has turned that off.
 * onReceive reads the title, message and request code from the intent extras, builds a pending
 * intent that opens the app's launch activity, and posts a notification on the "WBT-local"
 * channel. On Android O and later it creates that channel first. The switch is one static flag
 * shared by every instance of this receiver in the process.
 */
package com.evtaza.localnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver {

    // When false, received alarms are ignored and no notification is shown.
    private static boolean m_bEnable = true;

    /**
     * Applies to every later onReceive in this process; the flag is not stored, so it is true
     * again after the process restarts.
     */
    public static void SetEnable(boolean enable) {
        m_bEnable = enable;
        Log.d("UnityPlugin", "SetEnable(), to " + enable);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!m_bEnable) {
            Log.d("UnityPlugin", "!NotificationReceiver.m_bEnable");

            return;
        }

        String message = intent.getStringExtra("MESSAGE");
        String title = intent.getStringExtra("TITLE");
        // A missing extra gives 0, so all such broadcasts share notification id 0 and replace one
        // another.
        int requestCode = intent.getIntExtra("REQUEST_CODE", 0);

        Intent aIntent = null;

        // 0. Get package manager
        PackageManager oPackageManager = context.getPackageManager();

        // 1. Get package name
        String strPackageName = context.getPackageName();

        // 2-1. Get intent for run app
        aIntent = oPackageManager.getLaunchIntentForPackage(strPackageName);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one pending
        // intent, updated to the newest launch intent.
        var oPendingIntent = PendingIntent.getActivity(context, 0, aIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 3. Get Large icon
        try {
            ApplicationInfo appInfo = oPackageManager.getApplicationInfo(strPackageName, PackageManager.GET_META_DATA);
            BitmapFactory.decodeResource(context.getResources(), appInfo.icon);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the app's own package info cannot be found, no notification is posted.
            return;
        }

        NotificationCompat.Builder oBuilder = new NotificationCompat.Builder(context, "WBT-local");

        NotificationManager oManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(null == oManager) {
            Log.d("UnityPlugin", "null == NotificationManager");

            return;
        }

        // Channels exist only from API 26, and a channel must exist before a notification can be
        // posted to it on those versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel oChannel = new NotificationChannel("WBT-local", "WBT-local", NotificationManager.IMPORTANCE_HIGH);
            oChannel.enableLights(true);
            oChannel.setLightColor(Color.WHITE);
            oChannel.enableVibration(true);

            oManager.createNotificationChannel(oChannel);
        }

        // 2-2. Set the intent
        oBuilder.setContentIntent(oPendingIntent);
        oBuilder.setTicker("");

        oBuilder.setContentTitle(title);
        oBuilder.setContentText(message);
        oBuilder.setColor(Color.parseColor("#0C1E7D"));
        // getIdentifier returns 0 when the app has no drawable named notification_icon.
        oBuilder.setSmallIcon(context.getResources().getIdentifier( "notification_icon", "drawable", context.getPackageName()));

        oBuilder.setWhen(System.currentTimeMillis());

        oBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        oBuilder.setAutoCancel(true);

        // The request code is the notification id, so a later broadcast with the same code
        // replaces the shown notification instead of adding another.
        oManager.notify(requestCode, oBuilder.build());
    }

}
