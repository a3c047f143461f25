/*
 * Checks a MixedStateHolder wrapping an ImageView. It covers setting and clearing the image,
 * applying a tint list and tint mode to the current drawable, and loading a drawable from a theme
 * style.
 */
package app.messaging.net;

import static android.R.drawable.ic_menu_add;
import static android.graphics.PorterDuff.Mode.*;
import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageTintTest {
    /**
     * A Material theme wrapper lets theme attributes resolve; JUnit builds new fields for each
     * test method.
     */
    ImageView view = new ImageView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material));
    MixedStateHolder h = new MixedStateHolder(view);

    @Test
    public void setsAndClearsImage() {
        h.setImageResource(ic_menu_add);
        assertNotNull(view.getDrawable());
        // Resource id 0 clears the image.
        h.setImageResource(0);
        assertNull(view.getDrawable());
    }

    @Test
    public void tintsCurrentDrawable() {
        // A tint set before the image still applies, with SRC_IN as the default mode.
        h.setImageTintList(ColorStateList.valueOf(Color.RED));
        h.setImageResource(ic_menu_add);
        assertEquals(new PorterDuffColorFilter(Color.RED, SRC_IN), view.getDrawable().getColorFilter());
        // The same resource freshly loaded from the context has no filter, so the tint stays on
        // the view's own drawable.
        assertNull(view.getContext().getDrawable(ic_menu_add).getColorFilter());
        // Changing only the mode keeps the red tint.
        h.setImageTintMode(MULTIPLY);
        assertEquals(new PorterDuffColorFilter(Color.RED, MULTIPLY), view.getDrawable().getColorFilter());
    }

    @Test
    public void appliesThemeStyle() {
        h.applyDrawableStyle(android.R.attr.actionOverflowButtonStyle);
        assertNotNull(view.getDrawable());
        // parseTintMode maps 14 to MULTIPLY and -1 to null.
        assertEquals(MULTIPLY, app.pigeon.DrawableSupport.parseTintMode(14, null));
        assertNull(app.pigeon.DrawableSupport.parseTintMode(-1, null));
    }
}
