/*
 * Session operations: posting codes, setting the mode, closing, submitting requests, attaching
 * listeners and restarting.
 */
package session;

import rpc.Listener;

public interface SessionCallback {
    void post(int code);

    void setMode(int mode);

    void close();

    void submit(Request request);

    void attach(Listener listener);

    void restart();
}
