// Stand-in for AndroidX RecyclerView.LayoutManager: the list it lays out, its paddings and its size (width n, height).
package t1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class i0_2 {
    public RecyclerView recyclerView;
    public int n;
    public int height;

    public void attach(RecyclerView view) {
        recyclerView = view;
    }

    public abstract int getOrientation();

    public View getChildAt(int index) {
        return recyclerView == null ? null : recyclerView.getChildAt(index);
    }

    public int D() {
        return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
    }

    public int E() {
        return recyclerView == null ? 0 : recyclerView.getPaddingRight();
    }

    public int getPaddingTop() {
        return recyclerView == null ? 0 : recyclerView.getPaddingTop();
    }

    public int getPaddingBottom() {
        return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
    }
}
