/*
 * Handles clicks for many unrelated views through one listener: the kind passed at construction
 * picks a branch, and the target object is cast to the type that branch expects. Branches cover
 * Material text-field end icons (clear, dropdown toggle, password mask), list items in the image
 * and photo editors (effects, tools, orientations, stickers, text colors) and emoji picker cells.
 * List branches first read the holder's adapter position and do nothing on -1, then change fields
 * and views of the owning activity. Some branches show a non-cancelable please-wait dialog and
 * hand it, with their inputs, to a task run through the shared AppExecutors executor.
 */
package app.ui.input;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.emojipicker.EmojiPickerView;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import app.util.AppHelpers;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.PhotoEditorActivity;
import com.ralvarex.photoeditor.R;
import com.ralvarex.photoeditor.utils.sticker.PhotoEditorStickerView;

import app.editor.DialogActionListener;
import app.editor.CloseDialogClickListener;
import app.editor.EffectItemHolder;
import app.editor.EffectItemViewHolder;
import app.editor.EffectAdapter;
import app.editor.EmojiPickedListener;
import app.editor.FrameItemViewHolder;
import app.editor.ImageItemViewHolder;
import app.editor.ImageLoadSaveTask;
import app.editor.LayoutItemHolder;
import app.editor.OrientationItemHolder;
import app.editor.OrientationsAdapter;
import app.image.AppExecutors;
import app.checks.Checks;
import emoji.EmojiAdapter;
import androidx.emoji2.emojipicker.EmojiViewHolder;
import androidx.emoji2.emojipicker.EmojiViewItem;
import model.ColorItem;
import model.EffectItem;
import stickers.StickerItem;
import tasks.OrientationTask;
import tasks.UiRunnable;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.io.File;

