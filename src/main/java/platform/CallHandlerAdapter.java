/*
 * Handles one raw message per call. The codec is taken from the holder's tertiary and the call is
 * decoded. The CallResult given to the CallHandler encodes whichever outcome it reports into the
 * reply.
 */
package platform;

import app.messaging.net.MixedStateHolder;
import app.platform.channels.CallEncoder;

import channel.CallHandler;
import channel.MessageHandler;

import java.nio.ByteBuffer;

import reply.CallResult;

import transport.ReplySink;

/**
 * Decodes a raw call for the channel's CallHandler and encodes its answer as the raw reply; a
 * handler that throws is answered with an error envelope.
 */
public final class CallHandlerAdapter implements MessageHandler {
    public final MixedStateHolder channel;
    public final CallHandler handler;

    public CallHandlerAdapter(MixedStateHolder channel, CallHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, ReplySink reply) {
        // tertiary is read on each message, so it must already hold a CallEncoder.
        CallEncoder codec = (CallEncoder) channel.tertiary;
        try {
            handler.onCall(codec.decodeCall(message), new CallResult() {
                @Override
                public void success(Object result) {
                    reply.send(codec.encodeSuccess(result));
                }

                @Override
                public void error(String code, String errorMessage, Object details) {
                    reply.send(codec.encodeError(code, errorMessage, details));
                }

                @Override
                public void notImplemented() {
                    // Not-implemented is answered with null rather than an encoded envelope.
                    reply.send(null);
                }
            });
        } catch (RuntimeException e) {
            // Only RuntimeExceptions thrown while decodeCall or onCall runs are caught; a failure
            // after onCall returns is not.
            reply.send(codec.encodeError("error", e.getMessage(), null));
        }
    }
}
