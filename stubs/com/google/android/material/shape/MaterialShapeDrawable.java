// Stand-in for Material MaterialShapeDrawable: fills its bounds with rounded corners from its state.
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.callback.CornerSizeCallback;
import app.launch.CornerAnimationTarget;
import app.launch.ShapeDrawableState;

public class MaterialShapeDrawable extends Drawable implements CornerAnimationTarget {
    public final ShapeDrawableState state;
    public boolean pathDirty;
    public boolean strokePathDirty;
    public float[] cornerSizes;
    public CornerSizeCallback cornerCallback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeDrawableState state) {
        this.state = state;
    }

    public float getCornerSize() {
        return cornerSizes != null ? cornerSizes[0] : state.cornerRadius;
    }

    public void onElevationChanged() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        int color = state.fillTint != null ? state.fillTint.getColorForState(getState(), state.fillTint.getDefaultColor()) : 0;
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * state.alpha / 255);
        paint.setStyle(state.style);
        float r = getCornerSize();
        // Material builds a path from the shape appearance model's corner and edge treatments and
        // can draw a shadow and a stroke, while this stub draws one round rect using the first
        // corner size.
        canvas.drawRoundRect(new RectF(getBounds()), r, r, paint);
        pathDirty = false;
        strokePathDirty = false;
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
