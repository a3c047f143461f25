/*
 * Queue step that reopens or closes the session held as the handler's owner. It does this by
 * flipping the link's open flag, which SessionLink.send checks.
 */
package session;

import app.platform.channels.EventChannelHandler;

import rpc.Listener;

// Kind 0 reopens the session; kind 1 ends it and tells the attached listeners.
public final class IndexedStep implements Runnable {
    public EventChannelHandler handler;
    public int kind;

    public IndexedStep(EventChannelHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The handler's owner must be a SessionState with its link set, or this step throws.
        SessionState state = (SessionState) handler.owner;
        // Any kind other than 0 takes the closing path.
        if (kind == 0) {
            state.closed = false;
            state.link.open = true;
            return;
        }
        state.link.open = false;
        // The copy-on-write list is iterated as a snapshot, so a listener attached during this
        // loop is not told.
        for (Listener listener : state.listeners)
            listener.onClosed();
    }
}
