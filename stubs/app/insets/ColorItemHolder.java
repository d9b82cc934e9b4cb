// Stand-in for androidx.core WindowInsetsAnimationCompat.Impl: the animation's fraction and interpolator.
package app.insets;

import android.view.animation.Interpolator;

public class ColorItemHolder {
    private final Interpolator interpolator;
    private float fraction;

    public ColorItemHolder(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public float getInterpolatedFraction() {
        return interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
    }
}
