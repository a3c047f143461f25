/*
 * Frames channel method calls and their replies on top of DefaultMessageCodec's value layout.
 * encodeCall writes the name and the arguments as two values back to back, and decodeCall reads
 * two values and checks that nothing is left over. Replies begin with a flag byte written into the
 * stream before the values, and decodeEnvelope reads that flag and then calls the matching
 * callback method.
 */
package app.platform.channels;

import channel.ChannelCall;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The standard method codec: a call is the method name then the arguments; an envelope is 0 and
 * the value, or 1 and code, message and details.
 */
public final class DefaultMethodCodec implements CallEncoder {
    public static final DefaultMethodCodec INSTANCE = new DefaultMethodCodec();

    @Override
    public ByteBuffer encodeCall(ChannelCall call) {
        return DefaultMessageCodec.write(new ByteArrayOutputStream(), call.method, call.arguments);
    }

    @Override
    public ChannelCall decodeCall(ByteBuffer message) {
        // Sets little-endian on the caller's buffer, which readValue expects.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = DefaultMessageCodec.readValue(message);
        Object arguments = DefaultMessageCodec.readValue(message);
        // Both values are read before the check, so a method name that isn't a string is only
        // refused after the arguments have been parsed.
        if (!(method instanceof String) || message.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new ChannelCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        return DefaultMessageCodec.write(envelope(0), result);
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        return DefaultMessageCodec.write(envelope(1), code, message, details);
    }

    /**
     * The flag goes into the stream first, so padding for a later double or numeric array counts
     * it, just as the reader's buffer position does.
     */
    private static ByteArrayOutputStream envelope(int flag) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(flag);
        return out;
    }

    @Override
    public void decodeEnvelope(ByteBuffer envelope, ResultCallback callback) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        // The flag is read signed; only 0 and 1 can lead to a callback.
        int flag = envelope.get();
        Object value = DefaultMessageCodec.readValue(envelope);
        // Success needs flag 0 and exactly one value with nothing after it.
        if (flag == 0 && !envelope.hasRemaining()) {
            callback.success(value);
            return;
        }
        // An error needs a String code; the message may be a String or null, and details may be
        // any value.
        if (flag == 1 && value instanceof String) {
            Object message = DefaultMessageCodec.readValue(envelope);
            Object details = DefaultMessageCodec.readValue(envelope);
            if ((message == null || message instanceof String) && !envelope.hasRemaining()) {
                callback.error((String) value, (String) message, details);
                return;
            }
        }
        // Every other shape ends here, including a success that has trailing bytes.
        throw new IllegalArgumentException("Envelope corrupted");
    }
}
