// Stand-in for Material MaterialButton, on the framework Button: R is its optical-centre shift, w() reapplies it.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public int R;
    private int appliedShift;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void w() {
        int delta = R - appliedShift;
        appliedShift = R;
        setPadding(getPaddingLeft(), getPaddingTop() + delta, getPaddingRight(), getPaddingBottom() - delta);
    }
}
