/*
 * Answers method calls for two channels picked by kind. Kind 1 forwards three deferred-component
 * methods. Every other kind takes the process-text branch, which lists and launches activities for
 * ACTION_PROCESS_TEXT with text/plain data.
 */
package platform;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.messaging.net.MixedStateHolder;

import channel.CallHandler;
import channel.ChannelCall;

import java.util.HashMap;
import java.util.List;

import reply.CallResult;

/**
 * Kind 1: deferred components, handed with their result to the manager CallHandler kept in the
 * holder's secondary. Kind 7: process text, with the PackageManager in secondary and the Activity
 * in tertiary. Without what a call needs there, it is answered notImplemented.
 */
public final class ChannelCallHandler implements CallHandler {
    public final MixedStateHolder holder;
    public final int kind;

    public ChannelCallHandler(MixedStateHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onCall(ChannelCall call, CallResult result) {
        if (kind == 1) {
            // Other method names are answered notImplemented even when a manager is set.
            boolean known = call.method.equals("installDeferredComponent") || call.method.equals("getDeferredComponentInstallState") || call.method.equals("uninstallDeferredComponent");
            if (known && holder.secondary != null) {
                ((CallHandler) holder.secondary).onCall(call, result);
            } else {
                result.notImplemented();
            }
            return;
        }
        // Reached for every kind other than 1, not only for 7.
        if (call.method.equals("ProcessText.queryTextActions")) {
            HashMap actions = new HashMap();
            for (ResolveInfo info : textActivities()) {
                // The map is keyed by activity class name with its label as the value; a repeated
                // name keeps the last label.
                actions.put(info.activityInfo.name, info.loadLabel((PackageManager) holder.secondary).toString());
            }
            result.success(actions);
        } else if (call.method.equals("ProcessText.processTextAction")) {
            // The arguments are the activity name at 0, the text at 1 and the read-only flag at 2;
            // the flag is unboxed, so it must not be null.
            List args = (List) call.arguments;
            Activity activity = (Activity) holder.tertiary;
            for (ResolveInfo info : textActivities()) {
                // With no activity nothing matches, so the loop falls through to the error below.
                if (activity != null && info.activityInfo.name.equals(args.get(0))) {
                    // Launches the first match by explicit package and class, then replies success
                    // at once.
                    activity.startActivity(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                            .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                            .putExtra(Intent.EXTRA_PROCESS_TEXT, (String) args.get(1))
                            .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, (boolean) args.get(2)));
                    result.success(null);
                    return;
                }
            }
            result.error("error", activity == null ? "No activity to start text processing from" : "Unknown text processing activity", null);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Activities are queried on every call, so the list reflects what is installed at that time.
     */
    private List<ResolveInfo> textActivities() {
        return ((PackageManager) holder.secondary).queryIntentActivities(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0);
    }
}
