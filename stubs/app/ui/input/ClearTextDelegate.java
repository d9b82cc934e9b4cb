// Stand-in for Material ClearTextEndIconDelegate: a clear icon shown while the field has text.
package app.ui.input;

import android.view.View;
import android.widget.EditText;

public class ClearTextDelegate extends IconDelegate {
    public final EditText editText;

    public ClearTextDelegate(EditText editText, View indicator) {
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
