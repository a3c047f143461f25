/*
 * Adapts a `CompletableFuture` into a `CallResult`, so a test can hand it to a channel and then
 * block on whatever the channel reports. Success, error and not-implemented all complete the same
 * future. Because a future completes only once, only the first report counts. The static `send`
 * helper does the same for raw byte replies over a `Messenger`.
 */
package app.platform.channels;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import reply.CallResult;
import transport.Messenger;

/** Test helper: what a result was given (an error as [code, message, details]), and raw sends. */
public final class Answer extends CompletableFuture<Object> implements CallResult {
    public void success(Object result) {
        // Completes with the result as given, so a null result is also read back as null.
        complete(result);
    }

    public void error(String code, String message, Object details) {
        // `Arrays.asList` keeps a null `details` entry, which tests compare with
        // `Arrays.asList(..., null)`.
        complete(Arrays.asList(code, message, details));
    }

    public void notImplemented() {
        // Uses the marker string "notImplemented" so that assertions can tell it apart from a null
        // success.
        complete("notImplemented");
    }

    public Object value() throws Exception {
        // Waits at most five seconds, so a missing reply fails the test with a timeout instead of
        // hanging it.
        return get(5, TimeUnit.SECONDS);
    }

    public static ByteBuffer send(Messenger messenger, String channel, ByteBuffer message) throws Exception {
        CompletableFuture<ByteBuffer> reply = new CompletableFuture<>();
        // The reply callback completes the future with the raw buffer. A null buffer means no
        // handler answered.
        messenger.send(channel, message, reply::complete);
        return reply.get(5, TimeUnit.SECONDS);
    }
}
