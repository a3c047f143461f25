// Stands in for the message runtime's wire field types; j keeps its obfuscated name.
package com.google.protobuf;

public enum u2_2 {
    j, MESSAGE
}
