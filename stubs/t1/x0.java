// Stand-in for AndroidX RecyclerView.ViewHolder: an item view and the position it is bound to.
package t1;

import android.view.View;

public class x0 {
    public final View itemView;
    int position = -1;

    public x0(View itemView) {
        this.itemView = itemView;
    }

    public final int getAdapterPosition() {
        return position;
    }

    public final int getPosition() {
        return position;
    }
}
