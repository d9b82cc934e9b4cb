// Stand-in for AndroidX NestedScrollView, on the framework ScrollView: its scroller and vertical scroll factor.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.OverScroller;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public final OverScroller scroller;

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    public float getVerticalScrollFactorCompat() {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, value, true)) {
            // A theme without this attribute gives 0 here, unlike AndroidX, which throws
            // IllegalStateException.
            return 0f;
        }
        return value.getDimension(getResources().getDisplayMetrics());
    }
}
