/*
 * Turns a picked emoji into a bitmap sticker. It measures the glyph with an antialiased paint at
 * text size 200 and draws it on a new, transparent ARGB_8888 bitmap. It then adds that bitmap to
 * the activity's sticker view and closes the picker.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.function.Consumer;

import com.ralvarex.photoeditor.PhotoEditorActivity;

import androidx.emoji2.emojipicker.EmojiViewItem;

// A picked emoji becomes a sticker, drawn like a text sticker (200 px, 20 px margin); the picker
// dialog closes.
public final class EmojiPickedListener implements Consumer<EmojiViewItem> {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public EmojiPickedListener(PhotoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void accept(EmojiViewItem item) {
        String emoji = item.getEmoji();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(200.0f);
        Rect rect = new Rect();
        paint.getTextBounds(emoji, 0, emoji.length(), rect);
        // Math.max(1, …) keeps the size positive when the bounds are empty. For example, 150×140
        // bounds give a 190×180 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, rect.width()) + 40, Math.max(1, rect.height()) + 40, Bitmap.Config.ARGB_8888);
        // Text bounds are measured from the baseline origin, so top is negative. Subtracting left
        // and top moves the glyph's box to start at (20, 20).
        new Canvas(bitmap).drawText(emoji, 20 - rect.left, 20 - rect.top, paint);
        activity.stickerView.addSticker(bitmap);
        dialog.dismiss();
    }
}
