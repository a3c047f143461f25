/*
 * Answers channel calls with the keyboard state. When the bundle has a link, only
 * "getKeyboardState" is handled: it reads pressedKeys from the first responder in the linked
 * bundle's items and caches a read-only view of it.
 */
package app.platform.channels;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.pigeon.ValueBundle;

import channel.CallHandler;
import channel.ChannelCall;

import keyboard.KeyResponder;
import keyboard.KeyStateResponder;

import reply.CallResult;

public final class KeyboardStateHandler implements CallHandler {
    public final ValueBundle state;
    public Map keyboardState;

    public KeyboardStateHandler(ValueBundle state) {
        this.state = state;
        this.keyboardState = new HashMap();
    }

    @Override
    public final void onCall(ChannelCall methodCall, CallResult result) {
        // With no link, every call, whatever its method, succeeds with the cached map, which
        // starts empty.
        if (state.link != null) {
            if (!methodCall.method.equals("getKeyboardState")) {
                result.notImplemented();
                return;
            }
            try {
                // unmodifiableMap is a view, so later changes to pressedKeys show through the
                // cached map.
                this.keyboardState = Collections.unmodifiableMap(((KeyStateResponder) ((KeyResponder[]) ((ValueBundle) state.link).items)[0]).pressedKeys);
            } catch (IllegalStateException e) {
                result.error("error", e.getMessage(), null);
            }
        }
        result.success(this.keyboardState);
    }
}
