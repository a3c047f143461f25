/*
 * Pairs a child key with its node; MIN is the low sentinel, holding an empty node.
 */
package snapshot;

public final class NamedNode {
    public static final NamedNode MIN = new NamedNode(ChildKey.MIN, EmptyNode.INSTANCE);
    public final ChildKey name;
    public final Node node;

    public NamedNode(ChildKey name, Node node) {
        this.name = name;
        this.node = node;
    }
}
