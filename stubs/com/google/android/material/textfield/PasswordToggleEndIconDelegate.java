// Stand-in for Material PasswordToggleEndIconDelegate: an eye icon that is active while the password shows.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public final EditText editText;

    public PasswordToggleEndIconDelegate(EditText editText, View indicator) {
        super(indicator);
        this.editText = editText;
    }

    public void refresh() {
        indicator.setActivated(editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
