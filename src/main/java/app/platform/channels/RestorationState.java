/*
 * Opens the "flutter/restoration" channel with the standard codec and registers a
 * StreamCallbackHandler of kind 8 bound to this object. The data, pending reply and the restored
 * and requested flags, which both start false, hold the restoration state that handler works with.
 */
package app.platform.channels;

import app.messaging.net.MixedStateHolder;

import channel.CallCodecs;
import channel.ReplyHandle;

import java.util.HashMap;

import transport.Messenger;

public final class RestorationState {
    public final MixedStateHolder channel;
    public byte[] data;
    public final boolean enabled;
    public ReplyHandle pending;
    public boolean restored;
    public boolean requested;

    /**
     * Always marks the data as enabled, whatever an instance's enabled field holds.
     */
    public static HashMap buildRestorationData(byte[] data) {
        HashMap map = new HashMap();
        map.put("enabled", Boolean.TRUE);
        map.put("data", data);
        return map;
    }

    public RestorationState(Messenger messenger, boolean enabled) {
        MixedStateHolder mixedStateHolder = new MixedStateHolder(messenger, "flutter/restoration", CallCodecs.STANDARD);
        this.restored = false;
        this.requested = false;
        this.channel = mixedStateHolder;
        this.enabled = enabled;
        // The handler is installed last, after every field has been set, so any message it
        // receives finds the object fully initialized.
        mixedStateHolder.setMessageHandler(new StreamCallbackHandler(this, 8));
    }
}
