/*
 * Runs the receiver end to end. Two alarms are fired through the shared fire helper, and each
 * active notification is printed with its id, channel, title, text and the activity a tap opens.
 * Notifications are then switched off, and a third alarm is shown to post nothing.
 */
package com.evtaza.localnotification;

import static com.evtaza.localnotification.NotificationReceiverTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The host's part: alarms fire at the receiver, and the game switches notifications off and on.
@RunWith(RobolectricTestRunner.class)
public class AlarmExample {

    @Test
    public void run() {
        fire("Daily bonus", "Your free chips are waiting", 1);
        fire("Tournament", "The table opens in 10 minutes", 2);
        for (StatusBarNotification posted : manager().getActiveNotifications()) {
            Notification n = posted.getNotification();
            System.out.println("id " + posted.getId() + ", channel " + n.getChannelId() + ", title \"" + title(n)
                    + "\", text \"" + n.extras.getString(Notification.EXTRA_TEXT) + "\", tap opens "
                    + shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // SetEnable is static, so it is switched back on at the end for whatever runs next. While
        // it is off, fire returns null and the count stays at 2.
        NotificationReceiver.SetEnable(false);
        System.out.println("SetEnable(false), alarm 3: " + (fire("Muted", "Not shown", 3) == null ? "nothing" : "posted")
                + ", " + manager().getActiveNotifications().length + " notifications");
        NotificationReceiver.SetEnable(true);
    }
}
