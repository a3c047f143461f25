// Stands in for the message runtime's builder type.
package com.google.protobuf;

public interface b2_2 {
    Object c();
}
