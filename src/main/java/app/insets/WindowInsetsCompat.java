/*
 * Base window-insets behaviour in which every query returns an empty answer: Insets.NONE, empty
 * rect lists, a null cutout and false flags, while every setter and lifecycle hook does nothing.
 * The three inset getters return the wrapped impl, and withInsets returns the shared CONSUMED
 * value. equals and hashCode are built only from overridable getters, so subclasses that override
 * those getters gain value equality.
 */
package app.insets;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsCompat {

    /**
     * Built once at class load. The builder is chosen by SDK level and created empty, then the
     * result is passed through getWrappedInsets, getRootWindowInsets and getStableWindowInsets on
     * each step's compat.
     */
    public static final WindowInsetsImpl CONSUMED =
            (Build.VERSION.SDK_INT >= 36
                    ? new Api36Impl()
                    : Build.VERSION.SDK_INT >= 35
                            ? new Api35Impl()
                            : Build.VERSION.SDK_INT >= 34
                                    ? new Api34Impl()
                                    : Build.VERSION.SDK_INT >= 31
                                            ? new Api31Impl()
                                            : Build.VERSION.SDK_INT >= 30
                                                    ? new Api30Impl()
                                                    : Build.VERSION.SDK_INT >= 29
                                                            ? new Api29Impl() : new BaseImpl())
                    .build()
                    .compat
                    .getWrappedInsets()
                    .compat
                    .getRootWindowInsets()
                    .compat
                    .getStableWindowInsets();

    public final WindowInsetsImpl impl;

    public WindowInsetsCompat(WindowInsetsImpl impl) {
        this.impl = impl;
    }

    public WindowInsetsImpl getWrappedInsets() {
        return impl;
    }

    public WindowInsetsImpl getRootWindowInsets() {
        return impl;
    }

    public WindowInsetsImpl getStableWindowInsets() {
        return impl;
    }

    public void onRootViewAttached(View rootView) {}

    public void onRootViewDetached(View rootView) {}

    public void applyWindowInsets(RootWindowInsets rootInsets) {}

    public void setInsetsByType(Insets[] typeInsetsMap) {}

    public void setSystemWindowInsets(Insets systemWindowInsets) {}

    public void setTypeMask(int value) {}

    public void setBoundingRects(Rect[][] bounding) {}

    public void setSafeRects(Rect[][] safeBounding) {}

    public void setRootInsets(WindowInsetsImpl rootInsets) {}

    public void resetState() {}

    /**
     * Both rect queries return an immutable empty list, so callers must not add to it.
     */
    public List<Rect> getBoundingRectsForType(int typeMask) {
        return Collections.emptyList();
    }

    public List<Rect> getSafeRectsForType(int typeMask) {
        return Collections.emptyList();
    }

    /** Returns null. */
    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    /** Returns the consumed insets, whatever the given sides. */
    public WindowInsetsImpl withInsets(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    /** Returns Insets.NONE. */
    public Insets getInsetsForType(int typeMask) {
        return Insets.NONE;
    }

    public Insets getMaxInsets(int typeMask) {
        // Type 8 is the IME, whose maximum insets can't be queried.
        if ((typeMask & 8) != 0) {
            throw new IllegalArgumentException("Unable to query the maximum insets for IME");
        }
        // Any mask without bit 8 gets no insets, but a mask such as 9, which pairs type 1 with the
        // IME, still throws.
        return Insets.NONE;
    }

    /**
     * Gesture, mandatory gesture and stable insets all defer to getSystemWindowInsets, so
     * overriding that one method changes all three.
     */
    public Insets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getTappableElementInsets() {
        return Insets.NONE;
    }

    public Insets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    public Insets getStableInsets() {
        return getSystemWindowInsets();
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowInsetsCompat)) return false;
        WindowInsetsCompat that = (WindowInsetsCompat) o;
        // Only five properties count. Stable, gesture and per-type insets are not compared, so two
        // objects that differ only there are equal, and two plain instances of this class always
        // compare equal.
        return isConsumed() == that.isConsumed()
                && isRound() == that.isRound()
                && Objects.equals(getSystemWindowInsets(), that.getSystemWindowInsets())
                && Objects.equals(getTappableElementInsets(), that.getTappableElementInsets())
                && Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal objects always hash alike.
        return Objects.hash(
                isConsumed(), isRound(), getSystemWindowInsets(), getTappableElementInsets(), getDisplayCutout());
    }
}
