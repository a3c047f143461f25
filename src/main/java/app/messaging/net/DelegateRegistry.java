/*
 * Builds, once when the class is loaded, a shared ValueBundle that maps three classes to their
 * writer singletons, together with a second map and a fallback writer taken from WriterDefaults.
 * The class is abstract and exposes only this static registry.
 */
package app.messaging.net;

import java.util.HashMap;

import app.pigeon.ValueBundle;

import defaults.WriterDefaults;

import records.DetailRecord;
import records.EntryRecord;

import writer.ObjectWriter;

public abstract class DelegateRegistry {
    public static final ValueBundle registry;

    static {
        HashMap primaryWriters = new HashMap();
        HashMap secondaryWriters = new HashMap();
        ObjectWriter fallback = WriterDefaults.FALLBACK;
        // Each type is registered in the first map and cleared from the second.
        primaryWriters.put(DelegateRegistry.class, RegistryWriter.INSTANCE);
        secondaryWriters.remove(DelegateRegistry.class);
        primaryWriters.put(EntryRecord.class, EntryWriter.INSTANCE);
        secondaryWriters.remove(EntryRecord.class);
        primaryWriters.put(DetailRecord.class, RecordWriter.INSTANCE);
        secondaryWriters.remove(DetailRecord.class);
        // Both maps are handed over as new HashMap copies, so the local maps built above are not
        // the ones the bundle holds.
        registry = new ValueBundle(new HashMap(primaryWriters), new HashMap(secondaryWriters), fallback, 9);
    }
}
