// Stand-in for AndroidX RecyclerView's FastScroller state: thumb sizes and positions, and its show state mState.
package androidx.recyclerview.widget;

public class FastScroller {
    public int mScrollbarMinimumRange;
    public int mVerticalThumbHeight;
    public int mVerticalThumbCenterY;
    public int mHorizontalThumbWidth;
    public int mHorizontalThumbCenterX;
    public int mRecyclerViewWidth;
    public int mRecyclerViewHeight;
    public RecyclerView mRecyclerView;
    public boolean mNeedVerticalScrollbar;
    public boolean mNeedHorizontalScrollbar;
    public int mState;

    public void setState(int state) {
        mState = state;
        if (mRecyclerView != null) {
            mRecyclerView.invalidate();
        }
    }
}
