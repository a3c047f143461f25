/*
 * Marker interface with no members.
 */
package factory;

public interface Factory {
}
