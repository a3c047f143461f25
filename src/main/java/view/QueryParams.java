/*
 * A query's ordering plus optional start and end bounds, each bound being a named node in that
 * ordering.
 */
package view;

import snapshot.ChildKey;
import snapshot.Index;
import snapshot.NamedNode;
import snapshot.Node;

public final class QueryParams {
    public Index index;
    // A null bound leaves that side of the range open.
    public NamedNode start, end;

    public QueryParams(Index index, NamedNode start, NamedNode end) {
        this.index = index;
        this.start = start;
        this.end = end;
    }

    public boolean hasStart() {
        return start != null;
    }

    /**
     * The key and node getters throw NullPointerException when that bound is missing, so check
     * hasStart or hasEnd first.
     */
    public ChildKey startKey() {
        return start.name;
    }

    public Node startNode() {
        return start.node;
    }

    public boolean hasEnd() {
        return end != null;
    }

    public ChildKey endKey() {
        return end.name;
    }

    public Node endNode() {
        return end.node;
    }
}
