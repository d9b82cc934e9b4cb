// Stand-in for AndroidX RecyclerView.LayoutParams: margins plus the decoration insets.
package t1;

import android.graphics.Rect;
import android.view.ViewGroup;

public class j0 extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public j0(int width, int height) {
        super(width, height);
    }
}
