/*
 * Holds a pending transport that records the status its shutdown is given; a later call replaces
 * the earlier status.
 */
package transport;

import pipeline.CallStatus;

public final class ManagedChannelCore {
    public final PendingTransport pendingTransport = new PendingTransport();

    public static final class PendingTransport {
        public CallStatus shutdownStatus;

        public void shutdown(CallStatus status) {
            shutdownStatus = status;
        }
    }
}
