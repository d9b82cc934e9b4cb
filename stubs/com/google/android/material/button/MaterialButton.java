// Stand-in for Material MaterialButton, on the framework Button: its optical-centre shift and the padding that applies it.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public int opticalCenterShift;
    private int appliedShift;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyOpticalCenterShift() {
        int delta = opticalCenterShift - appliedShift;
        appliedShift = opticalCenterShift;
        setPadding(getPaddingLeft(), getPaddingTop() + delta, getPaddingRight(), getPaddingBottom() - delta);
    }
}
