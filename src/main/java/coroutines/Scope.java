/*
 * Exposes a context as a raw Map of entries.
 */
package coroutines;

import java.util.Map;

public interface Scope {
    Map getContext();
}
