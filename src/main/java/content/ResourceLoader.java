/*
 * Loads a drawable by resource id through Context.getDrawable, which styles it with the context's
 * theme.
 */
package content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class ResourceLoader {
    public static Drawable loadDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
