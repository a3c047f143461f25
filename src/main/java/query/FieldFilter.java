/*
 * Pairs a field path with a filter operator. isInequality reads the flag the operator itself
 * carries.
 */
package query;

import model.FieldPath;

public final class FieldFilter extends Filter {
    public final FieldPath field;
    public final FilterOperator operator;

    public FieldFilter(FieldPath field, FilterOperator operator) {
        this.field = field;
        this.operator = operator;
    }

    public boolean isInequality() {
        return operator.inequality;
    }
}
