/*
 * A NodeFilter that passes every child through under its Index; each method compares old and new
 * children and reports differences to the accumulator through track.
 */
package indexing;

import androidx.lifecycle.y_2;
import core.Path;
import filter.ChildSource;
import filter.NodeFilter;
import java.util.TreeSet;
import snapshot.ChildKey;
import snapshot.Index;
import snapshot.IndexedNode;
import snapshot.Node;

// Keeps every child; only records the changes.
public final class IndexedFilter implements NodeFilter {
    public final Index index;
    public final int kind;

    public IndexedFilter(Index index, int kind) {
        this.index = index;
        this.kind = kind;
    }

    /**
     * Nothing is tracked for a null accumulator or equal nodes; an empty old node reports "added",
     * an empty new node "removed", and anything else "changed".
     */
    static void track(y_2 accumulator, ChildKey key, Node old, Node now) {
        if (accumulator != null && !old.equals(now))
            accumulator.track(key, old.isEmpty() ? "added" : now.isEmpty() ? "removed" : "changed");
    }

    public IndexedNode filterNode(IndexedNode oldNode, Node newPriority) {
        // An empty node is returned unchanged; others get the new priority and keep their index
        // and indexed children.
        return oldNode.node.isEmpty() ? oldNode : new IndexedNode(oldNode.node.updatePriority(newPriority), oldNode.index, oldNode.indexedChildren);
    }

    public IndexedNode mergeNodeUpdate(IndexedNode oldSnap, IndexedNode newSnap, y_2 accumulator) {
        // Keys from both snapshots are compared, so children present only in the old one are
        // reported too.
        TreeSet<ChildKey> keys = new TreeSet<>(oldSnap.node.children().keySet());
        keys.addAll(newSnap.node.children().keySet());
        for (ChildKey key : keys)
            track(accumulator, key, oldSnap.node.getImmediateChild(key), newSnap.node.getImmediateChild(key));
        return newSnap;
    }

    public IndexedFilter getTarget() {
        return this;
    }

    public IndexedNode listenAndMerge(IndexedNode snap, ChildKey key, Node child, Path path, ChildSource source, y_2 accumulator) {
        Node old = snap.node.getImmediateChild(key);
        if (old.equals(child))
            return snap;
        track(accumulator, key, old, child);
        // A leaf that receives an empty child is kept as it is.
        return snap.node.isLeafNode() && child.isEmpty() ? snap : snap.updateChild(key, child);
    }

    public boolean isReady() {
        return false;
    }

    public Index getPolicy() {
        return index;
    }
}
