/*
 * Orders named nodes by child key. A post is a plain named node, and the max post pairs the MAX
 * key with an empty node.
 */
package snapshot;

public final class KeyIndex implements Index {
    public static final KeyIndex INSTANCE = new KeyIndex();

    public int compare(NamedNode a, NamedNode b) {
        return a.name.compareTo(b.name);
    }

    public NamedNode makePost(ChildKey name, Node value) {
        return new NamedNode(name, value);
    }

    public NamedNode maxPost() {
        return new NamedNode(ChildKey.MAX, EmptyNode.INSTANCE);
    }
}
