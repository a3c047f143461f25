package snapshot;

import java.util.Comparator;

// An ordering of children; posts are the bounds of a range in that order.
public interface Index extends Comparator<NamedNode> {
    NamedNode makePost(ChildKey name, Node value);

    NamedNode maxPost();
}
