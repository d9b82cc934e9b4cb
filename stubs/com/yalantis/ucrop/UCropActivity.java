// Stand-in for uCrop's crop screen: free-style crop rectangle over InputUri, the crop written to OutputUri on confirm.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap source;
    private CropView cropView;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        int barColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", Color.DKGRAY);
        int widgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE);
        int frameColor = intent.getIntExtra("com.yalantis.ucrop.UcropColorControlsWidgetActive", Color.WHITE);
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            // uCrop reports a failure as UCrop.RESULT_ERROR with the error in the result intent,
            // while this stub answers RESULT_CANCELED with no data, here and when writing the crop
            // fails.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(barColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("Crop");
        title.setTextColor(widgetColor);
        title.setPadding(32, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button done = new Button(this);
        done.setText("\u2713");
        done.setTextColor(widgetColor);
        done.setBackgroundColor(barColor);
        done.setOnClickListener(v -> confirm());
        bar.addView(done);
        root.addView(bar);
        // uCrop also lets the image be scaled and rotated by gesture, while this stub's frame only
        // moves and resizes over one fixed, fitted image.
        cropView = new CropView(this, source, frameColor);
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void confirm() {
        RectF crop = cropView.cropInBitmap();
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(crop.width())));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(crop.height())));
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        // This stub picks PNG only from the output URI's extension, while uCrop takes the format
        // from its options and uses JPEG by default.
        boolean png = outputUri.toString().toLowerCase().endsWith(".png");
        try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        // uCrop also puts the crop's aspect ratio, size and offset in this intent, while this stub
        // returns only the output URI.
        result.putExtra("com.yalantis.ucrop.OutputUri", outputUri);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Shows the photo fitted in the view with a crop frame whose corners and body can be dragged. */
    static final class CropView extends View {
        private final Bitmap bitmap;
        private final Paint framePaint = new Paint();
        private final Paint shadePaint = new Paint();
        private final Matrix fit = new Matrix();
        private final RectF imageRect = new RectF();
        private RectF crop;
        private int dragCorner = -1;
        private float lastX;
        private float lastY;

        CropView(Activity context, Bitmap bitmap, int frameColor) {
            super(context);
            this.bitmap = bitmap;
            framePaint.setColor(frameColor);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(4f);
            shadePaint.setColor(0x88000000);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h),
                    Matrix.ScaleToFit.CENTER);
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            fit.mapRect(imageRect);
            crop = new RectF(imageRect);
        }

        RectF cropInBitmap() {
            if (crop == null) {
                return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            Matrix inverse = new Matrix();
            fit.invert(inverse);
            RectF r = new RectF(crop);
            inverse.mapRect(r);
            return r;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, fit, null);
            if (crop == null) {
                return;
            }
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, crop.top, shadePaint);
            canvas.drawRect(imageRect.left, crop.bottom, imageRect.right, imageRect.bottom, shadePaint);
            canvas.drawRect(imageRect.left, crop.top, crop.left, crop.bottom, shadePaint);
            canvas.drawRect(crop.right, crop.top, imageRect.right, crop.bottom, shadePaint);
            canvas.drawRect(crop, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (crop == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragCorner = nearestCorner(x, y);
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float min = 48f;
                    if (dragCorner == 0 || dragCorner == 3) {
                        crop.left = Math.max(imageRect.left, Math.min(x, crop.right - min));
                    }
                    if (dragCorner == 1 || dragCorner == 2) {
                        crop.right = Math.min(imageRect.right, Math.max(x, crop.left + min));
                    }
                    if (dragCorner == 0 || dragCorner == 1) {
                        crop.top = Math.max(imageRect.top, Math.min(y, crop.bottom - min));
                    }
                    if (dragCorner == 2 || dragCorner == 3) {
                        crop.bottom = Math.min(imageRect.bottom, Math.max(y, crop.top + min));
                    }
                    if (dragCorner == 4) {
                        float dx = Math.max(imageRect.left - crop.left, Math.min(x - lastX, imageRect.right - crop.right));
                        float dy = Math.max(imageRect.top - crop.top, Math.min(y - lastY, imageRect.bottom - crop.bottom));
                        crop.offset(dx, dy);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                default:
                    dragCorner = -1;
                    return true;
            }
        }

        /** 0..3 = top-left, top-right, bottom-right, bottom-left; 4 = inside; -1 = none. */
        private int nearestCorner(float x, float y) {
            float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
            float reach = 64f;
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - corners[i][0]) < reach && Math.abs(y - corners[i][1]) < reach) {
                    return i;
                }
            }
            return crop.contains(x, y) ? 4 : -1;
        }
    }
}
