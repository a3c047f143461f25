/*
 * Queue step that hands its request to the SessionLink held as the handler's stream holder.
 */
package session;

import app.platform.channels.EventChannelHandler;

// Carries the request out over the handler's session link.
public final class RequestStep implements Runnable {
    public EventChannelHandler handler;
    public int kind;
    public Request request;

    public RequestStep(EventChannelHandler handler, int kind, Request request) {
        this.handler = handler;
        this.kind = kind;
        this.request = request;
    }

    /**
     * On a closed link, send throws IllegalStateException and request.done stays false; a
     * GuardedStep wrapper can pass that exception to a FailureStep.
     */
    @Override
    public void run() {
        ((SessionLink) handler.streamHolder).send(request);
    }
}
