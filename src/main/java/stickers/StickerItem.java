package stickers;

import android.graphics.Bitmap;

// One sticker on PhotoEditorStickerView: centre as a fraction of the background, scale in
// background pixels, rotation in degrees.
public class StickerItem {
    public Bitmap bitmap;
    public float centerX;
    public float centerY;
    /**
     * A new item has scale 0 and no bitmap until these fields are set.
     */
    public float scale;
    public float rotation;
    public boolean flipped;
}
