// Stands in for the message runtime's builder base: i is the message under construction.
package com.google.protobuf;

public class d0_2 implements b2_2 {
    public c2_2 i;
    // True while i is shared (the default instance, or a message c() returned).
    boolean shared = true;

    public d0_2(c2_2 defaultInstance) {
        i = defaultInstance;
    }

    // Called before every change: copies i first if it is shared.
    public final void e() {
        if (shared) {
            i = i.copy();
            shared = false;
        }
    }

    @Override
    public c2_2 c() {
        shared = true;
        return i;
    }
}