public final class HolderClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 clear text, 1 dropdown, 2 password toggle, 3 and 4 effects,
     * 5 editor tools, 6 orientations, 7 stickers, 8 text and color, and any other value an emoji
     * cell.
     */
    public final int kind;
    /**
     * Its runtime type must match the kind; a mismatch is only detected as a ClassCastException
     * when the view is clicked, not at construction.
     */
    public final Object target;

    /**
     * Unlike FocusListener and ValueUpdateListener, this constructor takes the kind first and the
     * target second.
     */
    public HolderClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) obj;
                // A delegate without an attached edit text makes the click a no-op.
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    // If the clicked icon holds focus, focus is handed back to the edit text
                    // before clearing, so typing continues in the field.
                    if (view.hasFocus()) {
                        clearTextDelegate.editText.requestFocus();
                    }
                    // When getText() gives null nothing is cleared, but the delegate is still
                    // refreshed.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refresh();
                    return;
                }
                return;
            // Opening or closing the dropdown is left entirely to the delegate.
            case 1:
                ((DropdownMenuEndIconDelegate) obj).toggleVisibility();
                return;
            case 2:
                // Switches between masked and plain text: an existing PasswordTransformationMethod
                // is removed, and any other transformation, including none, is replaced by the
                // password mask.
                PasswordToggleEndIconDelegate passwordToggleDelegate = (PasswordToggleEndIconDelegate) obj;
                TextView textView = passwordToggleDelegate.editText;
                if (textView != null) {
                    // The cursor position is read before the transformation changes so it can be
                    // put back afterwards, since setTransformationMethod re-applies the text and
                    // can move the cursor.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.editText;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when the field has no selection; restoring is
                    // skipped in that case.
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.refresh();
                    return;
                }
                return;
            case 3:
                // Effect item click: stores the item's value, as a string, as the activity's
                // current effect, shows the commit control and opens the processing dialog.
                EffectItemViewHolder effectItemHolder = (EffectItemViewHolder) obj;
                EffectAdapter effectsAdapter = effectItemHolder.adapter;
                int effectPosition = effectItemHolder.getAdapterPosition();
                // -1 means the holder has no current adapter position, for example after its item
                // was removed; indexing items with it would throw.
                if (effectPosition != -1) {
                    ImageEditorActivity imageEditorActivity = effectsAdapter.activity;
                    imageEditorActivity.currentEffect = String.valueOf(((EffectItem) effectsAdapter.items.get(effectPosition)).value);
                    // currentEffect is assigned before showProcessingDialog is called, so the new
                    // value is already in place when that call runs.
                    imageEditorActivity.setCommitVisible(true);
                    ImageEditorActivity.showProcessingDialog(imageEditorActivity);
                    return;
                }
                return;
            case 4:
                // Runs the same steps as kind 3 for this holder.
                EffectItemViewHolder effectItemViewHolder = (EffectItemViewHolder) obj;
                EffectAdapter effectsAdapter2 = effectItemViewHolder.adapter;
                int itemPosition = effectItemViewHolder.getAdapterPosition();
                if (itemPosition != -1) {
                    ImageEditorActivity imageEditorActivity2 = effectsAdapter2.activity;
                    imageEditorActivity2.currentEffect = String.valueOf(((EffectItem) effectsAdapter2.items.get(itemPosition)).value);
                    imageEditorActivity2.setCommitVisible(true);
                    ImageEditorActivity.showProcessingDialog(imageEditorActivity2);
                    return;
                }
                return;
            case 5:
                // Tool click in the photo editor: each position sets selectedTool, shows only that
                // tool's panel and sets the action bar title. Positions 3 to 14 map to
                // selectedTool = position - 3, so position 7 gives 4 (vignette); 0 gives 13, 2
                // gives 12, and 15 and 16 both give 14. Position 1 only starts a background task
                // and leaves selectedTool unchanged.
                LayoutItemHolder layoutItemHolder = (LayoutItemHolder) obj;
                // The adapter's host is cast to PhotoEditorActivity, so this branch only works for
                // adapters hosted by that activity.
                PhotoEditorActivity parent = (PhotoEditorActivity) layoutItemHolder.parent.host;
                int toolPosition = layoutItemHolder.getAdapterPosition();
                if (toolPosition != -1) {
                    // toolPosition holds one value, so at most one of the following checks matches
                    // and the chain of separate ifs behaves like a switch.
                    if (toolPosition == 0) {
                        parent.selectedTool = 13;
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        // Every non-sticker tool clears the sticker view, discarding any stickers
                        // placed on it.
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.VISIBLE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.GONE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.effects));
                        }
                    } else if (toolPosition == 1) {
                        // The temp file lives in the cache directory; a .png ending on the image
                        // URI string picks a .png name, anything else keeps .jpg. An existing file
                        // is deleted first; the delete result is only logged, so a failed delete
                        // does not stop the task.
                        parent.tempFile = new File(parent.getCacheDir(), "temp_image_pe.jpg");
                        if (parent.imageUri.toString().endsWith(".png")) {
                            parent.tempFile = new File(parent.getCacheDir(), "temp_image_pe.png");
                        }
                        if (parent.tempFile.exists()) {
                            Log.d("PhotoEditorActivity", String.valueOf(parent.tempFile.delete()));
                        }
                        // The temp file's URI is passed to ImageLoadSaveTask together with the
                        // dialog and mode 2.
                        Uri fromFile = Uri.fromFile(parent.tempFile);
                        Dialog dialog = new Dialog(parent);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_progress_bar_normal);
                        if (dialog.getWindow() != null) {
                            WindowManager.LayoutParams layoutParams = AppHelpers.copyWindowAttributes(dialog.getWindow());
                            // Width is the smaller of 90% of the screen width and 360 dp. On a
                            // 1080 px screen at density 3, 972 px is below 1080 px and wins. On a
                            // 2560 px screen at density 2, 720 px is below 2304 px and wins.
                            layoutParams.width = Math.min((int) (((float) parent.getResources().getDisplayMetrics().widthPixels) * 0.9f), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360.0f, parent.getResources().getDisplayMetrics()));
                            dialog.getWindow().setAttributes(layoutParams);
                        }
                        // Non-cancelable, so back presses and outside touches cannot dismiss the
                        // dialog while the task holds it.
                        dialog.setCancelable(false);
                        ((TextView) dialog.findViewById(R.id.textViewMessage)).setText(parent.getString(R.string.strPleaseWait));
                        dialog.show();
                        AppExecutors.getInstance().executor.execute(new ImageLoadSaveTask(parent, fromFile, dialog, 2));
                    }
                    if (toolPosition == 2) {
                        parent.selectedTool = 12;
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.VISIBLE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.GONE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strOrientation));
                        }
                    }
                    if (toolPosition == 3) {
                        parent.selectedTool = 0;
                        // Round uses a 0..100 range starting at 0, while the adjustments below use
                        // 0..200 starting at the midpoint 100. Both seek bars get the same
                        // settings, and updateSeekBarVisibility receives the current configuration
                        // orientation.
                        parent.portraitSeekBar.setMax(100);
                        parent.portraitSeekBar.setProgress(0);
                        parent.landscapeSeekBar.setMax(100);
                        parent.landscapeSeekBar.setProgress(0);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strRound));
                        }
                    }
                    if (toolPosition == 4) {
                        parent.selectedTool = 1;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strExposure));
                        }
                    }
                    if (toolPosition == 5) {
                        parent.selectedTool = 2;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strBrightness));
                        }
                    }
                    if (toolPosition == 6) {
                        parent.selectedTool = 3;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strContrast));
                        }
                    }
                    if (toolPosition == 7) {
                        parent.selectedTool = 4;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strVignette));
                        }
                    }
                    if (toolPosition == 8) {
                        parent.selectedTool = 5;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strSaturation));
                        }
                    }
                    if (toolPosition == 9) {
                        parent.selectedTool = 6;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strSharpness));
                        }
                    }
                    if (toolPosition == 10) {
                        parent.selectedTool = 7;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strTemperature));
                        }
                    }
                    if (toolPosition == 11) {
                        parent.selectedTool = 8;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strGamma));
                        }
                    }
                    if (toolPosition == 12) {
                        parent.selectedTool = 9;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strBlacks));
                        }
                    }
                    if (toolPosition == 13) {
                        parent.selectedTool = 10;
                        parent.portraitSeekBar.setMax(200);
                        parent.portraitSeekBar.setProgress(100);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(100);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strWhites));
                        }
                    }
                    if (toolPosition == 14) {
                        parent.selectedTool = 11;
                        parent.portraitSeekBar.setMax(200);
                        // Pixelate starts at progress 1 instead of the midpoint used by the other
                        // adjustments.
                        parent.portraitSeekBar.setProgress(1);
                        parent.landscapeSeekBar.setMax(200);
                        parent.landscapeSeekBar.setProgress(1);
                        parent.updateSeekBarVisibility(parent.getResources().getConfiguration().orientation);
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.VISIBLE);
                        parent.stickerView.setVisibility(View.GONE);
                        parent.stickerView.clearStickers();
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.VISIBLE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strPixelate));
                        }
                    }
                    if (toolPosition == 15) {
                        // Sticker tool: the photo is animated back to scale 1 around the image
                        // center, e.g. (540, 720) for right 1080 and bottom 1440, and zooming is
                        // turned off. The photo view is then hidden, and the sticker view is shown
                        // with the original bitmap as its background.
                        PhotoViewAttacher attacher = parent.photoView.attacher;
                        View imageView = attacher.imageView;
                        attacher.setScale(1.0f, imageView.getRight() / 2, imageView.getBottom() / 2, true);
                        parent.photoView.setZoomable(false);
                        parent.stickerView.setVisibility(View.VISIBLE);
                        parent.stickerView.clearStickers();
                        parent.stickerView.setBackgroundBitmap(parent.originalBitmap);
                        // The sticker and text tools share selectedTool 14 and differ only in
                        // which list is shown.
                        parent.selectedTool = 14;
                        parent.stickersList.setVisibility(View.VISIBLE);
                        parent.textList.setVisibility(View.GONE);
                        parent.photoView.setVisibility(View.GONE);
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.GONE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strSticker));
                        }
                    }
                    if (toolPosition == 16) {
                        // Text tool: same zoom reset and sticker view setup as position 15, but
                        // the text list is shown instead of the sticker list.
                        PhotoViewAttacher attacher2 = parent.photoView.attacher;
                        View imageView2 = attacher2.imageView;
                        attacher2.setScale(1.0f, imageView2.getRight() / 2, imageView2.getBottom() / 2, true);
                        parent.photoView.setZoomable(false);
                        parent.stickerView.setVisibility(View.VISIBLE);
                        parent.stickerView.clearStickers();
                        parent.stickerView.setBackgroundBitmap(parent.originalBitmap);
                        parent.selectedTool = 14;
                        parent.stickersList.setVisibility(View.GONE);
                        parent.textList.setVisibility(View.VISIBLE);
                        parent.photoView.setVisibility(View.GONE);
                        parent.orientationList.setVisibility(View.GONE);
                        parent.effectsList.setVisibility(View.GONE);
                        parent.optionsList.setVisibility(View.GONE);
                        parent.seekBarLayout.setVisibility(View.GONE);
                        if (parent.getSupportActionBar() != null) {
                            parent.getSupportActionBar().setTitle(parent.getString(R.string.strText));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // Orientation item click: shows a please-wait dialog sized like the one in the
                // tool branch, then starts OrientationTask with the position, mode 4, the holder
                // and the dialog.
                OrientationItemHolder orientationItemHolder = (OrientationItemHolder) obj;
                OrientationsAdapter orientationsAdapter = orientationItemHolder.parent;
                int orientationPosition = orientationItemHolder.getAdapterPosition();
                if (orientationPosition != -1) {
                    PhotoEditorActivity activity = orientationsAdapter.activity;
                    Dialog dialog2 = new Dialog(activity);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(R.layout.dialog_progress_bar_normal);
                    if (dialog2.getWindow() != null) {
                        WindowManager.LayoutParams layoutParams2 = AppHelpers.copyWindowAttributes(dialog2.getWindow());
                        layoutParams2.width = Math.min((int) (((float) activity.getResources().getDisplayMetrics().widthPixels) * 0.9f), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360.0f, activity.getResources().getDisplayMetrics()));
                        dialog2.getWindow().setAttributes(layoutParams2);
                    }
                    dialog2.setCancelable(false);
                    ((TextView) dialog2.findViewById(R.id.textViewMessage)).setText(activity.getString(R.string.strPleaseWait));
                    dialog2.show();
                    AppExecutors.getInstance().executor.execute(new OrientationTask(orientationPosition, 4, orientationItemHolder, dialog2));
                    return;
                }
                return;
            case 7:
                // Sticker list click: position 0 opens an emoji picker dialog; any other position
                // decodes the drawable resource whose id is the item's value and adds it as a
                // sticker.
                ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) obj;
                OrientationsAdapter orientationsAdapter2 = imageItemViewHolder.adapter;
                PhotoEditorActivity activity2 = orientationsAdapter2.activity;
                int imagePosition = imageItemViewHolder.getAdapterPosition();
                if (imagePosition != -1) {
                    if (imagePosition == 0) {
                        Dialog dialog3 = new Dialog(activity2, R.style.EmojiDialogTheme);
                        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog3.setContentView(R.layout.dialog_emoji_picker);
                        if (dialog3.getWindow() != null) {
                            WindowManager.LayoutParams layoutParams3 = AppHelpers.copyWindowAttributes(dialog3.getWindow());
                            // The emoji dialog is capped at 400 dp wide and is 45% of the screen
                            // height tall, e.g. 1080 px on a 2400 px tall screen.
                            layoutParams3.width = Math.min((int) (((float) activity2.getResources().getDisplayMetrics().widthPixels) * 0.9f), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400.0f, activity2.getResources().getDisplayMetrics()));
                            layoutParams3.height = (int) (((float) activity2.getResources().getDisplayMetrics().heightPixels) * 0.45f);
                            dialog3.getWindow().setAttributes(layoutParams3);
                        }
                        EmojiPickerView emojiPickerView = (EmojiPickerView) dialog3.findViewById(R.id.emojiPickerView);
                        // If the layout has no picker view, the dialog still shows but picks are
                        // not handled.
                        if (emojiPickerView != null) {
                            emojiPickerView.setOnEmojiPickedListener(new EmojiPickedListener(activity2, dialog3));
                        }
                        dialog3.show();
                        return;
                    }
                    // ColorItem.value is used here as a drawable resource id, whereas kind 8 uses
                    // the same field as a color.
                    activity2.stickerView.addSticker(BitmapFactory.decodeResource(activity2.getResources(), ((ColorItem) orientationsAdapter2.items.get(imagePosition)).value));
                    return;
                }
                return;
            case 8:
                // Text list click: position 0 opens the add-text dialog; other positions recolor
                // the selected sticker with the item's color.
                FrameItemViewHolder frameItemViewHolder = (FrameItemViewHolder) obj;
                OrientationsAdapter parent2 = frameItemViewHolder.adapter;
                PhotoEditorActivity activity3 = parent2.activity;
                int framePosition = frameItemViewHolder.getAdapterPosition();
                if (framePosition != -1) {
                    if (framePosition == 0) {
                        Dialog dialog4 = new Dialog(activity3);
                        dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog4.setContentView(R.layout.dialog_photo_editor_add_text);
                        if (dialog4.getWindow() != null) {
                            WindowManager.LayoutParams layoutParams4 = AppHelpers.copyWindowAttributes(dialog4.getWindow());
                            layoutParams4.width = Math.min((int) (((float) activity3.getResources().getDisplayMetrics().widthPixels) * 0.9f), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400.0f, activity3.getResources().getDisplayMetrics()));
                            layoutParams4.height = (int) (((float) activity3.getResources().getDisplayMetrics().heightPixels) * 0.45f);
                            dialog4.getWindow().setAttributes(layoutParams4);
                        }
                        EditText editText2 = (EditText) dialog4.findViewById(R.id.editText1);
                        TextView textView3 = (TextView) dialog4.findViewById(R.id.textViewCancel);
                        TextView textView4 = (TextView) dialog4.findViewById(R.id.textViewAdd);
                        // Cancel closes the dialog; Add gets a DialogActionListener holding the
                        // activity, the field and the dialog, with mode 3.
                        textView3.setOnClickListener(new CloseDialogClickListener(dialog4, 4));
                        textView4.setOnClickListener(new DialogActionListener(activity3, editText2, dialog4, 3));
                        // UiRunnable mode 15 runs 100 ms after posting; show() below runs
                        // synchronously first, so the dialog is already showing by then.
                        editText2.postDelayed(new UiRunnable(15, activity3, editText2), 100);
                        dialog4.show();
                        return;
                    }
                    PhotoEditorStickerView photoEditorStickerView = activity3.stickerView;
                    int color = ((ColorItem) parent2.items.get(framePosition)).value;
                    // With no selected sticker, or a selected sticker without a bitmap, the click
                    // does nothing.
                    StickerItem stickerItem = photoEditorStickerView.selectedItem;
                    if (stickerItem != null) {
                        Bitmap bitmap = stickerItem.bitmap;
                        if (bitmap != null) {
                            // Tinting draws the old bitmap into a new ARGB_8888 bitmap of the same
                            // size through a SRC_IN filter. Each pixel takes the chosen color but
                            // keeps its own alpha: with an opaque color, a pixel at 50% alpha
                            // becomes that color at 50% alpha, and fully transparent areas stay
                            // transparent.
                            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(createBitmap);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                            // The tinted copy replaces the sticker's bitmap, and invalidate()
                            // makes the view redraw with it.
                            photoEditorStickerView.selectedItem.bitmap = createBitmap;
                            photoEditorStickerView.invalidate();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Emoji cell click: sends an accessibility announcement, then hands the holder and
                // its bound item to the adapter.
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) obj;
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                EmojiAdapter adapter = emojiViewHolder.adapter;
                EmojiViewItem emojiViewItem = emojiViewHolder.emojiViewItem;
                if (emojiViewItem == null) {
                    // the item was never bound
                    Checks.throwUninitializedPropertyAccessException("emojiViewItem");
                    throw null;
                }
                adapter.onEmojiSelected(emojiViewHolder, emojiViewItem);
                return;
        }
    }
}
