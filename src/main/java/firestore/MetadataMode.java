/*
 * Defines only one mode, EXCLUDE.
 */
package firestore;

public enum MetadataMode {
    EXCLUDE
}
