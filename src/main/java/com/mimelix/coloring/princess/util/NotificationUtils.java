/*
 * Removes every notification this app has posted, through the system NotificationManager's
 * cancelAll.
 */
package com.mimelix.coloring.princess.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
