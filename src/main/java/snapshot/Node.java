/*
 * Immutable value tree. Children sit in a TreeMap sorted by key, and a node may carry a priority
 * node. Path reads and writes recurse one key at a time, and a write rebuilds only the nodes along
 * its path.
 */
package snapshot;

import core.Path;
import java.util.Iterator;
import java.util.TreeMap;

// A leaf holds a value, any other node its children by key. Updates return new nodes.
public record Node(Object value, TreeMap<ChildKey, Node> children, Node priority) implements Iterable<NamedNode> {
    /**
     * Normalizes so children is never null and an empty priority is stored as null.
     */
    public Node {
        if (children == null)
            children = new TreeMap<>();
        if (priority != null && priority.isEmpty())
            priority = null;
    }

    public Node(Object value) {
        this(value, null, null);
    }

    public boolean isLeafNode() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    public Node getPriority() {
        return priority == null ? EmptyNode.INSTANCE : priority;
    }

    /**
     * An empty node holds no priority, so it is returned unchanged.
     */
    public Node updatePriority(Node newPriority) {
        return isEmpty() ? this : new Node(value, children, newPriority);
    }

    public Node getImmediateChild(ChildKey key) {
        return children.getOrDefault(key, EmptyNode.INSTANCE);
    }

    /**
     * Example: removing b from children {a, b} copies the map, drops b and returns a node with
     * only a; removing a key that isn't there returns this node itself.
     */
    public Node updateImmediateChild(ChildKey key, Node child) {
        if (child.isEmpty() && !children.containsKey(key))
            return this;
        TreeMap<ChildKey, Node> updated = new TreeMap<>(children);
        if (child.isEmpty())
            updated.remove(key);
        else
            updated.put(key, child);
        // The result never holds a value, and its priority is dropped once no children remain.
        return new Node(null, updated, updated.isEmpty() ? null : priority);
    }

    public Node getChild(Path path) {
        return path.isEmpty() ? this : getImmediateChild(path.front()).getChild(path.popFront());
    }

    /**
     * Example: path a/b on an empty node puts the new node under b, wraps that as child a, and
     * returns the new root.
     */
    public Node updateChild(Path path, Node node) {
        if (path.isEmpty())
            return node;
        ChildKey front = path.front();
        return updateImmediateChild(front, getImmediateChild(front).updateChild(path.popFront(), node));
    }

    public Iterator<NamedNode> iterator() {
        return children.entrySet().stream().map(e -> new NamedNode(e.getKey(), e.getValue())).iterator();
    }
}
