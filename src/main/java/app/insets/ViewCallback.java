/*
 * Multi-target callback with an extra public anchor view field.
 */
package app.insets;

import android.view.View;

public final class ViewCallback extends MultiTargetCallback {
    public View anchorView;

    public ViewCallback(int i, Object obj) {
        super(i, obj);
    }
}
