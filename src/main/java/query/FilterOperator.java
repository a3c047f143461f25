/*
 * Marks each filter operator as an inequality or not. The range operators, NOT_EQUAL and NOT_IN
 * count as inequalities; EQUAL, IN and the array operators don't.
 */
package query;

public enum FilterOperator {
    LESS_THAN(true), LESS_THAN_OR_EQUAL(true), EQUAL(false), NOT_EQUAL(true), GREATER_THAN(true),
    GREATER_THAN_OR_EQUAL(true), ARRAY_CONTAINS(false), ARRAY_CONTAINS_ANY(false), IN(false), NOT_IN(true);

    public final boolean inequality;

    FilterOperator(boolean inequality) {
        this.inequality = inequality;
    }
}
