// Stand-in for AndroidX RecyclerView.OnScrollListener.
package t1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class l0_2 {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
