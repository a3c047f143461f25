package styles;

public abstract class StyleableAttrs {
    // Sorted ascending, as obtainStyledAttributes needs: background, src, tint, tintMode.
    public static final int[] IMAGE_VIEW = {
        android.R.attr.background, android.R.attr.src, android.R.attr.tint, android.R.attr.tintMode
    };
}
