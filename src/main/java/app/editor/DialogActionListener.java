/*
 * Handles a confirm click from a dialog in one of two ways, chosen by mode. Modes 0, 1 and 2 treat
 * the stored view as a radio button on an ImageEditorActivity: when it is checked and isPro is
 * false, they set selectedResolution to 1920, 2560 or 3840, call string() and close the dialog.
 * Any other mode treats the view as an EditText on a PhotoEditorActivity, renders its text into a
 * new bitmap, adds that bitmap to the sticker view and always closes the dialog.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.PhotoEditorActivity;

import androidx.appcompat.app.AppCompatActivity;
import model.ColorItem;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick, and with it the activity and view types that the casts there
     * expect.
     */
    public final int mode;
    /**
     * Cast to ImageEditorActivity in modes 0 to 2 and to PhotoEditorActivity otherwise, so a host
     * of the other type throws ClassCastException on click.
     */
    public final AppCompatActivity host;
    public final TextView view;
    public final Dialog dialog;

    public DialogActionListener(AppCompatActivity host, TextView view, Dialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        TextView view2 = this.view;
        AppCompatActivity host = this.host;
        switch (mode) {
            case 0:
                ImageEditorActivity activity = (ImageEditorActivity) host;
                AppCompatRadioButton radio = (AppCompatRadioButton) view2;
                int defaultValue = ImageEditorActivity.DEFAULT_VALUE;
                activity.getClass();
                // If the radio is unchecked or isPro is true, nothing changes and the dialog stays
                // open.
                if (radio.isChecked() && !activity.isPro) {
                    activity.selectedResolution = 1920;
                    activity.string();
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                ImageEditorActivity activity2 = (ImageEditorActivity) host;
                AppCompatRadioButton radio2 = (AppCompatRadioButton) view2;
                int defaultValue2 = ImageEditorActivity.DEFAULT_VALUE;
                activity2.getClass();
                if (radio2.isChecked() && !activity2.isPro) {
                    activity2.selectedResolution = 2560;
                    activity2.string();
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                ImageEditorActivity activity3 = (ImageEditorActivity) host;
                AppCompatRadioButton radio3 = (AppCompatRadioButton) view2;
                int defaultValue3 = ImageEditorActivity.DEFAULT_VALUE;
                activity3.getClass();
                if (radio3.isChecked() && !activity3.isPro) {
                    activity3.selectedResolution = 3840;
                    activity3.string();
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                PhotoEditorActivity activity4 = (PhotoEditorActivity) host;
                EditText editText = (EditText) view2;
                activity4.getClass();
                String obj = editText.getText().toString();
                if (!obj.isEmpty()) {
                    // Draw the entered text as an opaque bitmap and add it as a sticker
                    int colorMask = ((ColorItem) activity4.colorList.get(2)).value | 0xff000000;
                    // The text is drawn at 200 px, bold, in the colour of colorList entry 2.
                    // OR-ing that colour with 0xff000000 above forces full alpha, so a translucent
                    // list colour still draws opaque.
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setTextSize(200.0f);
                    paint.setColor(colorMask);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                    paint.setTextAlign(Paint.Align.LEFT);
                    Rect rect = new Rect();
                    // getTextBounds gives the ink box measured from the baseline origin, so
                    // rect.top is normally negative and rect.left can be nonzero.
                    paint.getTextBounds(obj, 0, obj.length(), rect);
                    // Adds a 20 px margin on every side: ink bounds of 600 by 150 give a 640 by
                    // 190 bitmap.
                    Bitmap dualEditedBitmap = Bitmap.createBitmap(rect.width() + 40, rect.height() + 40, Bitmap.Config.ARGB_8888);
                    Canvas dualEditedCanvas = new Canvas(dualEditedBitmap);
                    // Clears the new bitmap to fully transparent so only the glyphs carry colour.
                    dualEditedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // Offsetting by -rect.left and -rect.top moves the ink box's top-left corner
                    // to (20, 20). With rect.left 3 and rect.top -145, the text is drawn at (17,
                    // 165).
                    int i2 = 20 - rect.left;
                    dualEditedCanvas.drawText(obj, i2, 20 - rect.top, paint);
                    activity4.stickerView.addSticker(dualEditedBitmap);
                }
                // Also reached for empty input, so submitting blank text just closes the dialog.
                dialog.dismiss();
                return;
        }
    }
}
