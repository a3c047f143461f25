/*
 * Opens one fixed-name private preferences file, so every caller gets the same store.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceStore {
    public static SharedPreferences open(Context context) {
        return context.getSharedPreferences("app.messaging", Context.MODE_PRIVATE);
    }
}
