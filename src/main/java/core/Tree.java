package core;

import java.util.TreeMap;
import snapshot.ChildKey;
import snapshot.Node;

// A tree of values by path: a transaction queue (List of TransactionData) or an onDisconnect Node.
public final class Tree {
    public final Path path;
    public Object value;
    public final TreeMap<ChildKey, Tree> children = new TreeMap<>();

    public Tree(Path path) {
        this.path = path;
    }

    public Tree subTree(Path relative) {
        return relative.isEmpty() ? this
                : children.computeIfAbsent(relative.front(), k -> new Tree(path.child(k))).subTree(relative.popFront());
    }

    // Below a remembered node the data goes into that node; otherwise it replaces the subtree.
    public void remember(Path relative, Node node) {
        if (value instanceof Node held) {
            value = held.updateChild(relative, node);
        } else if (relative.isEmpty()) {
            value = node;
            children.clear();
        } else {
            children.computeIfAbsent(relative.front(), k -> new Tree(path.child(k))).remember(relative.popFront(), node);
        }
    }
}
