/*
 * Carries a session's requests. send marks a request done only while open is true.
 */
package session;

import config.Settings;

public final class SessionLink {
    /**
     * Starts open; IndexedStep clears it on close and sets it again on reopen.
     */
    public boolean open = true;

    public SessionLink(SettingsWrapper queue, Settings settings) {
    }

    public void send(Request request) {
        if (!open)
            throw new IllegalStateException("Session is closed");
        request.done = true;
    }
}
