/*
 * Saves the edited image and then finishes the save flow, in two linked steps of one Runnable.
 * Mode 1 applies the effect, writes the bitmap to the original image's path or to the temp file,
 * and on success hands a mode 0 task to the main-thread executor. Mode 0 closes the dialog and
 * either reports the temp-file save or shows an interstitial ad before the original-file save is
 * reported. Any other mode serves ImageSquareActivity and opens the editor on its output.
 */
package app.editor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import androidx.appcompat.app.AppCompatActivity;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.R;

import app.image.ActivityUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ImageActionTask implements Runnable {
    // This integer will identify the work to do.
    // 0 = finish up in ImageEditorActivity once the bitmap is saved
    // 1 = save the edited bitmap of ImageEditorActivity
    // other = open the result of ImageSquareActivity in the editor


    public final AppCompatActivity host;
    public final Dialog dialog;
    /**
     * Meaning depends on mode: in modes 0 and 1 true picks the original image and false the temp
     * file; in the other mode it tells whether the square output succeeded.
     */
    public final boolean saveAsPng;
    public final int mode;


    // ImageEditorActivity -> save the edited bitmap
    public ImageActionTask(ImageEditorActivity imageEditorActivity, boolean saveAsPng, Dialog dialog) {
        this.mode = 1;
        this.host = imageEditorActivity;
        this.saveAsPng = saveAsPng;
        this.dialog = dialog;
    }


    public ImageActionTask(AppCompatActivity host, Dialog dialog, boolean saveAsPng, int mode) {
        this.mode = mode;
        this.host = host;
        this.dialog = dialog;
        this.saveAsPng = saveAsPng;
    }


    @Override
    public void run() {

        switch (mode) {
            case 0: { // ImageEditorActivity
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) host;
                try {
                    // The activity may have closed while the save ran, so all UI work is skipped
                    // unless it is still alive.
                    if (ActivityUtils.isActivityAlive(imageEditorActivity)) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A temp-file save is reported at once; an original-file save goes through
                        // the ad branch below.
                        if (!saveAsPng) {
                            imageEditorActivity.onSavedToTempFile();
                        }
                        if (saveAsPng) {
                            // When an ad is present, onSavedToOriginal is not called here. The
                            // flow continues through the full-screen content callback.
                            InterstitialAd fullScreenAd = imageEditorActivity.interstitialAd;
                            if (fullScreenAd != null) {
                                fullScreenAd.setFullScreenContentCallback(new InterstitialContentCallback(2, imageEditorActivity));
                                imageEditorActivity.interstitialAd.show(imageEditorActivity);
                            } else {
                                imageEditorActivity.onSavedToOriginal();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("ImageEditorActivity", e.toString());
                }
                break;
            }

            case 1: // ImageEditorActivity

                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) host;
                imageEditorActivity.applyEffect();

                // Creates this folder if missing and only logs the mkdirs result; the write below
                // targets the image path or the temp file, not this folder.
                File file = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/");
                boolean isDirectoryCreated = file.exists();
                if (!isDirectoryCreated) {
                    boolean made = file.mkdirs();
                    Log.d("RESULT", String.valueOf(made));
                }
                // On success a mode 0 task with the same dialog and flag is queued on the
                // main-thread executor; the catch breaks out before that.
                try {
                    // Format follows the destination file name, not the flag: a name ending in
                    // .png is written as PNG, anything else as JPEG, both at quality 100. Example:
                    // saving over photo.jpg writes JPEG.
                    String imageName = imageEditorActivity.tempFile.getName();
                    OutputStream outputStream = null;
                    if (saveAsPng) {
                        outputStream = new FileOutputStream(ActivityUtils.getRealPathFromUri(imageEditorActivity, imageEditorActivity.imageUri));
                        imageName = new File(ActivityUtils.getRealPathFromUri(imageEditorActivity, imageEditorActivity.imageUri)).getName();
                    } else {
                        outputStream = new FileOutputStream(imageEditorActivity.tempFile);
                    }

                    if (imageName.endsWith(".png")) {
                        imageEditorActivity.editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } else {
                        imageEditorActivity.editedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                    outputStream.close();
                } catch (Exception e) {
                    Log.d("ImageEditorActivity", e.toString());
                    // Nothing was written, so mode 0 is not queued and the editor stays open.
                    ((app.concurrent.MainThreadExecutor) app.image.AppExecutors.getInstance().mainThread).execute(() -> {
                        dialog.dismiss();
                        Toast.makeText(imageEditorActivity, imageEditorActivity.getString(R.string.strSomethingWentWrong), Toast.LENGTH_SHORT).show();
                    });
                    break;
                }

                ((app.concurrent.MainThreadExecutor) app.image.AppExecutors.getInstance().mainThread).execute(new ImageActionTask(imageEditorActivity, dialog, saveAsPng, 0));

                break;

            // The flag acts as a success signal here: true ends the square activity's billing
            // connection and launches the editor on the temp output file marked
            // FROM_SQUARE_ACTIVITY; false shows a toast.
            default: // ImageSquareActivity
                ImageSquareActivity imageSquareActivity = (ImageSquareActivity) host;

                if (ActivityUtils.isActivityAlive(imageSquareActivity)) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (saveAsPng) {
                        try {
                            // Exceptions from ending the connection are ignored so the editor
                            // still launches.
                            if (imageSquareActivity.c_billingManager != null) {
                                imageSquareActivity.c_billingManager.endConnection();
                                imageSquareActivity.c_billingManager = null;
                            }
                        } catch (Exception ignored) {
                        }

                        Intent editorIntent = new Intent(imageSquareActivity, ImageEditorActivity.class);
                        editorIntent.putExtra("IMAGE_URI", Uri.fromFile(imageSquareActivity.tempOutputFile).toString());
                        editorIntent.putExtra("FROM_SQUARE_ACTIVITY", true);

                        imageSquareActivity.editorLauncher.launch(editorIntent);
                    } else {
                        Toast.makeText(imageSquareActivity, imageSquareActivity.getString(R.string.strSomethingWentWrong), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }
}
