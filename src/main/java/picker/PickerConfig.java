/*
 * Holds a global mode as a mutable static int.
 */
package picker;

public final class PickerConfig {
    public static int mode;
}
