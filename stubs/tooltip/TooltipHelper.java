// Stand-in for AppCompat TooltipCompatHandler: long-click and hover show the text as a toast.
package tooltip;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class TooltipHelper implements View.OnLongClickListener, View.OnHoverListener {
    public static TooltipHelper pendingTooltip;
    public static TooltipHelper activeTooltip;
    public final View anchor;
    private final CharSequence text;

    public TooltipHelper(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    public static void setPendingTooltip(TooltipHelper helper) {
        pendingTooltip = helper;
    }

    public void hide() {
        if (activeTooltip == this) {
            activeTooltip = null;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        activeTooltip = this;
        Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        return false;
    }
}
