/*
 * Wraps a TypedArray of styled attributes so callers read resource ids, colour state lists and
 * ints through one object. obtain resolves the attributes from the set, the default style
 * attribute and the default style resource, and each getter passes straight through to the array.
 * recycle hands the array back, so it must be the last call.
 */
package app.pigeon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AttributeArray {
    public final TypedArray array;

    public AttributeArray(TypedArray array) {
        this.array = array;
    }

    public static AttributeArray obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new AttributeArray(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public void recycle() {
        array.recycle();
    }
}
