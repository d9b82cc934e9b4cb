// Stand-in for Material DropdownMenuEndIconDelegate: a dropdown icon that follows the field's focus.
package app.ui.input;

import android.view.View;

public class EndIconDelegate extends IconDelegate {
    public boolean hasFocus;
    public boolean keepVisible;

    public EndIconDelegate(View indicator) {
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
