/*
 * Raw comparator that casts both sides to FieldFilter and compares their field paths; the stored
 * kind doesn't affect the order.
 */
package sorting;

import java.util.Comparator;

import query.FieldFilter;

// Kind 10 orders field filters by field path.
public final class IndexComparator implements Comparator {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((FieldFilter) a).field.compareTo(((FieldFilter) b).field);
    }
}
