/*
 * A query sort key: one field path and a numeric direction, both fixed at construction.
 */
package query;

import model.FieldPath;

// direction: 1 ascending, 2 descending (PigeonHelpers.sortOrderName).
public final class OrderBy {
    public final FieldPath field;
    public final int direction;

    public OrderBy(FieldPath field, int direction) {
        this.field = field;
        this.direction = direction;
    }
}
