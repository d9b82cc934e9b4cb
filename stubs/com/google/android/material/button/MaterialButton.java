// Stand-in for Material MaterialButton: a Button with an optical-centre shift applied to its padding.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

public class MaterialButton extends Button {
    public int R;
    private int appliedShift;

    public MaterialButton(Context context) {
        super(context);
    }

    // Moves the content right by the optical-centre shift R.
    public void w() {
        setPadding(getPaddingLeft() - appliedShift + R, getPaddingTop(), getPaddingRight() + appliedShift - R, getPaddingBottom());
        appliedShift = R;
    }
}
