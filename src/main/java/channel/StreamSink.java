/*
 * Encodes each event with the channel's method codec as a success or error envelope and hands it
 * to the messenger under the channel's name, with no reply handler. The handler's owner must be a
 * StreamChannel and its streamHolder an AtomicReference, because both are cast on every send.
 */
package channel;

import app.platform.channels.EventChannelHandler;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sends one stream's events to the other side, only while it is the handler's active sink and
 * has not ended.
 */
public final class StreamSink {
    public final EventChannelHandler handler;
    public boolean ended;

    public StreamSink(EventChannelHandler handler) {
        this.handler = handler;
    }

    public void success(Object event) {
        send(((StreamChannel) handler.owner).codec.encodeSuccess(event));
    }

    public void error(String code, String message, Object details) {
        send(((StreamChannel) handler.owner).codec.encodeError(code, message, details));
    }

    public void endOfStream() {
        send(null);
        // ended is set only after the null message goes out, so the end-of-stream signal itself is
        // still sent; every later send then returns early.
        ended = true;
    }

    private void send(ByteBuffer message) {
        if (ended || ((AtomicReference) handler.streamHolder).get() != this) {
            return;
        }
        StreamChannel channel = (StreamChannel) handler.owner;
        channel.messenger.send(channel.name, message, null);
    }
}
