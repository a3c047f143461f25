/*
 * Stores a code and an EventChannelHandler so the dispatch can run later as a Runnable.
 */
package dispatch;

import app.platform.channels.EventChannelHandler;

import rpc.Listener;

import session.SessionState;

// Hands the code to each listener attached to the handler's session.
public final class IntAction implements Runnable {
    public int code;
    public int kind;
    public EventChannelHandler handler;

    public IntAction(int code, int kind, EventChannelHandler handler) {
        this.code = code;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        // handler.owner must be a SessionState; its listeners are read at run time, not at
        // construction.
        for (Listener listener : ((SessionState) handler.owner).listeners)
            listener.onCode(code);
    }
}
