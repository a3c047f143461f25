package connection;

// The server's answer to a request.
public interface RequestResultCallback {
    void onTransactionComplete(String status, String error);
}
