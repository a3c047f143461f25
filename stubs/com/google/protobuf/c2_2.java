// Stands in for the message runtime's message base: a message a builder can copy.
package com.google.protobuf;

public abstract class c2_2 implements Cloneable {
    // Shallow copy; a message holding a mutable collection copies it too.
    public c2_2 copy() {
        try {
            return (c2_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
