/*
 * Carries a tint list and a tint mode, each with a flag saying whether it was set.
 */
package app.pigeon;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public ColorStateList tintList;
    public boolean hasTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
}
