/*
 * Enum of top and bottom overlay constants, each carrying its string label.
 */
package app.platform.channels;

public enum SystemUiOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String label;

    SystemUiOverlay(String label) {
        this.label = label;
    }
}
