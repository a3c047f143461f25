/*
 * Reports a message's serialized size through a single int method.
 */
package transport;

public interface MessageEntry {
    int serializedSize();
}
