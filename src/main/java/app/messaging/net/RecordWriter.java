/*
 * Exposes one shared ObjectWriter instance; the class adds nothing else of its own.
 */
package app.messaging.net;

public final class RecordWriter implements writer.ObjectWriter {
    public static final RecordWriter INSTANCE = new RecordWriter();
}
