// Stand-in for Material PasswordToggleEndIconDelegate: an eye icon that is active while the password shows.
package app.ui.input;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleDelegate extends IconDelegate {
    public final EditText editText;

    public PasswordToggleDelegate(EditText editText, View indicator) {
        super(indicator);
        this.editText = editText;
    }

    public void refresh() {
        indicator.setActivated(editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
