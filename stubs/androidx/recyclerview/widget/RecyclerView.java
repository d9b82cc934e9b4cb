// Stand-in for AndroidX RecyclerView: a scrolling row or column that creates and binds a holder for every item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.TreeSet;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final TreeSet<Integer> changed = new TreeSet<>();
    private int offset;
    private int contentLength;
    private int pendingPosition = -1;
    private int scrollState;
    private float lastTouch;
    private final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterObserver(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerObserver(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        // A null manager throws NullPointerException here, unlike AndroidX, which accepts null and
        // detaches the old one.
        manager.attach(this);
        offset = 0;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Scrolls so that the item at position is the first one shown. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void onDataSetChanged() {
        if (adapter != null && adapter.getItemCount() == holders.size()) {
            for (int i = 0; i < holders.size(); i++) {
                adapter.bindViewHolder(holders.get(i), i);
            }
            requestLayout();
            invalidate();
        } else {
            rebuild();
        }
    }

    /** Rebinds the item at its next layout, as the real one does. */
    public void onItemChanged(int position) {
        if (position >= 0 && position < holders.size()) {
            changed.add(position);
            requestLayout();
        }
    }

    private void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        // Every item gets its own holder and view up front, unlike AndroidX, which creates and
        // recycles holders only for the items in view.
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    private boolean horizontal() {
        // A missing layout manager counts as horizontal here, unlike AndroidX, which reports 0 for
        // every scroll offset and range without one.
        return layoutManager == null || layoutManager.getOrientation() == HORIZONTAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int position : changed) {
            if (position < holders.size()) {
                adapter.bindViewHolder(holders.get(position), position);
            }
        }
        changed.clear();
        boolean h = horizontal();
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int along = 0;
        int across = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int mw = lp.leftMargin + lp.rightMargin;
            int mh = lp.topMargin + lp.bottomMargin;
            int ws = h && lp.width < 0 ? free : getChildMeasureSpec(widthMeasureSpec, padW + mw, lp.width);
            int hs = !h && lp.height < 0 ? free : getChildMeasureSpec(heightMeasureSpec, padH + mh, lp.height);
            child.measure(ws, hs);
            if (h) {
                along += child.getMeasuredWidth() + mw;
                across = Math.max(across, child.getMeasuredHeight() + mh);
            } else {
                along += child.getMeasuredHeight() + mh;
                across = Math.max(across, child.getMeasuredWidth() + mw);
            }
        }
        contentLength = along;
        int w = resolveSize((h ? along : across) + padW, widthMeasureSpec);
        int hgt = resolveSize((h ? across : along) + padH, heightMeasureSpec);
        setMeasuredDimension(w, hgt);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager != null) {
            // Only width is copied, so the manager's height stays 0, unlike AndroidX, whose layout
            // manager reports the list's height.
            layoutManager.width = getWidth();
        }
        if (pendingPosition >= 0) {
            int start = 0;
            for (int i = 0; i < pendingPosition && i < getChildCount(); i++) {
                start += length(getChildAt(i));
            }
            pendingPosition = -1;
            offset = start;
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        boolean h = horizontal();
        int pos = (h ? getPaddingLeft() : getPaddingTop()) - offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (h) {
                int left = pos + lp.leftMargin;
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + cw, top + ch);
            } else {
                int left = getPaddingLeft() + lp.leftMargin;
                int top = pos + lp.topMargin;
                child.layout(left, top, left + cw, top + ch);
            }
            pos += length(child);
        }
    }

    private int length(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return horizontal() ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    private int viewLength() {
        return horizontal() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxOffset() {
        return Math.max(0, contentLength - viewLength());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float p = horizontal() ? ev.getX() : ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = p;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(p - lastTouch) > touchSlop) {
            lastTouch = p;
            setScrollState(1);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float p = horizontal() ? ev.getX() : ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = p;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState == 0 && Math.abs(p - lastTouch) <= touchSlop) {
                    return true;
                }
                setScrollState(1);
                scrollAlong((int) (lastTouch - p));
                lastTouch = p;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops at once, unlike AndroidX, which may fling and settle
                // before going idle.
                setScrollState(0);
                return true;
            default:
                return true;
        }
    }

    private void scrollAlong(int delta) {
        int next = Math.max(0, Math.min(offset + delta, maxOffset()));
        int moved = next - offset;
        if (moved == 0) {
            return;
        }
        offset = next;
        for (int i = 0; i < getChildCount(); i++) {
            if (horizontal()) {
                getChildAt(i).offsetLeftAndRight(-moved);
            } else {
                getChildAt(i).offsetTopAndBottom(-moved);
            }
        }
        invalidate();
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, horizontal() ? moved : 0, horizontal() ? 0 : moved);
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return horizontal() ? offset : 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        // A vertical list gives its width here, unlike AndroidX, which gives 0 for an axis the
        // layout manager cannot scroll.
        return horizontal() ? contentLength : getWidth();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return horizontal() ? 0 : offset;
    }

    @Override
    public int computeVerticalScrollRange() {
        // Likewise a horizontal list gives its height, where AndroidX gives 0.
        return horizontal() ? getHeight() : contentLength;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children get plain MarginLayoutParams here, unlike AndroidX, which gives them
        // RecyclerView.LayoutParams from the layout manager.
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // Adapter: creates and binds holders; notifies the lists it is set on.
    public abstract static class Adapter {
        private final ArrayList<RecyclerView> observers = new ArrayList<>();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public final void bindViewHolder(ViewHolder holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onDataSetChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onItemChanged(position);
            }
        }

        public final void registerObserver(RecyclerView view) {
            observers.add(view);
        }

        public final void unregisterObserver(RecyclerView view) {
            observers.remove(view);
        }
    }

    // ViewHolder: an item view and the position it is bound to.
    public static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getPosition() {
            return position;
        }
    }

    // LayoutManager: the list it lays out, its paddings and its size.
    public abstract static class LayoutManager {
        public RecyclerView recyclerView;
        public int width;
        public int height;

        public void attach(RecyclerView view) {
            recyclerView = view;
        }

        public abstract int getOrientation();

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public int getPaddingLeft() {
            return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return recyclerView == null ? 0 : recyclerView.getPaddingRight();
        }

        public int getPaddingTop() {
            return recyclerView == null ? 0 : recyclerView.getPaddingTop();
        }

        public int getPaddingBottom() {
            return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
        }
    }

    // LayoutParams: margins plus the decoration insets.
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Never filled in this stub, unlike AndroidX, which stores each child's item decoration
         * offsets here.
         */
        public final Rect decorInsets = new Rect();

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    // OnScrollListener: told when the list scrolls or its scroll state changes.
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
