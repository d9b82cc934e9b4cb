/*
 * Relays focus changes of a text field to a Material end-icon delegate, and the kind fixed at
 * construction picks the behavior. For the clear-text delegate, icon visibility follows whether
 * the field holds text. For the dropdown delegate, focus is recorded and the delegate refreshed;
 * on focus loss its icon is hidden and its keep-visible flag reset.
 */
package app.ui.input;

import android.view.View;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.EndIconDelegate;

/**
 * Focus handling for icon delegates. Kind 0 expects a ClearTextEndIconDelegate; any other kind expects a
 * DropdownMenuEndIconDelegate.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    /**
     * Every focus change is routed by this value, so it must match the real type of owner or the
     * cast in onFocusChange throws ClassCastException.
     */
    public final int kind;
    public final EndIconDelegate owner;

    public FocusListener(EndIconDelegate iconDelegate, int i) {
        this.kind = i;
        this.owner = iconDelegate;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        EndIconDelegate iconDelegate = this.owner;
        switch (i) {
            case 0:
                ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) iconDelegate;
                // hasFocus is ignored here, so the icon stays shown after focus leaves as long as
                // the field still has text.
                clearTextDelegate.setIconVisible(clearTextDelegate.hasText());
                return;
            default:
                DropdownMenuEndIconDelegate endIconDelegate = (DropdownMenuEndIconDelegate) iconDelegate;
                endIconDelegate.hasFocus = hasFocus;
                endIconDelegate.refresh();
                // Only focus loss forces the icon hidden; gaining focus does nothing beyond the
                // refresh above.
                if (!hasFocus) {
                    endIconDelegate.setIconVisible(false);
                    endIconDelegate.keepVisible = false;
                    return;
                }
                return;
        }
    }
}
