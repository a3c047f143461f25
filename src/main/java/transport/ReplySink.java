package transport;

import java.nio.ByteBuffer;

/**
 * Takes the raw reply to one message; null means no answer.
 */
public interface ReplySink {
    void send(ByteBuffer reply);
}
