// Stand-in for the emoji2 picker's header click listener (no screen of the app builds a picker header).
package emoji;

import android.view.View;

public class HeaderClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int index;

    public HeaderClickListener(Object adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (adapter instanceof HeaderClickHandler) {
            ((HeaderClickHandler) adapter).onHeaderClicked(index);
        }
    }
}
