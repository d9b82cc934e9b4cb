// Stand-in for Material's MaterialShapeDrawable: a drawable over a shared ShapeDrawableState (fills its bounds with the state's fill tint).
package app.launch;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class StatefulShapeDrawable extends Drawable {
    public ShapeDrawableState state;
    public boolean pathDirty;
    public boolean strokePathDirty;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StatefulShapeDrawable(ShapeDrawableState state) {
        this.state = state;
    }

    public void onElevationChanged() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.fillTint != null) {
            paint.setColor(state.fillTint.getColorForState(getState(), state.fillTint.getDefaultColor()));
            paint.setAlpha(state.alpha);
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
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
