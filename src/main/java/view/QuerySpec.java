/*
 * A path with its query parameters; defaultQueryAtPath uses key order and no bounds.
 */
package view;

import core.Path;
import snapshot.KeyIndex;

public record QuerySpec(Path path, QueryParams params) {
    static final QueryParams DEFAULT = new QueryParams(KeyIndex.INSTANCE, null, null);

    public static QuerySpec defaultQueryAtPath(Path path) {
        return new QuerySpec(path, DEFAULT);
    }
}
