package app.proto;

public final class StructBuilder extends com.google.protobuf.d0_2 {
    public StructBuilder() {
        super(StructMessage.defaultInstance());
    }

    public final void putField(ValueMessage value, String key) {
        key.getClass();
        value.getClass();
        e();
        StructMessage.mutableFields((StructMessage) i).put(key, value);
    }
}
