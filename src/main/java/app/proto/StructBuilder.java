/*
 * Builds StructMessage values starting from its default instance. putField adds or replaces one
 * key's value in the message's mutable field map.
 */
package app.proto;

import java.util.Objects;

public final class StructBuilder extends com.google.protobuf.d0_2 {
    public StructBuilder() {
        super(StructMessage.defaultInstance());
    }

    public final void putField(ValueMessage value, String key) {
        // Null keys or values are rejected before e() runs or the map changes.
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        e();
        StructMessage.mutableFields((StructMessage) i).put(key, value);
    }
}
