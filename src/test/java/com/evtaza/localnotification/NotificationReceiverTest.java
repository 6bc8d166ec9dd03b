/*
 * Tests the receiver by delivering alarm intents as explicit broadcasts and reading back what the
 * shadowed NotificationManager holds. The static helpers fire, manager and title are shared with
 * the example runner. fire lets the main looper handle the broadcast and looks the notification up
 * by its request code.
 */
package com.evtaza.localnotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    static NotificationManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    // Fires an alarm as AlarmManager delivers it, an explicit broadcast; gives what it posted.
    static Notification fire(String title, String message, Integer requestCode) {
        Context context = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(context, NotificationReceiver.class).putExtra("TITLE", title).putExtra("MESSAGE", message);
        // When the code is null the extra is left out, so the receiver sees no REQUEST_CODE, and
        // the lookup below uses id 0.
        if (requestCode != null) alarm.putExtra("REQUEST_CODE", requestCode);
        context.sendBroadcast(alarm);
        // The broadcast is handled on the main looper, so the looper must run before the lookup or
        // nothing is found.
        ShadowLooper.idleMainLooper();
        // This gives null when no notification has that id, which is how a muted receiver shows up
        // in the tests.
        return shadowOf(manager()).getNotification(requestCode == null ? 0 : requestCode);
    }

    static String title(Notification n) {
        return n.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void alarmBecomesNotification() {
        Notification n = fire("Daily bonus", "Chips are waiting", 7);
        assertNotNull(manager().getNotificationChannel("WBT-local"));
        assertEquals("WBT-local", n.getChannelId());
        assertEquals("Daily bonus", title(n));
        assertEquals("Chips are waiting", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0xFF0C1E7D, n.color);
        Context context = RuntimeEnvironment.getApplication();
        // getIdentifier gives 0 for a missing resource, so the check below keeps the icon test
        // from passing as 0 equals 0.
        int icon = context.getResources().getIdentifier("notification_icon", "drawable", context.getPackageName());
        assertNotEquals(0, icon);
        assertEquals(icon, n.getSmallIcon().getResId());
        assertEquals("com.unity3d.player.UnityPlayerActivity",
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotEquals(0, n.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void setEnableSwitchesNotificationsOffAndOn() {
        // SetEnable is static state that outlives the test, so it is restored in finally even if
        // the assertion fails.
        NotificationReceiver.SetEnable(false);
        try {
            assertNull(fire("Off", "Not posted", 3));
        } finally {
            NotificationReceiver.SetEnable(true);
        }
        assertNotNull(fire("On", "Posted", 3));
    }

    @Test
    public void sameRequestCodeReplacesAndMissingCodeIsZero() {
        fire("First", "One", 5);
        fire("Second", "Two", 5);
        // Both alarms used id 5, so the second replaced the first, leaving one notification titled
        // "Second".
        assertEquals(1, shadowOf(manager()).size());
        assertEquals("Second", title(shadowOf(manager()).getNotification(5)));
        assertEquals("No code", title(fire("No code", "Zero", null)));
    }
}
