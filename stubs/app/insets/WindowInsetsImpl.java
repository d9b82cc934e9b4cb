// Stand-in for androidx.core WindowInsetsCompat (outer class): holds its Impl, the in-tree WindowInsetsCompat.
package app.insets;

import androidx.core.graphics.Insets;

public class WindowInsetsImpl {
    public final WindowInsetsCompat compat;

    public WindowInsetsImpl() {
        compat = new WindowInsetsCompat(this);
    }

    // Insets per single-bit type (index i is type 1 << i); a type mask reports the largest side of its types.
    public WindowInsetsImpl(Insets[] byType) {
        compat = new WindowInsetsCompat(this) {
            @Override
            public Insets getInsetsForType(int typeMask) {
                int l = 0, t = 0, r = 0, b = 0;
                for (int i = 0; i < byType.length; i++) {
                    Insets in = byType[i];
                    if ((typeMask & (1 << i)) != 0 && in != null) {
                        l = Math.max(l, in.left);
                        t = Math.max(t, in.top);
                        r = Math.max(r, in.right);
                        b = Math.max(b, in.bottom);
                    }
                }
                return new Insets(l, t, r, b);
            }
        };
    }

    // Shrinks each side by the given amount, never below zero.
    public static Insets interpolate(Insets insets, int left, int top, int right, int bottom) {
        return new Insets(Math.max(0, insets.left - left), Math.max(0, insets.top - top),
                Math.max(0, insets.right - right), Math.max(0, insets.bottom - bottom));
    }
}
