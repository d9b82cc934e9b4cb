/*
 * Feeds each ValueAnimator frame into the indicator view of an end-icon delegate, with the kind
 * chosen at construction deciding both the delegate type and the property set. Kind 0 sets the
 * alpha of a clear-text delegate's indicator. Kind 1 sets that indicator's X and Y scale to the
 * same value. Every other kind sets the alpha of a dropdown delegate's indicator. The animator
 * must produce Float values, or the cast in onAnimationUpdate throws ClassCastException.
 */
package app.ui.input;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.EndIconDelegate;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final EndIconDelegate owner;

    public ValueUpdateListener(EndIconDelegate iconDelegate, int i) {
        this.kind = i;
        this.owner = iconDelegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        EndIconDelegate iconDelegate = this.owner;
        switch (i) {
            case 0:
                ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) iconDelegate;
                // The unused getClass() call throws NullPointerException when the delegate is
                // null, before the animated value is read.
                clearTextDelegate.getClass();
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                clearTextDelegate.indicator.setAlpha(floatValue);
                return;
            case 1:
                ClearTextEndIconDelegate clearTextDelegate2 = (ClearTextEndIconDelegate) iconDelegate;
                clearTextDelegate2.getClass();
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = clearTextDelegate2.indicator;
                // Scaling both axes by the same value keeps proportions: 0.8 draws the indicator
                // at 80% of its width and 80% of its height.
                view.setScaleX(floatValue2);
                view.setScaleY(floatValue2);
                return;
            default:
                DropdownMenuEndIconDelegate endIconDelegate = (DropdownMenuEndIconDelegate) iconDelegate;
                endIconDelegate.getClass();
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                endIconDelegate.indicator.setAlpha(floatValue3);
                return;
        }
    }
}
