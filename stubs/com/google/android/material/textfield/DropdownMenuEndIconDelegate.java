// Stand-in for Material DropdownMenuEndIconDelegate: a dropdown icon that follows the field's focus.
package com.google.android.material.textfield;

import android.view.View;

public class DropdownMenuEndIconDelegate extends EndIconDelegate {
    public boolean hasFocus;
    public boolean keepVisible;

    public DropdownMenuEndIconDelegate(View indicator) {
        super(indicator);
    }

    // Shows or hides the dropdown: the icon stays active while it is open.
    public void toggleVisibility() {
        keepVisible = !keepVisible;
        refresh();
    }

    public void refresh() {
        indicator.setActivated(hasFocus || keepVisible);
    }
}
