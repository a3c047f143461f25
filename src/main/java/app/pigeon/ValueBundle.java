package app.pigeon;

import java.util.HashMap;
import java.util.Map;

import writer.ObjectWriter;

/**
 * Holds values by role: link and items for the keyboard and text input, the two writer maps and
 * the fallback writer for the registry.
 */
public final class ValueBundle {
    public Object link;
    public Object items;
    public Map first;
    public Map second;
    public Object fallback;
    public int kind;

    public ValueBundle(int kind) {
        this.kind = kind;
    }

    public ValueBundle(HashMap first, HashMap second, ObjectWriter fallback, int kind) {
        this.first = first;
        this.second = second;
        this.fallback = fallback;
        this.kind = kind;
    }
}
