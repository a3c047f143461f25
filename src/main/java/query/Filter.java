/*
 * Abstract base for query filters, with no members; FieldFilter is the subclass shown.
 */
package query;

public abstract class Filter {
}
