/*
 * Session state that the queue steps read and change: the closed flag, the link and the listeners.
 * attach keeps duplicates, so a listener attached twice is told of a close twice.
 */
package session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rpc.Listener;

public final class SessionState {
    public int mode;
    public boolean closed;
    public SessionLink link;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void attach(Listener listener) {
        listeners.add(listener);
    }
}
