// Stand-in for Material TextInputLayout EndIconDelegate base: the end icon view it shows or hides.
package com.google.android.material.textfield;

import android.view.View;

public abstract class EndIconDelegate {
    public final View indicator;

    protected EndIconDelegate(View indicator) {
        this.indicator = indicator;
    }

    public void setIconVisible(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
