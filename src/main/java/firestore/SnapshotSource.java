/*
 * Defines only the DEFAULT source.
 */
package firestore;

public enum SnapshotSource {
    DEFAULT
}
