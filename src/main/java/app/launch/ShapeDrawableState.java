/*
 * Holds the shared drawing state of a shape drawable, covering the shape model, tints, tint mode,
 * padding, scale, alpha, elevation, stroke width and paint style, as a Drawable.ConstantState. New
 * drawables are made from it through newDrawable. The copy constructor produces a separate state
 * seeded from an existing one.
 */
package app.launch;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeDrawableState extends Drawable.ConstantState {
    public float cornerRadius;
    public int depth;
    public ColorStateList fillTint = null;
    public int alpha;
    public float scaleX;
    public float scaleY;
    public float elevation;
    public Paint.Style style;
    public ElevationOverlayProvider shadow;
    public ShapeAppearanceModel shape;
    public float shadowRadius;
    public ColorStateList strokeTint;
    public int strokeWidth;
    public Rect padding;
    public ColorStateList rippleTint;
    public PorterDuff.Mode tintMode;

    /**
     * Starts from defaults: alpha 255 (fully opaque), scale 1 on both axes, zero elevation, corner
     * radius, depth and stroke width, SRC_IN tinting and FILL_AND_STROKE painting. Only the shape
     * is supplied, and fillTint stays null from its field initialiser.
     */
    public ShapeDrawableState(ShapeAppearanceModel shapeAppearanceModel) {
        this.strokeTint = null;
        this.rippleTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.elevation = 0.0f;
        this.cornerRadius = 0.0f;
        this.depth = 0;
        this.strokeWidth = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shape = shapeAppearanceModel;
        this.shadow = null;
    }

    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        // Defaults are assigned first and then overwritten from the source, so padding stays null
        // unless the source has one.
        this.strokeTint = null;
        this.rippleTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.elevation = 0.0f;
        this.cornerRadius = 0.0f;
        this.depth = 0;
        this.strokeWidth = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        // Shape, shadow provider and colour lists are shared by reference with the source state,
        // so mutating one of those objects affects both states.
        this.shape = shapeDrawableState.shape;
        this.shadow = shapeDrawableState.shadow;
        this.shadowRadius = shapeDrawableState.shadowRadius;
        this.fillTint = shapeDrawableState.fillTint;
        this.strokeTint = shapeDrawableState.strokeTint;
        this.tintMode = shapeDrawableState.tintMode;
        this.rippleTint = shapeDrawableState.rippleTint;
        this.alpha = shapeDrawableState.alpha;
        this.scaleX = shapeDrawableState.scaleX;
        this.strokeWidth = shapeDrawableState.strokeWidth;
        this.scaleY = shapeDrawableState.scaleY;
        this.elevation = shapeDrawableState.elevation;
        this.cornerRadius = shapeDrawableState.cornerRadius;
        this.depth = shapeDrawableState.depth;
        this.style = shapeDrawableState.style;
        // Padding is the only field deep-copied: the new Rect means later changes to this state's
        // padding never alter the source's padding.
        Rect rect = shapeDrawableState.padding;
        if (rect != null) {
            this.padding = new Rect(rect);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 reports that no configuration change affects this state.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // The new drawable is built on this state object. Both path flags are set so that its fill
        // and stroke paths are recomputed rather than treated as current.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this);
        materialShapeDrawable.pathDirty = true;
        materialShapeDrawable.strokePathDirty = true;
        return materialShapeDrawable;
    }
}
