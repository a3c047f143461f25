/*
 * Message holding one tagged value: kind says which of the seven constants describes value, and
 * every setter goes through set, which writes both fields together. Primitives are boxed on the
 * way in, so INTEGER holds a Long and NUMBER holds a Double. setNested takes the value first and
 * the message second, the reverse of the other setters.
 */
package app.proto;

import com.google.protobuf.c2_2;

// Holds one kind of value at a time; a later set replaces the earlier kind.
public final class ValueMessage extends c2_2 {
    public static final int INTEGER = 1, NUMBER = 2, STRING = 3, LIST = 4, STRUCT = 5, NESTED = 6, ANY = 7;
    /**
     * defaultInstance and defaultValue both return this one shared object, so a setter called on
     * it changes what every caller of either method sees.
     */
    static final ValueMessage DEFAULT = new ValueMessage();

    /**
     * Stays 0 until a setter runs, and 0 matches none of the constants.
     */
    public int kind;
    public Object value;

    public static ValueMessage defaultInstance() {
        return DEFAULT;
    }

    public static ValueMessage defaultValue() {
        return DEFAULT;
    }

    static void set(ValueMessage m, int kind, Object value) {
        m.kind = kind;
        m.value = value;
    }

    public static void setAny(ValueMessage m, c2_2 value) {
        set(m, ANY, value);
    }

    public static void setInteger(ValueMessage m, long value) {
        set(m, INTEGER, value);
    }

    public static void setList(ValueMessage m, values.ListMessage value) {
        set(m, LIST, value);
    }

    public static void setNumber(ValueMessage m, double value) {
        set(m, NUMBER, value);
    }

    public static void setString(ValueMessage m, String value) {
        set(m, STRING, value);
    }

    public static void setNested(NestedMessage value, ValueMessage m) {
        set(m, NESTED, value);
    }

    public static void setStruct(ValueMessage m, StructMessage value) {
        set(m, STRUCT, value);
    }
}
