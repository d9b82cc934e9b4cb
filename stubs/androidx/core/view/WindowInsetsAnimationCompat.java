// Stand-in for androidx.core WindowInsetsAnimationCompat: wraps its Impl.
package androidx.core.view;

import android.view.animation.Interpolator;

public final class WindowInsetsAnimationCompat {
    public final Impl impl;

    public WindowInsetsAnimationCompat(Impl impl) {
        this.impl = impl;
    }

    // WindowInsetsAnimationCompat.Impl: the animation's fraction and interpolator.
    public static class Impl {
        private final Interpolator interpolator;
        private float fraction;

        public Impl(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        public void setFraction(float fraction) {
            this.fraction = fraction;
        }

        public float getInterpolatedFraction() {
            return interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
        }
    }
}
