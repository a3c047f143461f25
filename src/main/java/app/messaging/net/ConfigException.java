package app.messaging.net;

import java.util.Locale;

/**
 * Checked exception that carries only a message; a null message is accepted.
 */
public final class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
        if (message != null) {
            message.toLowerCase(Locale.US);
        }
    }
}
