/*
 * Looks up the platform NotificationManager for a context through the typed system-service call,
 * with no caching.
 */
package app.messaging.net;

import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationServices {
    public static NotificationManager notificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}
