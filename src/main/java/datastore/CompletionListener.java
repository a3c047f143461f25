/*
 * Registered for an actor's end, it receives the ending cause, tells the CompletionCallback, and
 * then disposes of the actor's unprocessed messages.
 */
package datastore;

import app.messaging.net.MixedStateHolder;

import java.util.function.Consumer;

import pipeline.Channels;

public final class CompletionListener implements Consumer<Throwable> {
    public CompletionCallback onComplete;
    public MixedStateHolder actor;
    public ElementHandler handler;
    public int kind;

    public CompletionListener(CompletionCallback onComplete, MixedStateHolder actor, ElementHandler handler, int kind) {
        this.onComplete = onComplete;
        this.actor = actor;
        this.handler = handler;
        this.kind = kind;
    }

    // The channel in the actor's tertiary is closed, then every message left in it goes to handler.
    @Override
    public void accept(Throwable cause) {
        // The callback runs before the channel is closed, so it still sees the channel open.
        onComplete.onComplete(cause);
        Channels channel = (Channels) actor.tertiary;
        channel.close(cause);
        // poll returns null once the queue is empty, which ends the drain.
        for (Object message; (message = channel.queue.poll()) != null; )
            handler.handle(message, cause);
    }
}
