// Stand-in for androidx.core WindowInsetsAnimationCompat.Impl21 statics: hands a frame's insets to the view.
package app.insets;

import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.view.WindowInsetsAnimationCompat;

import java.util.List;

public final class InsetsAnimationHelper {
    public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);

    private InsetsAnimationHelper() {
    }

    // No insets-animation callback type exists here, so the view is only asked to apply insets again.
    public static void applyToView(View view, WindowInsetsImpl insets, List<WindowInsetsAnimationCompat> animations) {
        view.requestApplyInsets();
    }
}
