// Stand-in for AndroidX CoordinatorLayout, on the framework FrameLayout.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Stand-in for CoordinatorLayout.Behavior (type only).
    public static class Behavior {
    }
}
