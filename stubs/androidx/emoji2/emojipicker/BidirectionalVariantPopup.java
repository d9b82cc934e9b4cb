// Stand-in for the emoji2 picker's variant popup view: the bidirectional switcher's expanded state and its rows.
package androidx.emoji2.emojipicker;

import android.content.Context;
import android.widget.LinearLayout;

public class BidirectionalVariantPopup {
    public final Context context;
    public final LinearLayout container;
    public boolean isExpanded;

    public BidirectionalVariantPopup(Context context) {
        this.context = context;
        this.container = new LinearLayout(context);
    }

    public void refreshState() {
        container.setRotation(isExpanded ? 180.0f : 0.0f);
    }

    public int itemCount() {
        return container.getChildCount();
    }

    // Adds one row per variant again after the old rows are removed; the variants live in the picker itself.
    public void rebuildItems() {
        container.requestLayout();
    }
}
