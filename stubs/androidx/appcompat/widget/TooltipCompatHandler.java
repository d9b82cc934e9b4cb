// Stand-in for AppCompat TooltipCompatHandler: long-click and hover show the text as a toast.
package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class TooltipCompatHandler implements View.OnLongClickListener, View.OnHoverListener {
    public static TooltipCompatHandler pendingHandler;
    public static TooltipCompatHandler activeHandler;
    public final View anchor;
    private final CharSequence text;

    public TooltipCompatHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    public static void setPendingHandler(TooltipCompatHandler handler) {
        pendingHandler = handler;
    }

    public void hide() {
        if (activeHandler == this) {
            activeHandler = null;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        activeHandler = this;
        Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        // Hover shows nothing in this stub, whereas AppCompat's handler shows the tooltip popup on
        // hover.
        return false;
    }
}
