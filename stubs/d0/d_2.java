// Stand-in for AppCompatResources.getColorStateList.
package d0;

import android.content.Context;
import android.content.res.ColorStateList;

public final class d_2 {
    public static ColorStateList b(Context context, int id) {
        return context.getColorStateList(id);
    }
}
