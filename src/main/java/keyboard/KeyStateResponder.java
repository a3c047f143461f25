package keyboard;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the keys held down, physical key to logical key.
 */
public final class KeyStateResponder implements KeyResponder {
    public final Map pressedKeys = new HashMap();
}
