/*
 * Message that holds an insertion-ordered field map. mutableFields returns the live map, so
 * callers edit it in place. copy gives the copy a map of its own, so later edits to either map
 * don't reach the other, though the values stay shared.
 */
package app.proto;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.protobuf.c2_2;

public final class StructMessage extends c2_2 {
    static final StructMessage DEFAULT = new StructMessage();

    Map fields = new LinkedHashMap();

    public static StructMessage defaultInstance() {
        return DEFAULT;
    }

    public static Map mutableFields(StructMessage m) {
        return m.fields;
    }

    @Override
    public c2_2 copy() {
        StructMessage m = (StructMessage) super.copy();
        m.fields = new LinkedHashMap(fields);
        return m;
    }
}
