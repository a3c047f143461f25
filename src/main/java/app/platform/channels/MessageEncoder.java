/*
 * Converts one message object to a byte buffer and back; both the binary and the JSON codec
 * implement it.
 */
package app.platform.channels;

import java.nio.ByteBuffer;

public interface MessageEncoder {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
