/*
 * One index entry: a field path and its ordering kind.
 */
package model;

// kind: 1 ascending, 2 descending, 3 contains (PigeonHelpers.sortOrderName).
public final class IndexSegment {
    public final FieldPath fieldPath;
    public final int kind;

    public IndexSegment(FieldPath fieldPath, int kind) {
        this.fieldPath = fieldPath;
        this.kind = kind;
    }
}
