package editor;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.ralvarex.photoeditor.PhotoEditorActivity;

// The PhotoEditor slider (0 portrait, 1 landscape): keeps the twin bar in step, keeps the amount in
// lastTool for the commit, and previews the open tool on the working bitmap.
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;
    public final int kind;

    public SeekBarListener(PhotoEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Set before the fromUser check, so a programmatic setProgress, including the twin's, also
        // updates the amount.
        activity.lastTool = progress;
        if (!fromUser) {
            return;
        }
        // The twin's own change is not from the user, so it does not come back here.
        (kind == 0 ? activity.landscapeSeekBar : activity.portraitSeekBar).setProgress(progress);
        // Each preview starts from workingBitmap, not the last preview, so moving the slider does
        // not stack effects.
        Bitmap preview = preview(activity.selectedTool, progress, activity.workingBitmap);
        // A null result, from an unknown tool or no bitmap, leaves the view unchanged.
        if (preview != null) {
            activity.photoView.setImageBitmap(preview);
        }
    }

    // Tools in the order of the toolbar: 0 round, 1 exposure, 2 brightness, 3 contrast, 4 vignette,
    // 5 saturation, 6 sharpness, 7 temperature, 8 gamma, 9 blacks, 10 whites, 11 pixelate.
    public static Bitmap preview(int tool, int value, Bitmap bitmap) {
        // With no bitmap there is nothing to preview.
        if (bitmap == null) {
            return null;
        }
        switch (tool) {
            case 0:
                return PhotoEditorActivity.applyRoundCorners(bitmap, value);
            case 1:
                return PhotoEditorActivity.applyExposure(value, bitmap);
            case 2:
                return PhotoEditorActivity.applyBrightness(value, bitmap);
            case 3:
                return PhotoEditorActivity.applyContrast(value, bitmap);
            case 4:
                return PhotoEditorActivity.applyVignette(value, bitmap);
            case 5:
                return PhotoEditorActivity.applySaturation(value, bitmap);
            case 6:
                return PhotoEditorActivity.applySharpness(value, bitmap);
            case 7:
                return PhotoEditorActivity.applyTemperature(value, bitmap);
            case 8:
                return PhotoEditorActivity.applyGamma(value, bitmap);
            case 9:
                return PhotoEditorActivity.applyBlacks(value, bitmap);
            case 10:
                return PhotoEditorActivity.applyWhites(value, bitmap);
            case 11:
                // At 0 the bitmap is returned itself, not a copy.
                return value > 0 ? PhotoEditorActivity.pixelate(value, bitmap) : bitmap;
            default:
                return null;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
