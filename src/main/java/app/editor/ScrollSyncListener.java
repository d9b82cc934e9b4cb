/*
 * Scroll listener with two uses, chosen by kind, where target's class must match kind. Kind 0
 * treats the middle visible item of a color strip as the selection. It paints the blur background
 * with that color and refreshes the color adapter. Other kinds recompute a FastScroller's
 * scrollbar needs, thumb position and thumb size from the RecyclerView's scroll offset and range.
 * Only kind 0 handles scroll-state changes, and it does nothing there.
 */
package app.editor;

import android.util.Log;

import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.ImageSquareActivity;

public final class ScrollSyncListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollSyncListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind){
            case 0:
                ImageSquareActivity activity=(ImageSquareActivity) target;
                // While either flag is set, the event changes no color. Both flags are cleared
                // below after every event, so at most one event is skipped each time they are set.
                if (!activity.justCreated && !activity.configChanged) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        // The center is the midpoint of the visible range, using integer division.
                        // For example, first 2 and last 7 give (7 - 2) / 2 + 2 = 4.
                        int centerPosition = (layoutManager.findLastVisibleItemPosition() - firstVisiblePosition) / 2 + firstVisiblePosition;
                        activity.activeColorIndex = centerPosition;

                        try {
                            // Retrieve the color for the new center item and apply it to the background
                            int selectedColor = ((Integer) activity.bgColors.get(centerPosition)).intValue();
                            activity.blurBitmap.eraseColor(selectedColor);  // Apply the color to the background bitmap
                        } catch (Exception e) {
                            Log.e("ImageSquareActivity", e.toString());
                        }
                        // Update the background image view
                        activity.imageBlur.setImageBitmap(activity.blurBitmap);
                        activity.colorAdapter.notifyDataSetChanged();
                    }
                }
                // Reset flags after the scroll event is processed
                activity.justCreated = false;
                activity.configChanged = false;
                return;
            default:
                FastScroller scrollBarState=(FastScroller) target;
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                int i = scrollBarState.mScrollbarMinimumRange;
                int verticalScrollRange = scrollBarState.mRecyclerView.computeVerticalScrollRange();
                int rvHeight = scrollBarState.mRecyclerViewHeight;
                // A scrollbar is shown only when the content is longer than the view and the view
                // is at least the minimum size mScrollbarMinimumRange.
                scrollBarState.mNeedVerticalScrollbar = verticalScrollRange - rvHeight > 0 && rvHeight >= i;
                int horizontalScrollRange = scrollBarState.mRecyclerView.computeHorizontalScrollRange();
                int rvWidth = scrollBarState.mRecyclerViewWidth;
                // The horizontal scrollbar follows the same rule as the vertical one, using width
                // and the same minimum range.
                scrollBarState.mNeedHorizontalScrollbar = horizontalScrollRange - rvWidth > 0 && rvWidth >= i;
                // With no scrollbar needed, the state is set to 0 only if it isn't 0 already.
                if (!scrollBarState.mNeedVerticalScrollbar && !scrollBarState.mNeedHorizontalScrollbar) {
                    if (scrollBarState.mState != 0) {
                        scrollBarState.setState(0);
                    }
                } else {
                    if (scrollBarState.mNeedVerticalScrollbar) {
                        // The thumb center is the view's midpoint mapped from content space to
                        // view space. Example: height 1000, range 4000, offset 1000 gives 1000 ×
                        // 1500 / 4000 = 375. The thumb height is min(1000, 1000000 / 4000) = 250.
                        scrollBarState.mVerticalThumbCenterY = (int) ((rvHeight * (offsetY + rvHeight / 2.0f)) / verticalScrollRange);
                        scrollBarState.mVerticalThumbHeight = Math.min(rvHeight, (rvHeight * rvHeight) / verticalScrollRange);
                    }
                    if (scrollBarState.mNeedHorizontalScrollbar) {
                        // Same mapping across the width: the thumb is the visible fraction of the
                        // width, never wider than the view.
                        scrollBarState.mHorizontalThumbCenterX = (int) ((rvWidth * (offsetX + rvWidth / 2.0f)) / horizontalScrollRange);
                        scrollBarState.mHorizontalThumbWidth = Math.min(rvWidth, (rvWidth * rvWidth) / horizontalScrollRange);
                    }
                    int i2 = scrollBarState.mState;
                    // State 0 or 1 becomes 1. Any other state is left as it is, so scrolling does
                    // not overwrite it.
                    if (i2 == 0 || i2 == 1) {
                        scrollBarState.setState(1);
                    }
                }
        }
    }

    private void onScrollNoop(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only kind 0 reaches a handler, and that handler does nothing; other kinds ignore state
        // changes.
        switch (kind){
            case 0:
                onScrollNoop(recyclerView,newState);
        }
    }
}
