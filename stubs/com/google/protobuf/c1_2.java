// Stands in for the message runtime's extension descriptor.
package com.google.protobuf;

public final class c1_2 {
    public final u2_2 keyType;
    public final u2_2 valueType;
    public final c2_2 defaultValue;

    public c1_2(u2_2 keyType, u2_2 valueType, c2_2 defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
