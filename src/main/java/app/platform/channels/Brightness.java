/*
 * Enum of two brightness values, each tied to a string label; fromLabel maps a label back to its
 * constant by linear search.
 */
package app.platform.channels;

import app.pigeon.PigeonHelpers;

public enum Brightness {
    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    public final String label;

    Brightness(String label) {
        this.label = label;
    }

    public static Brightness fromLabel(String name) throws NoSuchFieldException {
        for (Brightness value : values()) {
            if (value.label.equals(name)) {
                return value;
            }
        }
        // A label that matches neither constant, null included, ends here in a
        // NoSuchFieldException.
        throw new NoSuchFieldException(PigeonHelpers.concatTwo("No such Brightness: ", name));
    }
}
