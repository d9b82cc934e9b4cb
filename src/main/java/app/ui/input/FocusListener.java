package app.ui.input;

import android.view.View;

/**
 * Focus handling for icon delegates. Kind 0 expects a ClearTextDelegate; any other kind expects an
 * EndIconDelegate.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final IconDelegate owner;

    public FocusListener(IconDelegate iconDelegate, int i) {
        this.kind = i;
        this.owner = iconDelegate;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        IconDelegate iconDelegate = this.owner;
        switch (i) {
            case 0:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) iconDelegate;
                // The clear icon follows only whether there is text. The focus change just
                // triggers the update.
                clearTextDelegate.setIconVisible(clearTextDelegate.hasText());
                return;
            default:
                EndIconDelegate endIconDelegate = (EndIconDelegate) iconDelegate;
                endIconDelegate.hasFocus = hasFocus;
                endIconDelegate.refresh();
                // On focus loss the icon is hidden and keepVisible is cleared. Gaining focus only
                // records it and refreshes.
                if (!hasFocus) {
                    endIconDelegate.setIconVisible(false);
                    endIconDelegate.keepVisible = false;
                    return;
                }
                return;
        }
    }
}
