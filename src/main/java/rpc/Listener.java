package rpc;

// Told about a session's events.
public interface Listener {
    void onCode(int code);

    void onClosed();
}
