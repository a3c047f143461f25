/*
 * Builder subclass started from NestedMessage's shared default instance through the superclass
 * constructor.
 */
package app.proto;

public final class NestedBuilder extends com.google.protobuf.d0_2 {
    public NestedBuilder() {
        super(NestedMessage.defaultInstance());
    }
}
