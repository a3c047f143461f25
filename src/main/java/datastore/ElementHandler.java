package datastore;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

// Takes a message the actor will never process, with the cause that ended the actor.
public interface ElementHandler {
    ElementHandler DEFAULT = (message, cause) -> {
        if (message instanceof CompletableFuture)
            ((CompletableFuture) message).completeExceptionally(cause != null ? cause
                    : new CancellationException("Actor finished before processing the message"));
    };

    void handle(Object message, Throwable cause);
}
