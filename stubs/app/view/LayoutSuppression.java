// Stand-in for AndroidX transition's ViewGroupUtils API 29 helper.
package app.view;

import android.view.ViewGroup;

public final class LayoutSuppression {
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}
