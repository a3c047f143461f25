/*
 * Unchecked exception with a message, thrown by the handshake checks the tests exercise.
 */
package websocket;

public final class WebSocketException extends RuntimeException {
    public WebSocketException(String message) {
        super(message);
    }
}
