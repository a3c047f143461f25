/*
 * Checks messaging setup on Android. It covers setting and clearing the notification delegate,
 * storing preference flags, caching permission answers, and registering writers by class.
 */
package app.messaging.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferenceStore;
import records.*;
import tasks.CompletionSignal;

@RunWith(RobolectricTestRunner.class)
public class MessagingSetupTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setsAndClearsDelegate() {
        NotificationManager nm = NotificationServices.notificationManager(app);
        CompletionSignal signal = new CompletionSignal();
        // run with true sets the delegate, completes the signal and stores the initialized flag.
        new NotificationDelegateSetup(app, true, signal).run();
        assertTrue(signal.completed);
        assertEquals("com.google.android.gms", nm.getNotificationDelegate());
        assertTrue(PreferenceStore.open(app).getBoolean("proxy_notification_initialized", false));
        // Passing false clears the delegate again.
        new NotificationDelegateSetup(app, false, new CompletionSignal()).run();
        assertNull(nm.getNotificationDelegate());
    }

    @Test
    public void storesRetention() {
        // The result value is ignored; the flag given at construction is what gets stored.
        new ProxyRetentionCallback(app, true).onResult("ignored");
        assertTrue(PreferenceStore.open(app).getBoolean("proxy_retention", false));
    }

    @Test
    public void checksPermissionsOnce() {
        shadowOf(app).grantPermissions("android.permission.WAKE_LOCK");
        // Resetting the singleton drops any answers cached by earlier tests.
        MixedStateHolder.instance = null;
        MixedStateHolder h = MixedStateHolder.getInstance();
        assertTrue(h.hasWakeLockPermission(app));
        assertFalse(h.hasNetworkStatePermission(app));
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        // Still false after the grant, because the first answer is kept.
        assertFalse(h.hasNetworkStatePermission(app));
    }

    @Test
    public void registersWriters() {
        assertSame(RegistryWriter.INSTANCE, DelegateRegistry.registry.first.get(DelegateRegistry.class));
        assertSame(EntryWriter.INSTANCE, DelegateRegistry.registry.first.get(EntryRecord.class));
        assertSame(RecordWriter.INSTANCE, DelegateRegistry.registry.first.get(DetailRecord.class));
        // The registry's fallback must be the shared default writer.
        assertSame(defaults.WriterDefaults.FALLBACK, DelegateRegistry.registry.fallback);
    }
}
