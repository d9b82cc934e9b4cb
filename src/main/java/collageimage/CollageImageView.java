package collageimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

// One photo of the collage: drawn with a border, moved, zoomed and rotated by its attacher.
public class CollageImageView extends ImageView {
    public Paint borderPaint;
    public final ImageAttacher attacher;

    public CollageImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // FIT_XY stretches the picture to the tile's bounds and ignores its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
        attacher = new ImageAttacher(this);
        // The attacher receives every touch on the tile.
        setOnTouchListener(attacher);
    }

    // Redraws the tile after its border paint or padding changed.
    public void refreshBorder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No border is drawn until a paint is set.
        if (borderPaint != null) {
            // A stroke is centred on the edge of the rectangle, so insetting by half its width
            // keeps all of it inside the view. A 6 px stroke is drawn 3 px in.
            float inset = borderPaint.getStrokeWidth() / 2f;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }
}
