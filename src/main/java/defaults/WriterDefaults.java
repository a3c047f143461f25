package defaults;

import writer.ObjectWriter;

public abstract class WriterDefaults {
    // Used for types that no writer is registered for.
    public static final ObjectWriter FALLBACK = new ObjectWriter() {
    };
}
