package app.platform.channels;

import channel.ChannelCall;

import java.nio.ByteBuffer;

/**
 * A method codec: calls one way, success and error envelopes the other. decodeEnvelope hands the
 * envelope's value or error to the callback.
 */
public interface CallEncoder {
    ByteBuffer encodeCall(ChannelCall call);

    ChannelCall decodeCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message, Object details);

    void decodeEnvelope(ByteBuffer envelope, ResultCallback callback);
}
