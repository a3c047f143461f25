/*
 * Marker interface with no methods, for object writer types.
 */
package writer;

public interface ObjectWriter {
}
