/*
 * Shared node with no value and no children, so isEmpty is true for it.
 */
package snapshot;

public final class EmptyNode {
    public static final Node INSTANCE = new Node(null);
}
