/*
 * Drives a window-insets animation frame by frame from a ValueAnimator. On each update the
 * animator's fraction is stored in the insets animation, and a new insets object is built from the
 * end insets. Each of the ten type bits from 1 to 512 that is outside typeMask keeps its end
 * value, while each bit inside it is blended between the start and end insets by the animation's
 * interpolated fraction. The result is dispatched to the view along with this one animation.
 */
package app.insets;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WindowInsetsAnimationCompat animation;
    public final WindowInsetsImpl endInsets;
    public final WindowInsetsImpl startInsets;
    public final View view;
    public final int typeMask;

    public InsetsAnimationUpdater(
            WindowInsetsAnimationCompat animation,
            WindowInsetsImpl endInsets,
            WindowInsetsImpl startInsets,
            int typeMask,
            View view) {
        this.animation = animation;
        this.endInsets = endInsets;
        this.startInsets = startInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator d) {
        float fraction = d.getAnimatedFraction();
        WindowInsetsAnimationCompat animation = this.animation;
        WindowInsetsAnimationCompat.Impl animationImpl = animation.impl;
        animationImpl.setFraction(fraction);
        WindowInsetsImpl endInsets = this.endInsets;
        WindowInsetsCompat endCompat = endInsets.compat;

        // alpha is the eased progress of this frame; 1 - alpha below is the share of the
        // start-to-end difference still remaining.
        float alpha = animationImpl.getInterpolatedFraction();
        PathInterpolator interpolator = InsetsAnimationHelper.INTERPOLATOR;
        int sdk = Build.VERSION.SDK_INT;
        InsetsBuilderImpl insetsBuilderImpl;
        // The builder is picked by the running SDK level and seeded with the end insets, so
        // anything the loop does not set comes from them.
        if (sdk >= 36) {
            insetsBuilderImpl = new Api36Impl(endInsets);
        } else if (sdk >= 35) {
            insetsBuilderImpl = new Api35Impl(endInsets);
        } else if (sdk >= 34) {
            insetsBuilderImpl = new Api34Impl(endInsets);
        } else if (sdk >= 31) {
            insetsBuilderImpl = new Api31Impl(endInsets);
        } else if (sdk >= 30) {
            insetsBuilderImpl = new Api30Impl(endInsets);
        } else if (sdk >= 29) {
            insetsBuilderImpl = new Api29Impl(endInsets);
        } else {
            insetsBuilderImpl = new BaseImpl(endInsets);
        }
        // Walks the single bits 1, 2, 4 ... 512 one at a time, so a mask naming several types is
        // handled as one setInsets call per type.
        for (int mutuallyExclusiveTypes = 1;
                mutuallyExclusiveTypes <= 512; mutuallyExclusiveTypes <<= 1) {
            Insets currentInsets;
            if ((this.typeMask & mutuallyExclusiveTypes) == 0) {
                insetsBuilderImpl.setInsets(
                        mutuallyExclusiveTypes, endCompat.getInsetsForType(mutuallyExclusiveTypes));
            } else {
                Insets endTypeInsets = endCompat.getInsetsForType(mutuallyExclusiveTypes);
                Insets startTypeInsets = this.startInsets.compat.getInsetsForType(mutuallyExclusiveTypes);
                // Each side gets the remaining difference (end - start) * (1 - alpha), with +0.5
                // before the int cast rounding non-negative values to nearest; end bottom 300,
                // start bottom 0 and alpha 0.25 give 300 * 0.75 + 0.5 = 225.5, passed as 225.
                float transitionFactor = 1.0f - alpha;
                currentInsets =
                        WindowInsetsImpl.interpolate(
                                endTypeInsets,
                                (int) ((endTypeInsets.left - startTypeInsets.left) * transitionFactor + 0.5),
                                (int) ((endTypeInsets.top - startTypeInsets.top) * transitionFactor + 0.5),
                                (int) ((endTypeInsets.right - startTypeInsets.right) * transitionFactor + 0.5),
                                (int) ((endTypeInsets.bottom - startTypeInsets.bottom) * transitionFactor + 0.5));
                insetsBuilderImpl.setInsets(mutuallyExclusiveTypes, currentInsets);
            }
        }
        WindowInsetsImpl insetsImpl = insetsBuilderImpl.build();
        List<WindowInsetsAnimationCompat> animations = Collections.singletonList(animation);
        // The built insets reach the view paired with this animation in a single-element list.
        InsetsAnimationHelper.applyToView(this.view, insetsImpl, animations);
    }
}
