// Stands in for the accumulator of child changes ("added", "changed", "removed") that a view's
// filters fill in; a second change to a child merges with the first.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;
import snapshot.ChildKey;

public final class y_2 {
    public final Map<ChildKey, String> changes = new LinkedHashMap<>();

    public void track(ChildKey key, String type) {
        String prev = changes.get(key);
        if (prev == null || prev.equals("changed"))
            changes.put(key, type);
        else if (prev.equals("removed"))
            changes.put(key, "changed");
        else if (type.equals("removed"))
            changes.remove(key);
    }
}
