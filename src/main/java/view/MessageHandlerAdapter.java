/*
 * Bridges raw channel messages to a StreamCallbackHandler. The codec comes from the channel
 * holder; each message is decoded, and the handler's answer is encoded back into the reply.
 */
package view;

import app.messaging.net.MixedStateHolder;
import app.platform.channels.MessageEncoder;
import app.platform.channels.StreamCallbackHandler;

import channel.MessageHandler;

import java.nio.ByteBuffer;

import transport.ReplySink;

/**
 * Decodes a raw message for the channel's handler and encodes its answer as the raw reply.
 */
public final class MessageHandlerAdapter implements MessageHandler {
    public final MixedStateHolder channel;
    public final StreamCallbackHandler handler;

    public MessageHandlerAdapter(MixedStateHolder channel, StreamCallbackHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, ReplySink reply) {
        // channel.tertiary must hold a MessageEncoder, or this cast throws.
        MessageEncoder codec = (MessageEncoder) channel.tertiary;
        // Nothing is sent until the handler calls back, and its answer is encoded with the same
        // codec.
        handler.onMessage(codec.decodeMessage(message), answer -> reply.send(codec.encodeMessage(answer)));
    }
}
