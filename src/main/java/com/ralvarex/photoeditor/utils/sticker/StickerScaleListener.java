package com.ralvarex.photoeditor.utils.sticker;

import android.view.ScaleGestureDetector;

// Pinch on the sticker view scales the selected sticker.
public class StickerScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final PhotoEditorStickerView view;
    public final int kind;

    public StickerScaleListener(PhotoEditorStickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (view.selectedItem == null) {
            // Returning false lets the detector keep accumulating the factor until a sticker is
            // selected.
            return false;
        }
        // Same lower bound as the resize handle.
        view.selectedItem.scale = Math.max(0.1f, view.selectedItem.scale * detector.getScaleFactor());
        view.invalidate();
        return true;
    }
}
