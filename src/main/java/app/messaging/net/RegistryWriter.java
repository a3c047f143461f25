/*
 * Exposes one shared ObjectWriter instance; the class adds nothing else of its own.
 */
package app.messaging.net;

public final class RegistryWriter implements writer.ObjectWriter {
    public static final RegistryWriter INSTANCE = new RegistryWriter();
}
