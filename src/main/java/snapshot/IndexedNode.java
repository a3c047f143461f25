/*
 * Pairs a node with an ordering and a list of its children sorted in that order, built once at
 * construction. Iteration walks that list. updateChild builds a new IndexedNode over the updated
 * node and sorts its children again.
 */
package snapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// A node with its children listed in an index's order.
public final class IndexedNode implements Iterable<NamedNode> {
    public final Node node;
    public final Index index;
    public final List<NamedNode> indexedChildren;

    public IndexedNode(Node node, Index index) {
        this(node, index, null);
    }

    /**
     * A non-null list is kept as given and is not re-sorted, so it must already follow the index's
     * order.
     */
    public IndexedNode(Node node, Index index, List<NamedNode> indexedChildren) {
        this.node = node;
        this.index = index;
        if (indexedChildren == null) {
            indexedChildren = new ArrayList<>();
            // A null list is filled from the node's key-ordered children, then sorted by the
            // index.
            node.forEach(indexedChildren::add);
            indexedChildren.sort(index);
        }
        this.indexedChildren = indexedChildren;
    }

    /**
     * Orders the children by key name through KeyIndex.
     */
    public static IndexedNode from(Node node) {
        return new IndexedNode(node, KeyIndex.INSTANCE);
    }

    public IndexedNode updateChild(ChildKey key, Node child) {
        return new IndexedNode(node.updateImmediateChild(key, child), index);
    }

    public Iterator<NamedNode> iterator() {
        return indexedChildren.iterator();
    }
}
