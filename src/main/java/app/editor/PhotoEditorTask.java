/*
 * Carries out one step of the editor's apply, sticker-merge and save work, chosen by action, and
 * chains steps by posting new instances to the AppExecutors main-thread executor. The default
 * branch applies selectedTool to originalBitmap, rescales workingBitmap and posts action 3 to
 * restore the tool panels. Action 5 flattens the stickers into a new originalBitmap and posts
 * action 4. Action 0 writes originalBitmap to imageUri and posts action 2, which returns the uri
 * as the activity result and finishes; action 1 shows workingBitmap after a load. All steps share
 * the activity's bitmaps, selectedTool and editInProgress, and dismiss the same dialog.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralvarex.photoeditor.PhotoEditorActivity;
import com.ralvarex.photoeditor.R;
import com.ralvarex.photoeditor.utils.sticker.PhotoEditorStickerView;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.image.ActivityUtils;
import app.image.AppExecutors;
import stickers.StickerItem;

public final class PhotoEditorTask implements Runnable {
    /**
     * 0 saves, 1 shows a loaded image, 2 returns the result, 3 and 4 reset the tool UI, 5 merges
     * stickers, and any other value applies the current tool.
     */
    public final int action;
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public PhotoEditorTask(PhotoEditorActivity photoEditorActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = photoEditorActivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        int i = this.action;
        OutputStream outputStream = null;
        Dialog dialog = this.dialog;
        PhotoEditorActivity photoEditorActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // Saves back to imageUri, the same uri that action 2 later puts into the
                    // result intent.
                    outputStream = photoEditorActivity.getContentResolver().openOutputStream(photoEditorActivity.imageUri);
                    if (outputStream != null) {
                        // Uses the same format rule as ImageLoadSaveTask: JPEG at 100 only when
                        // the uri does not end in .png and editInProgress is false, PNG otherwise.
                        if (!photoEditorActivity.imageUri.toString().endsWith(".png") && !photoEditorActivity.editInProgress) {
                            photoEditorActivity.originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        } else {
                            photoEditorActivity.originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        }
                        outputStream.flush();
                    }
                } catch (IOException e3) {
                    Log.e("PhotoEditorActivity", e3.toString());
                    // Nothing was saved, so the editor stays open and says so instead of returning.
                    AppExecutors.getInstance().mainThread.execute(() -> {
                        dialog.dismiss();
                        Toast.makeText(photoEditorActivity, photoEditorActivity.getString(R.string.strSomethingWentWrong), Toast.LENGTH_SHORT).show();
                    });
                    return;
                } finally {
                    // Closes the stream on success and on failure. An error while closing is only
                    // logged and does not stop action 2 from being queued.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e2) {
                            Log.e("PhotoEditorActivity", e2.toString());
                        }
                    }
                }
                // Reached only when no IOException occurred while writing; a null stream also ends
                // up here.
                AppExecutors.getInstance().mainThread.execute(new PhotoEditorTask(photoEditorActivity, dialog, 2));
                return;
            case 1:
                try {
                    // Guards the view updates in case isActivityAlive reports the activity gone,
                    // since the load may finish after the activity closed.
                    if (ActivityUtils.isActivityAlive(photoEditorActivity)) {
                        photoEditorActivity.photoView.setImageBitmap(photoEditorActivity.workingBitmap);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        photoEditorActivity.prepareSaveImage();
                    }
                    return;
                } catch (Exception e5) {
                    Log.d("PhotoEditorActivity", e5.toString());
                    return;
                }
            case 2:
                try {
                    if (ActivityUtils.isActivityAlive(photoEditorActivity)) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setData(photoEditorActivity.imageUri);
                        // The roundApplied extra carries editInProgress back to whoever started
                        // the activity.
                        intent.putExtra("roundApplied", photoEditorActivity.editInProgress);
                        // The result is set before finish() so it is delivered when the activity
                        // closes; deleteTempFiles runs in between.
                        photoEditorActivity.setResult(Activity.RESULT_OK, intent);
                        photoEditorActivity.deleteTempFiles();
                        photoEditorActivity.finish();
                    }
                    return;
                } catch (Exception e6) {
                    Log.e("PhotoEditorActivity", e6.toString());
                    return;
                }
            case 3:
                try {
                    if (ActivityUtils.isActivityAlive(photoEditorActivity)) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Tool 0 is applied by applyRoundCorners in the default branch; its commit
                        // is what turns on editInProgress and so forces PNG on save.
                        if (photoEditorActivity.selectedTool == 0) {
                            photoEditorActivity.editInProgress = true;
                        }
                        // -1 means no tool is selected. The lines after it hide every tool panel
                        // and the sticker view, and show the option list and the photo.
                        photoEditorActivity.selectedTool = -1;
                        photoEditorActivity.optionsList.setVisibility(View.VISIBLE);
                        photoEditorActivity.seekBarLayout.setVisibility(View.GONE);
                        photoEditorActivity.stickersList.setVisibility(View.GONE);
                        photoEditorActivity.textList.setVisibility(View.GONE);
                        photoEditorActivity.photoView.setVisibility(View.VISIBLE);
                        photoEditorActivity.stickerView.setVisibility(View.GONE);
                        // The sticker view is both hidden and emptied, so stickers that were not
                        // merged are dropped.
                        photoEditorActivity.stickerView.clearStickers();
                        photoEditorActivity.orientationList.setVisibility(View.GONE);
                        photoEditorActivity.effectsList.setVisibility(View.GONE);
                        photoEditorActivity.prepareSaveImage();
                        // getSupportActionBar returns null when the theme has no action bar, hence
                        // the check.
                        if (photoEditorActivity.getSupportActionBar() != null) {
                            photoEditorActivity.getSupportActionBar().setTitle(photoEditorActivity.getString(R.string.editor));
                        }
                    }
                    return;
                } catch (Exception e7) {
                    Log.e("PhotoEditorActivity", e7.toString());
                    return;
                }
            // Same reset as action 3, but it also shows the new workingBitmap, drops previewBitmap
            // and turns zoom back on. It never sets editInProgress.
            case 4:
                try {
                    if (ActivityUtils.isActivityAlive(photoEditorActivity)) {
                        photoEditorActivity.photoView.setImageBitmap(photoEditorActivity.workingBitmap);
                        photoEditorActivity.previewBitmap = null;
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        photoEditorActivity.photoView.setZoomable(true);
                        photoEditorActivity.selectedTool = -1;
                        photoEditorActivity.optionsList.setVisibility(View.VISIBLE);
                        photoEditorActivity.seekBarLayout.setVisibility(View.GONE);
                        photoEditorActivity.stickersList.setVisibility(View.GONE);
                        photoEditorActivity.textList.setVisibility(View.GONE);
                        photoEditorActivity.photoView.setVisibility(View.VISIBLE);
                        photoEditorActivity.stickerView.setVisibility(View.GONE);
                        photoEditorActivity.stickerView.clearStickers();
                        photoEditorActivity.orientationList.setVisibility(View.GONE);
                        photoEditorActivity.effectsList.setVisibility(View.GONE);
                        photoEditorActivity.prepareSaveImage();
                        if (photoEditorActivity.getSupportActionBar() != null) {
                            photoEditorActivity.getSupportActionBar().setTitle(photoEditorActivity.getString(R.string.editor));
                        }
                    }
                    return;
                } catch (Exception e8) {
                    Log.e("PhotoEditorActivity", e8.toString());
                    return;
                }
            case 5:
                // Merging happens only when selectedTool is 14. Any other value makes action 5
                // return at once, leaving the dialog showing.
                if (photoEditorActivity.selectedTool == 14) {
                    // Render all stickers onto a copy of the background bitmap
                    PhotoEditorStickerView photoEditorStickerView = photoEditorActivity.stickerView;
                    // A mutable ARGB_8888 copy is needed for the Canvas. The view's own
                    // backgroundBitmap is not changed until the main-thread job below swaps it in.
                    Bitmap copy = photoEditorStickerView.backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(copy);
                    // Sticker centres are stored as fractions of the background size, and these
                    // widths turn them into pixels.
                    float width = copy.getWidth();
                    float height = copy.getHeight();
                    Iterator it = photoEditorStickerView.items.iterator();
                    while (it.hasNext()) {
                        StickerItem stickerItem = (StickerItem) it.next();
                        Matrix matrix = new Matrix();
                        // Each matrix is built in order: move the sticker's centre to the origin,
                        // mirror if flipped, scale, rotate by rotation degrees, then move to
                        // centerX*width, centerY*height. A 100 by 50 sticker with scale 2,
                        // rotation 0 and centerX 0.5 on a 1000 px background spans x from 400 to
                        // 600.
                        matrix.postTranslate((-stickerItem.bitmap.getWidth()) / 2.0f, (-stickerItem.bitmap.getHeight()) / 2.0f);
                        // Flipping happens about the sticker's centre and before scaling, so the
                        // sticker mirrors in place.
                        if (stickerItem.flipped) {
                            matrix.postScale(-1.0f, 1.0f);
                        }
                        float f = stickerItem.scale;
                        matrix.postScale(f, f);
                        matrix.postRotate(stickerItem.rotation);
                        matrix.postTranslate(stickerItem.centerX * width, stickerItem.centerY * height);
                        canvas.drawBitmap(stickerItem.bitmap, matrix, null);
                    }
                    // The list and the old originalBitmap are captured now, so the posted job
                    // frees these objects even after originalBitmap is reassigned below.
                    PhotoEditorStickerView photoEditorStickerView2 = photoEditorActivity.stickerView;
                    ArrayList arrayList = photoEditorStickerView2.items;
                    Bitmap bitmap2 = photoEditorActivity.originalBitmap;
                    // The view draws the stickers and the old originalBitmap on the main thread, so
                    // they are freed there, ahead of action 4.
                    AppExecutors.getInstance().mainThread.execute(() -> {
                        try {
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                StickerItem stickerItem2 = (StickerItem) it2.next();
                                Bitmap bitmap = stickerItem2.bitmap;
                                // Null or already recycled sticker bitmaps are skipped.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    stickerItem2.bitmap.recycle();
                                }
                            }
                            // Emptying items and clearing selectedItem stop the view from drawing
                            // or selecting the recycled stickers.
                            arrayList.clear();
                            photoEditorStickerView2.selectedItem = null;

                            // The merged copy becomes the background, so the stickers now appear
                            // baked into the image.
                            photoEditorStickerView2.backgroundBitmap = copy;
                            photoEditorStickerView2.invalidate();
                        } catch (Exception e9) {
                            Log.e("PhotoEditorStickerView", e9.toString());
                        }
                        // The old originalBitmap is freed unless it is the same object as the
                        // merged copy.
                        if (bitmap2 != null && bitmap2 != copy) {
                            bitmap2.recycle();
                        }
                    });

                    // These assignments happen on the current thread, while the cleanup job was
                    // only posted. Action 4 is posted after that job.
                    photoEditorActivity.originalBitmap = copy;
                    photoEditorActivity.workingBitmap = ActivityUtils.scaleBitmapToWidth(1080, copy);

                    AppExecutors.getInstance().mainThread.execute(new PhotoEditorTask(photoEditorActivity, dialog, 4));
                    return;
                }
                return;
            default:
                // The tool number picks the operation. lastTool is the amount for tools 0 to 11
                // and zoomLevel for tool 13, while tool 12 takes previewBitmap as it is. A tool
                // outside 0 to 13 leaves originalBitmap unchanged.
                int tool = photoEditorActivity.selectedTool;
                if (tool == 0) {

                    // applyRoundCorners takes the bitmap first and the amount second, the reverse
                    // of the other apply methods.
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyRoundCorners(photoEditorActivity.originalBitmap, photoEditorActivity.lastTool);
                } else if (tool == 1) {
                    Bitmap bitmap3 = photoEditorActivity.originalBitmap;
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyExposure(photoEditorActivity.lastTool, bitmap3);
                } else if (tool == 2) {
                    Bitmap bitmap4 = photoEditorActivity.originalBitmap;
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyBrightness(photoEditorActivity.lastTool, bitmap4);
                } else if (tool == 3) {
                    Bitmap bitmap5 = photoEditorActivity.originalBitmap;
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyContrast(photoEditorActivity.lastTool, bitmap5);
                } else if (tool == 4) {
                    Bitmap bitmap6 = photoEditorActivity.originalBitmap;
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyVignette(photoEditorActivity.lastTool, bitmap6);
                } else if (tool == 5) {
                    Bitmap bitmap7 = photoEditorActivity.originalBitmap;
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applySaturation(photoEditorActivity.lastTool, bitmap7);
                } else if (tool == 6) {
                    Bitmap bitmap8 = photoEditorActivity.originalBitmap;
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applySharpness(photoEditorActivity.lastTool, bitmap8);
                } else if (tool == 7) {
                    Bitmap bitmap9 = photoEditorActivity.originalBitmap;
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyTemperature(photoEditorActivity.lastTool, bitmap9);
                } else if (tool == 8) {
                    Bitmap bitmap10 = photoEditorActivity.originalBitmap;
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyGamma(photoEditorActivity.lastTool, bitmap10);
                } else if (tool == 9) {
                    // Tools 9 and 10 lift or lower the dark or the bright tones by lastTool.
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyBlacks(photoEditorActivity.lastTool, photoEditorActivity.originalBitmap);
                } else if (tool == 10) {
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyWhites(photoEditorActivity.lastTool, photoEditorActivity.originalBitmap);
                } else if (tool == 11) {
                    int amount = photoEditorActivity.lastTool;
                    // A pixel size of 0 or less leaves the bitmap as it is.
                    if (amount > 0) {
                        Bitmap bitmap11 = photoEditorActivity.originalBitmap;
                        photoEditorActivity.originalBitmap = PhotoEditorActivity.pixelate(amount, bitmap11);
                    }
                } else if (tool == 12) {
                    // Tool 12 commits the preview that has already been rendered. A mutable
                    // ARGB_8888 copy is taken because previewBitmap is set to null below.
                    Bitmap bitmap12 = photoEditorActivity.previewBitmap;
                    if (bitmap12 != null) {
                        photoEditorActivity.originalBitmap = bitmap12.copy(Bitmap.Config.ARGB_8888, true);
                    }
                } else if (tool == 13) {
                    Bitmap bitmap13 = photoEditorActivity.originalBitmap;
                    photoEditorActivity.originalBitmap = PhotoEditorActivity.applyFilter(photoEditorActivity.zoomLevel, bitmap13);
                }
                // Runs for every tool, including a skipped pixelate or a missing preview, so
                // workingBitmap always follows originalBitmap.
                photoEditorActivity.workingBitmap = ActivityUtils.scaleBitmapToWidth(1080, photoEditorActivity.originalBitmap);
                // previewBitmap is dropped after every apply, so a later tool 12 commit needs a
                // new preview.
                photoEditorActivity.previewBitmap = null;
                // Action 3 then restores the option list and hides the tool panels on the main
                // thread.
                AppExecutors.getInstance().mainThread.execute(new PhotoEditorTask(photoEditorActivity, dialog, 3));
                return;
        }
    }
}
