/*
 * Result listener that ignores the result it receives and stores the captured proxyRetention flag
 * under "proxy_retention" in the app's PreferenceStore.
 */
package app.messaging.net;

import android.content.Context;

import prefs.PreferenceStore;

import tasks.ResultListener;

public final class ProxyRetentionCallback implements ResultListener {
    public final Context context;
    public final boolean proxyRetention;

    public ProxyRetentionCallback(final Context context, final boolean proxyRetention) {
        this.context = context;
        this.proxyRetention = proxyRetention;
    }

    @Override
    public final void onResult(Object result) {
        PreferenceStore.open(this.context).edit().putBoolean("proxy_retention", this.proxyRetention).apply();
    }
}
