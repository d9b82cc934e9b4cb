// Stand-in for AndroidX LinearLayoutManager: one row or column; finds the first and last visible positions.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false);
    }

    private int findVisible(boolean first) {
        if (recyclerView == null) {
            return -1;
        }
        int count = recyclerView.getChildCount();
        // Bounds here ignore padding, unlike AndroidX, whose visibility check uses the padded
        // area.
        int viewStart = 0;
        int viewEnd = orientation == RecyclerView.HORIZONTAL ? recyclerView.getWidth() : recyclerView.getHeight();
        for (int k = 0; k < count; k++) {
            int i = first ? k : count - 1 - k;
            View child = recyclerView.getChildAt(i);
            int start = orientation == RecyclerView.HORIZONTAL ? child.getLeft() : child.getTop();
            int end = orientation == RecyclerView.HORIZONTAL ? child.getRight() : child.getBottom();
            if (end > viewStart && start < viewEnd) {
                return i;
            }
        }
        return -1;
    }
}
