/*
 * Checked exception that carries only a message string, with no cause.
 */
package app.messaging.net;

public final class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
