/*
 * Holds one shared MESSAGE-kind extension descriptor whose default is ValueMessage's default
 * value.
 */
package app.proto;

import com.google.protobuf.u2_2;

public abstract class Extensions {
    public static final com.google.protobuf.c1_2 messageExtension =
            new com.google.protobuf.c1_2(u2_2.j, u2_2.MESSAGE, ValueMessage.defaultValue());
}
