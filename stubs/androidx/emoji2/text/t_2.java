// Stand-in for an emoji2 picker Runnable (kind 15: announce the selected header icon).
package androidx.emoji2.text;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class t_2 implements Runnable {
    private final int kind;
    private final View view;

    public t_2(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }
}
