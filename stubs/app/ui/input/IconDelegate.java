// Stand-in for Material TextInputLayout EndIconDelegate base: the end icon view it shows or hides.
package app.ui.input;

import android.view.View;

public abstract class IconDelegate {
    public final View indicator;

    protected IconDelegate(View indicator) {
        this.indicator = indicator;
    }

    public void setIconVisible(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
