// Stand-in for AppCompatResources.getDrawable.
package v8;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class b_2 {
    public static Drawable L(Context context, int id) {
        return context.getDrawable(id);
    }
}
