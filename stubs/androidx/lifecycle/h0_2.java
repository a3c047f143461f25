// Stands in for the lifecycle library's notification-delegate helper (API 29+ calls).
package androidx.lifecycle;

import android.app.NotificationManager;

public abstract class h0_2 {
    public static void m(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void w(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
