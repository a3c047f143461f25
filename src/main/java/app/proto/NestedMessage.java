/*
 * Message type whose single shared default instance is returned by defaultInstance.
 */
package app.proto;

public final class NestedMessage extends com.google.protobuf.c2_2 {
    static final NestedMessage DEFAULT = new NestedMessage();

    public static NestedMessage defaultInstance() {
        return DEFAULT;
    }
}
