/*
 * A path kept as its segments; getLastSegment needs at least one segment.
 */
package model;

public final class ResourcePath {
    public final String[] segments;

    public ResourcePath(String... segments) {
        this.segments = segments;
    }

    public String getLastSegment() {
        return segments[segments.length - 1];
    }
}
