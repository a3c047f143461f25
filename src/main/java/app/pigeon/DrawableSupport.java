package app.pigeon;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.StateSet;

public abstract class DrawableSupport {
    // API 21 vector drawables and API 29-30 color state list drawables miss tint updates until
    // their state changes, so the state is toggled and restored.
    public static void fixDrawable(Drawable d) {
        int sdk = Build.VERSION.SDK_INT;
        String name = d.getClass().getName();
        if (sdk == 21 && name.equals("android.graphics.drawable.VectorDrawable")
                || sdk >= 29 && sdk < 31 && name.equals("android.graphics.drawable.ColorStateListDrawable")) {
            int[] state = d.getState();
            d.setState(state.length == 0 ? new int[] {android.R.attr.state_checked} : StateSet.WILD_CARD);
            d.setState(state);
        }
    }

    // The values of the tintMode attribute.
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return defaultMode;
        }
    }
}
