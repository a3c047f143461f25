/*
 * Exposes one shared ObjectWriter instance; the class adds nothing else of its own.
 */
package app.messaging.net;

public final class EntryWriter implements writer.ObjectWriter {
    public static final EntryWriter INSTANCE = new EntryWriter();
}
