package model;

public final class ResourcePath {
    public final String[] segments;

    public ResourcePath(String... segments) {
        this.segments = segments;
    }

    public String canonicalString() {
        return String.join("/", segments);
    }
}
