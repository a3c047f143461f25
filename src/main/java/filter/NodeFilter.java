package filter;

import androidx.lifecycle.y_2;
import core.Path;
import snapshot.ChildKey;
import snapshot.Index;
import snapshot.IndexedNode;
import snapshot.Node;

// Applies updates to a view's snapshot; the accumulator, when given, records the child changes.
public interface NodeFilter {
    IndexedNode filterNode(IndexedNode oldNode, Node newPriority);

    IndexedNode mergeNodeUpdate(IndexedNode oldSnap, IndexedNode newSnap, y_2 accumulator);

    NodeFilter getTarget();

    IndexedNode listenAndMerge(IndexedNode snap, ChildKey key, Node child, Path path, ChildSource source, y_2 accumulator);

    // Whether this filter drops children.
    boolean isReady();

    Index getPolicy();
}
