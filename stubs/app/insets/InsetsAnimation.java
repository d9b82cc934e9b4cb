// Stand-in for androidx.core WindowInsetsAnimationCompat: wraps its Impl.
package app.insets;

public final class InsetsAnimation {
    public final ColorItemHolder impl;

    public InsetsAnimation(ColorItemHolder impl) {
        this.impl = impl;
    }
}
