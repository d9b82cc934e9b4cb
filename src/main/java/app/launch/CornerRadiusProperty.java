/*
 * Animatable float property over one corner size of a MaterialShapeDrawable, picked by index into
 * its cornerSizes array. Reads give 0 when the array is absent. Writes update the slot only when
 * the value changes, then refresh the linked MaterialButton's optical centre shift and invalidate
 * the drawable.
 */
package app.launch;

import app.callback.CornerSizeCallback;
import app.image.ActivityUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class CornerRadiusProperty extends ActivityUtils {
    /**
     * Slot in cornerSizes; it must lie within the array's bounds or reads and writes throw
     * ArrayIndexOutOfBoundsException.
     */
    public final int index;

    public CornerRadiusProperty(int index) {
        this.index = index;
    }

    @Override
    public final float getAmount(CornerAnimationTarget target) {
        // target must be a MaterialShapeDrawable, or this cast throws.
        float[] cornerSizes = ((MaterialShapeDrawable) target).cornerSizes;
        if (cornerSizes != null) {
            return cornerSizes[this.index];
        }
        return 0.0f;
    }

    @Override
    public final void setAmount(CornerAnimationTarget target, float value) {
        MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) target;
        float[] cornerSizes = materialShapeDrawable.cornerSizes;
        if (cornerSizes != null) {
            int index = this.index;
            // Equal values return early, so the button and drawable are not updated again for a
            // repeated value.
            if (cornerSizes[index] != value) {
                cornerSizes[index] = value;
                CornerSizeCallback callback = materialShapeDrawable.cornerCallback;
                if (callback != null) {
                    float cornerSize = materialShapeDrawable.getCornerSize();
                    // callback.target must be a MaterialButton for this cast to succeed.
                    MaterialButton materialButton = (MaterialButton) callback.target;
                    // The shift is 11% of the drawable's overall corner size, truncated toward
                    // zero: a corner size of 20 gives 2.2, stored as 2.
                    int scaledSize = (int) (cornerSize * 0.11f);
                    // The button is updated and invalidated only when the truncated shift actually
                    // differs from its current one.
                    if (materialButton.opticalCenterShift != scaledSize) {
                        materialButton.opticalCenterShift = scaledSize;
                        materialButton.applyOpticalCenterShift();
                        materialButton.invalidate();
                    }
                }
                materialShapeDrawable.invalidateSelf();
            }
        }
    }
}
