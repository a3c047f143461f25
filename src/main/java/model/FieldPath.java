/*
 * A field path as segment strings; equality, hashing and order all use the segment list.
 */
package model;

import java.util.Arrays;
import java.util.List;

public final class FieldPath implements Comparable<FieldPath> {
    public final List<String> segments;

    public FieldPath(String... segments) {
        // Arrays.asList is backed by the passed array, so the list is fixed-size.
        this.segments = Arrays.asList(segments);
    }

    // Segment by segment; a prefix sorts first.
    @Override
    public int compareTo(FieldPath other) {
        int n = Math.min(segments.size(), other.segments.size());
        for (int i = 0; i < n; i++) {
            int c = segments.get(i).compareTo(other.segments.get(i));
            if (c != 0)
                return c;
        }
        // For example, ["a"] against ["a", "b"] gives 1 - 2 = -1.
        return segments.size() - other.segments.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && segments.equals(((FieldPath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
