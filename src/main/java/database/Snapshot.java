/*
 * Pairs a Reference with the IndexedNode data seen there.
 */
package database;

import snapshot.IndexedNode;

public record Snapshot(Reference ref, IndexedNode node) {
}
