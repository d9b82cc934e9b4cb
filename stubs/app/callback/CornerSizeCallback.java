// Stand-in for Material's corner-size-change listener: the button whose corners follow the drawable.
package app.callback;

import com.google.android.material.button.MaterialButton;

public final class CornerSizeCallback {
    public final MaterialButton target;

    public CornerSizeCallback(MaterialButton target) {
        this.target = target;
    }
}
