/*
 * Reports an entry's length through a single int method.
 */
package transport;

public interface FieldEntry {
    int length();
}
