// Stand-in for AppCompat's TintTypedArray: the wrapped TypedArray and its colour-state-list getter.
package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class TintTypedArray {
    private final TypedArray wrapped;

    public TintTypedArray(TypedArray array) {
        this.wrapped = array;
    }

    public TypedArray getWrappedTypeArray() {
        return wrapped;
    }

    public ColorStateList getColorStateList(int index) {
        return wrapped.getColorStateList(index);
    }
}
