/*
 * A path as a list of child keys: child appends keys and popFront drops the first one, each
 * returning a new Path rather than changing this one. toString joins the key names with slashes.
 */
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import snapshot.ChildKey;

// The keys from the database root down to a location.
public record Path(List<ChildKey> keys) {
    public static final Path EMPTY = new Path(List.of());

    public Path child(ChildKey key) {
        return child(new Path(List.of(key)));
    }

    public Path child(Path path) {
        List<ChildKey> all = new ArrayList<>(keys);
        all.addAll(path.keys);
        return new Path(all);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public ChildKey front() {
        // Throws on an empty path, so check isEmpty first.
        return keys.get(0);
    }

    public Path popFront() {
        // subList is a view backed by this path's list, not a copy.
        return new Path(keys.subList(1, keys.size()));
    }

    public String toString() {
        // The leading slash is always added, so EMPTY prints / and the keys a and b print /a/b.
        return keys.stream().map(ChildKey::name).collect(Collectors.joining("/", "/", ""));
    }
}
