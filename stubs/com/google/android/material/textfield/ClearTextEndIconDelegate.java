// Stand-in for Material ClearTextEndIconDelegate: a clear icon shown while the field has text.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    public final EditText editText;

    public ClearTextEndIconDelegate(EditText editText, View indicator) {
        super(indicator);
        this.editText = editText;
    }

    public boolean hasText() {
        return editText != null && editText.getText().length() > 0;
    }

    public void refresh() {
        setIconVisible(hasText());
    }
}
