/*
 * Reports an entry's size through a single int method.
 */
package transport;

public interface BufferEntry {
    int size();
}
