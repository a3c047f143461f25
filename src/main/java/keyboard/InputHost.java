package keyboard;

import android.content.Context;
import android.view.View;

/**
 * The view that text input is bound to.
 */
public class InputHost extends View {
    public InputHost(Context context) {
        super(context);
    }
}
