// Stand-in for AppCompat's TintTypedArray: the wrapped TypedArray and its colour-state-list getter.
package y4;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class e_2 {
    public final Object p;

    public e_2(TypedArray array) {
        this.p = array;
    }

    public ColorStateList o(int index) {
        return ((TypedArray) p).getColorStateList(index);
    }
}
