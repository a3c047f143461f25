package app.platform.channels;

import app.messaging.net.MixedStateHolder;

import java.nio.ByteBuffer;

import transport.ReplySink;

/**
 * The sender's side of a reply, decoded with the channel's codec: kind 1 hands a method call's
 * envelope to a ResultCallback (a null reply is notImplemented), any other kind hands a message
 * to a ReplyCallback.
 */
public final class ReplyAdapter implements ReplySink {
    public final MixedStateHolder channel;
    public final int kind;
    public final Object callback;

    public ReplyAdapter(MixedStateHolder channel, ReplyCallback callback) {
        this(channel, 0, callback);
    }

    public ReplyAdapter(MixedStateHolder channel, int kind, Object callback) {
        this.channel = channel;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void send(ByteBuffer reply) {
        if (kind != 1) {
            ((ReplyCallback) callback).reply(((MessageEncoder) channel.tertiary).decodeMessage(reply));
        } else if (reply == null) {
            ((ResultCallback) callback).notImplemented();
        } else {
            ((CallEncoder) channel.tertiary).decodeEnvelope(reply, (ResultCallback) callback);
        }
    }
}
