/*
 * Receives one raw message buffer together with the sink for its reply.
 */
package channel;

import java.nio.ByteBuffer;

import transport.ReplySink;

public interface MessageHandler {
    void onMessage(ByteBuffer message, ReplySink reply);
}
