package snapshot;

// MIN and MAX sort before and after every real (non-empty) key.
public record ChildKey(String name) implements Comparable<ChildKey> {
    public static final ChildKey MIN = new ChildKey(""), MAX = new ChildKey("\uffff");

    public int compareTo(ChildKey other) {
        return name.compareTo(other.name);
    }
}
