/*
 * Wraps a "flutter/settings" channel over the given messenger using the default message codec, and
 * exposes a shared static ValueBundle built with the number 29.
 */
package app.platform.channels;

import app.messaging.net.MixedStateHolder;

import app.pigeon.ValueBundle;

import channel.MessageCodecs;

import transport.Messenger;

public final class SettingsChannel {
    public static final ValueBundle SETTINGS_BUNDLE = new ValueBundle(29);
    public final MixedStateHolder channel;

    public SettingsChannel(Messenger binaryMessenger) {
        this.channel = new MixedStateHolder(binaryMessenger, "flutter/settings", MessageCodecs.DEFAULT);
    }
}
