/*
 * Builds ValueMessage instances starting from the default instance. Each setter calls e() first,
 * then stores one kind of value through a static ValueMessage setter on the message held in i.
 */
package app.proto;

public final class ValueBuilder extends com.google.protobuf.d0_2 {
    public ValueBuilder() {
        super(ValueMessage.defaultInstance());
    }

    public final void setAnyValue(com.google.protobuf.b2_2 builder) {
        e();
        // The builder's c() result is cast to c2_2; a builder producing another type throws
        // ClassCastException.
        ValueMessage.setAny((ValueMessage) i, (com.google.protobuf.c2_2) builder.c());
    }

    public final void setIntValue(long value) {
        e();
        ValueMessage.setInteger((ValueMessage) i, value);
    }

    public final void setListValue(values.ListBuilder builder) {
        e();
        // A builder whose c() result is not a ListMessage makes this cast throw
        // ClassCastException.
        ValueMessage.setList((ValueMessage) i, (values.ListMessage) builder.c());
    }

    public final void setNumberValue(double value) {
        e();
        ValueMessage.setNumber((ValueMessage) i, value);
    }

    public final void setStringValue(String value) {
        e();
        ValueMessage.setString((ValueMessage) i, value);
    }

    public final void setStructFrom(NestedBuilder builder) {
        e();
        // Unlike the other setters, the static call takes the nested message first and the target
        // second.
        ValueMessage.setNested((NestedMessage) builder.c(), (ValueMessage) i);
    }

    /**
     * Takes a finished StructMessage directly, while setStructValue below takes a builder and uses
     * its c() result.
     */
    public final void setStructFields(StructMessage structFields) {
        e();
        ValueMessage.setStruct((ValueMessage) i, structFields);
    }

    public final void setStructValue(StructBuilder builder) {
        e();
        ValueMessage.setStruct((ValueMessage) i, (StructMessage) builder.c());
    }
}
