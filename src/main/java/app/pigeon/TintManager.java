package app.pigeon;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public abstract class TintManager {
    // The list's color for the state, in the given mode (SRC_IN when none is set); no list clears
    // the filter. The drawable is mutated first so that drawables sharing its state keep theirs.
    public static void tintDrawable(Drawable d, TintInfo tint, int[] state) {
        ColorStateList list = tint.hasTintList ? tint.tintList : null;
        PorterDuff.Mode mode = tint.hasTintMode ? tint.tintMode : PorterDuff.Mode.SRC_IN;
        d.mutate().setColorFilter(list == null || mode == null ? null
                : new PorterDuffColorFilter(list.getColorForState(state, 0), mode));
    }
}
