/*
 * Describes a query: a resource path or a collection group name, plus raw lists of filters and
 * orderings. The constructor stores all four references exactly as given.
 */
package query;

import java.util.List;

import model.ResourcePath;

public final class Target {
    public final ResourcePath path;
    public final String collectionGroup;
    public final List filters;
    public final List orderBys;

    public Target(ResourcePath path, String collectionGroup, List filters, List orderBys) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orderBys = orderBys;
    }
}
