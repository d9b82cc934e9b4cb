// Stand-in for Material DropdownMenuEndIconDelegate: a dropdown icon that follows the field's focus.
package app.ui.input;

import android.view.View;

public class EndIconDelegate extends IconDelegate {
    public boolean hasFocus;
    public boolean keepVisible;

    public EndIconDelegate(View indicator) {
        super(indicator);
    }

    public void refresh() {
        indicator.setActivated(hasFocus || keepVisible);
    }
}
