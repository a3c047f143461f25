/*
 * Runnable that sets or clears the app's notification delegate, but only when the Binder calling
 * UID equals the app's own UID. On that path it first records "proxy_notification_initialized" in
 * the PreferenceStore, then either names the Google Play services package as delegate or removes
 * it. When the UIDs differ, it only logs an error. The finally block completes the
 * CompletionSignal with null on every path, including an exception, so anything waiting on it is
 * released.
 */
package app.messaging.net;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Binder;
import android.util.Log;

import prefs.PreferenceStore;

import tasks.CompletionSignal;

public final class NotificationDelegateSetup implements Runnable {
    public final Context context;
    public final boolean setDelegate;
    public final CompletionSignal taskCompletionSource;

    public NotificationDelegateSetup(final Context context, final boolean setDelegate, final CompletionSignal taskCompletionSource) {
        this.context = context;
        this.setDelegate = setDelegate;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        try {
            // Binder.getCallingUid gives the UID of the process whose transaction is being
            // handled, or this process's own UID when no incoming call is in progress.
            if (Binder.getCallingUid() == this.context.getApplicationInfo().uid) {
                PreferenceStore.open(this.context).edit().putBoolean("proxy_notification_initialized", true).apply();
                NotificationManager manager = NotificationServices.notificationManager(this.context);
                if (this.setDelegate) {
                    manager.setNotificationDelegate("com.google.android.gms");
                    return;
                } else if ("com.google.android.gms".equals(manager.getNotificationDelegate())) {
                    manager.setNotificationDelegate(null);
                    return;
                } else {
                    return;
                }
            }
            Log.e("FirebaseMessaging", "error configuring notification delegate for package " + this.context.getPackageName());
        } finally {
            this.taskCompletionSource.complete(null);
        }
    }
}
