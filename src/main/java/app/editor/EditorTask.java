/*
 * Runs one step of the image editor's load, effect, preview and save work on the fields of an
 * ImageEditorActivity, with the step chosen by an integer mode. Each work step (load from
 * imageUri, apply the current effect, build the preview lists, save to storage, filter the working
 * copy) ends by posting a new EditorTask with the matching UI mode to the main-thread executor, so
 * the chains run 1 to 2, 0 to 6, 5 to 7, 4 to 3 and 8 to 9. The UI steps check that the activity
 * is alive, show thumbnailBitmap or install adapters, and dismiss the shared progress dialog. The
 * bitmaps move through the activity in a fixed order: editedBitmap holds the full image,
 * resizedBitmap is built from it with scaleBitmap(1024), thumbnailBitmap is what the image view
 * shows, and sourceBitmap, scaled from the thumbnail with 150, feeds every preview tile.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.R;

import com.zomato.photofilters.imageprocessors.subfilters.ContrastSaturationSubFilter;
import app.support.util.AppUtils;
import com.zomato.photofilters.imageprocessors.SubFilter;
import app.imaging.ImageFilters;
import model.EffectItem;
import app.util.CompatUtils;
import app.image.ActivityUtils;
import app.image.AppExecutors;
import app.image.BitmapUtils;
import app.util.MediaScanListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * A single-use step: a new instance is built for every hop of a chain, so mode, activity and
 * dialog are fixed at construction, and each work step hands the same dialog on to the UI step it
 * posts.
 */
public final class EditorTask implements Runnable {
    /**
     * Selects the branch in run: 0 applies the effect and rescales, 1 loads the image, 4 saves it,
     * 5 builds the preview lists, 8 filters resizedBitmap; 2, 3, 6 and 7 are the UI follow-ups,
     * and any other value, including the 9 posted by applyFilter, falls to the default branch that
     * only shows thumbnailBitmap and dismisses the dialog.
     */
    public final int mode;
    /**
     * Holds all the shared state this task reads and writes (the bitmaps, the effect lists, the
     * views and flags); the task keeps no state of its own apart from these three fields.
     */
    public final ImageEditorActivity activity;
    /**
     * The progress dialog that each UI step dismisses once its work is on screen; every step
     * checks isShowing before dismissing, except the save-failure path in mode 4.
     */
    public final Dialog dialog;

    public EditorTask(ImageEditorActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Builds thumbnailBitmap by running the effect named in activity.currentEffect over
     * resizedBitmap, then posts mode 9 so the default branch shows the result. The string cases
     * are the keys: every name added to effectList and sketchList in mode 5 has a case here, and a
     * name with no case leaves thumbnailBitmap as it was while still posting mode 9.
     */
    private void applyFilter() {
        ArrayList arrayList;

        // The mutable copy below is made with resizedBitmap's own config, so the whole switch is
        // skipped when that config is null; thumbnailBitmap then stays unchanged, but mode 9 is
        // still posted, so the dialog is dismissed either way.
        if ((activity.resizedBitmap.getConfig() != null)) {
            Bitmap bitmap = activity.resizedBitmap;
            // A mutable copy is made for every effect, but only the filter-object branches and
            // "Adele" use it; the helper-function branches read resizedBitmap directly.
            Bitmap bitmap2 = bitmap.copy(bitmap.getConfig(), true);
            switch (activity.currentEffect) {
                case "HDR":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 14);
                    break;
                case "TV":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 7);
                    break;
                case "Lomo":
                    Bitmap lomoSource = activity.resizedBitmap;
                    // The value passed is half the width as a double, since multiplying by 100 and
                    // then dividing by 100 cancels out: a 1024-pixel-wide resizedBitmap gives
                    // 512.0. The preview in mode 5 uses 95 instead of 100 here.
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(lomoSource, 13, Double.valueOf(lomoSource.getWidth() / 2.0d * 100.0d / 100.0d));
                    break;
                case "Snow":
                    activity.thumbnailBitmap = ImageFilters.applySnow(activity.resizedBitmap);
                    break;
                case "Greyscale Effect":
                    activity.thumbnailBitmap = ImageFilters.applyGreyscale(activity.resizedBitmap);
                    break;
                case "Green":
                    activity.thumbnailBitmap = AppUtils.applyChannelMix(activity.resizedBitmap, 5, 5.0d, 5.0d, 0.0d);
                    break;
                case "Red":
                    activity.thumbnailBitmap = AppUtils.applyChannelMix(activity.resizedBitmap, 5, 8.0d, 0.0d, 0.0d);
                    break;
                case "Purple":
                    activity.thumbnailBitmap = AppUtils.applyChannelMix(activity.resizedBitmap, 5, 5.0d, 0.0d, 5.0d);
                    break;
                case "Purple Dark":
                    activity.thumbnailBitmap = AppUtils.applyChannelMix(activity.resizedBitmap, 10, 5.0d, 0.0d, 5.0d);
                    break;
                case "only green":
                    activity.thumbnailBitmap = AppUtils.applyChannelMix(activity.resizedBitmap, 5, 0.0d, 10.0d, 0.0d);
                    break;
                case "Tint Green":
                    activity.thumbnailBitmap = ImageFilters.applyTint(60, activity.resizedBitmap);
                    break;
                case "Tint Cyan":
                    activity.thumbnailBitmap = ImageFilters.applyTint(120, activity.resizedBitmap);
                    break;
                case "Tint Blue":
                    activity.thumbnailBitmap = ImageFilters.applyTint(180, activity.resizedBitmap);
                    break;
                case "Tint Purple":
                    activity.thumbnailBitmap = ImageFilters.applyTint(240, activity.resizedBitmap);
                    break;
                case "Sheding Cyan":
                    activity.thumbnailBitmap = ImageFilters.applyShading(-16711681, activity.resizedBitmap);
                    break;
                case "Sheding Yellow":
                    activity.thumbnailBitmap = ImageFilters.applyShading(-256, activity.resizedBitmap);
                    break;
                case "Sheding Green":
                    activity.thumbnailBitmap = ImageFilters.applyShading(-16711936, activity.resizedBitmap);
                    break;
                case "Original":
                    Bitmap bitmap3 = activity.resizedBitmap;
                    // Gives thumbnailBitmap its own mutable copy, so it never refers to the same
                    // Bitmap object as resizedBitmap.
                    activity.thumbnailBitmap = bitmap3.copy(bitmap3.getConfig(), true);
                    break;
                case "Struck":
                    // The filter is built fresh on each call, and it processes bitmap2, the copy,
                    // rather than resizedBitmap.
                    activity.thumbnailBitmap = CompatUtils.createStruckFilter().processFilter(bitmap2);
                    break;
                case "Clarendon":
                    activity.thumbnailBitmap = CompatUtils.createClarendonFilter().processFilter(bitmap2);
                    break;
                case "OldMan":
                    activity.thumbnailBitmap = CompatUtils.createOldManFilter(activity).processFilter(bitmap2);
                    break;
                case "Mars":
                    activity.thumbnailBitmap = CompatUtils.createMarsFilter().processFilter(bitmap2);
                    break;
                case "Rise":
                    activity.thumbnailBitmap = CompatUtils.createRiseFilter(activity).processFilter(bitmap2);
                    break;
                case "April":
                    activity.thumbnailBitmap = CompatUtils.createAprilFilter(activity).processFilter(bitmap2);
                    break;
                case "Amazon":
                    activity.thumbnailBitmap = CompatUtils.createAmazonFilter().processFilter(bitmap2);
                    break;
                case "Starlit":
                    activity.thumbnailBitmap = CompatUtils.createStarlitFilter().processFilter(bitmap2);
                    break;
                case "Whisper":
                    activity.thumbnailBitmap = CompatUtils.createWhisperFilter().processFilter(bitmap2);
                    break;
                case "Lime":
                    activity.thumbnailBitmap = CompatUtils.createLimeFilter().processFilter(bitmap2);
                    break;
                case "Haan":
                    activity.thumbnailBitmap = CompatUtils.createHaanFilter(activity).processFilter(bitmap2);
                    break;
                case "Bluemess":
                    activity.thumbnailBitmap = CompatUtils.createBluemessFilter().processFilter(bitmap2);
                    break;
                case "Adele":
                    // A single-step effect chain. The loop form lets more SubFilter steps be
                    // appended without changing the apply logic. Each step replaces bitmap2 with
                    // its output, so steps run in list order.
                    arrayList = new ArrayList();
                    arrayList.add(new ContrastSaturationSubFilter(1, -100.0F));
                    if (bitmap2 != null) {
                        Iterator iterator = arrayList.iterator();
                        while (iterator.hasNext()) {
                            SubFilter subFilter = (SubFilter) iterator.next();
                            // Retry once after a GC if memory runs out.
                            try {
                                bitmap2 = subFilter.process(bitmap2);
                            } catch (OutOfMemoryError e) {
                                System.gc();
                                try {
                                    bitmap2 = subFilter.process(bitmap2);
                                } catch (OutOfMemoryError ignore) {
                                }
                            }
                        }
                    }

                    // If both attempts above run out of memory, bitmap2 is still the unfiltered
                    // copy, so the thumbnail shows the original pixels and no error reaches the
                    // caller.
                    activity.thumbnailBitmap = bitmap2;
                    break;
                case "Cruz":
                    activity.thumbnailBitmap = CompatUtils.createCruzFilter().processFilter(bitmap2);
                    break;
                case "Metropolis":
                    activity.thumbnailBitmap = CompatUtils.createMetropolisFilter().processFilter(bitmap2);
                    break;
                case "Audrey":
                    activity.thumbnailBitmap = CompatUtils.createAudreyFilter().processFilter(bitmap2);
                    break;
                case "Sepia Effect":
                    activity.thumbnailBitmap = ImageFilters.applySepiaToning(activity.resizedBitmap, 1.5d, 0.6d, 0.12d);
                    break;
                case "Emboss Effect":
                    activity.thumbnailBitmap = ImageFilters.applyEmboss(activity.resizedBitmap);
                    break;
                case "Engrave Effect":
                    activity.thumbnailBitmap = ImageFilters.applyEngrave(activity.resizedBitmap);
                    break;
                case "Mean Remove":
                    activity.thumbnailBitmap = ImageFilters.applyMeanRemove(activity.resizedBitmap);
                    break;
                case "Pixels":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 6, 10);
                    break;
                case "Pixels 2":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 6, 20);
                    break;
                case "Oil Paint":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 4, 5);
                    break;
                case "Smooth Effect":
                    activity.thumbnailBitmap = ImageFilters.applySmooth(activity.resizedBitmap);
                    break;
                case "Round Corner Effect":
                    activity.thumbnailBitmap = ImageFilters.roundCorners(activity.resizedBitmap);
                    break;
                case "Green Effect":
                    activity.thumbnailBitmap = ImageFilters.applyColorFilter(activity.resizedBitmap, 0.0d, 255.0d, 0.0d);
                    break;
                case "Blue Effect":
                    activity.thumbnailBitmap = ImageFilters.applyColorFilter(activity.resizedBitmap, 0.0d, 0.0d, 255.0d);
                    break;
                case "X-ray Red":
                    activity.thumbnailBitmap = ImageFilters.applyColorFilter(activity.resizedBitmap, 255.0d, 0.0d, 0.0d);
                    break;
                case "Flea":
                    activity.thumbnailBitmap = ImageFilters.applyFlea(activity.resizedBitmap);
                    break;
                case "Gotham":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 19);
                    break;
                case "Gamma":
                    activity.thumbnailBitmap = ImageFilters.applyGamma(activity.resizedBitmap);
                    break;
                case "Bright":
                    activity.thumbnailBitmap = AppUtils.applyBright(activity.resizedBitmap);
                    break;
                case "Reflaction Effect":
                    activity.thumbnailBitmap = ImageFilters.applyReflection(activity.resizedBitmap);
                    break;
                case "Saturation":
                    activity.thumbnailBitmap = ImageFilters.applySaturation(activity.resizedBitmap);
                    break;
                case "Hue":
                    activity.thumbnailBitmap = ImageFilters.applyHue(activity.resizedBitmap);
                    break;
                case "Grey":
                    activity.thumbnailBitmap = AppUtils.toGrayscale(activity.resizedBitmap);
                    break;
                case "Color Depth 64":
                    activity.thumbnailBitmap = ImageFilters.reduceColorDepth(64, activity.resizedBitmap);
                    break;
                case "Color Depth 32":
                    activity.thumbnailBitmap = ImageFilters.reduceColorDepth(32, activity.resizedBitmap);
                    break;
                case "Color Depth 16":
                    activity.thumbnailBitmap = ImageFilters.reduceColorDepth(16, activity.resizedBitmap);
                    break;
                case "Sepia Green":
                    activity.thumbnailBitmap = ImageFilters.applySepiaToning(activity.resizedBitmap, 0.88d, 2.45d, 1.43d);
                    break;
                case "Sepia Blue":
                    activity.thumbnailBitmap = ImageFilters.applySepiaToning(activity.resizedBitmap, 1.2d, 0.87d, 2.1d);
                    break;
                case "Green Sketch":
                    // The applied "Green Sketch", "Blue Sketch" and "Lomo Sketch" use 5.0f, while
                    // the previews built in mode 5 use 10.0f; changing one place does not change
                    // the other.
                    activity.thumbnailBitmap = AppUtils.applyWarmEffect(activity.resizedBitmap, 5.0f);
                    break;
                case "Blue Sketch":
                    activity.thumbnailBitmap = AppUtils.applyToneEffect(activity.resizedBitmap, 5.0f);
                    break;
                case "X-ray":
                    activity.thumbnailBitmap = AppUtils.invertBitmap(activity.resizedBitmap);
                    break;
                case "Boost Effect 1":
                    activity.thumbnailBitmap = ImageFilters.applyBoost(activity.resizedBitmap, 1, 40.0f);
                    break;
                case "Black":
                    activity.thumbnailBitmap = ImageFilters.applyBlack(activity.resizedBitmap);
                    break;
                case "Boost Effect 2":
                    activity.thumbnailBitmap = ImageFilters.applyBoost(activity.resizedBitmap, 2, 30.0f);
                    break;
                case "Boost Effect 3":
                    activity.thumbnailBitmap = ImageFilters.applyBoost(activity.resizedBitmap, 3, 70.0f);
                    break;
                case "Old":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 10);
                    break;
                case "Block":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 9);
                    break;
                case "Black & White dark":
                    activity.thumbnailBitmap = AppUtils.applyContrast(activity.resizedBitmap);
                    break;
                case "Sepia":
                    activity.thumbnailBitmap = AppUtils.applySepia(activity.resizedBitmap);
                    break;
                case "Line Sketch Dark":
                    activity.thumbnailBitmap = AppUtils.applyVintageBlur(activity.resizedBitmap, 15.0f, false);
                    break;
                case "Pencil Sketch Light new":
                    activity.thumbnailBitmap = AppUtils.applyColorInvertBlur(100, activity.resizedBitmap);
                    break;
                case "Pencil Sketch Light":
                    activity.thumbnailBitmap = AppUtils.applyVintageBlur(activity.resizedBitmap, 25.0f, false);
                    break;
                case "Pencil Sketch Dark":
                    activity.thumbnailBitmap = AppUtils.applyVintageBlur(activity.resizedBitmap, 25.0f, true);
                    break;
                case "Line Sketch Light":
                    activity.thumbnailBitmap = AppUtils.applyVintageBlur(activity.resizedBitmap, 5.0f, false);
                    break;
                case "Color Sketch":
                    activity.thumbnailBitmap = AppUtils.applyColorInvertBlur(75, activity.resizedBitmap);
                    break;
                case "Color Medium":
                    activity.thumbnailBitmap = AppUtils.applyBlurEffect(activity.resizedBitmap, 15.0f);
                    break;
                case "Color Light":
                    activity.thumbnailBitmap = AppUtils.applyBlurEffect(activity.resizedBitmap, 5.0f);
                    break;
                case "Color Dark":
                    activity.thumbnailBitmap = AppUtils.applyBlurEffect(activity.resizedBitmap, 25.0f);
                    break;
                case "Color Depth 8":
                    activity.thumbnailBitmap = ImageFilters.reduceColorDepth(8, activity.resizedBitmap);
                    break;
                case "Rough Sketch":
                    ImageEditorActivity.scaleBitmap(1024, BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.sketch_1));
                    this.activity.thumbnailBitmap = ActivityUtils.applyPencilSketch(this.activity.resizedBitmap, this.activity);
                    break;
                case "Rugged":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 17);
                    break;
                case "Soft Glow":
                    activity.thumbnailBitmap = BitmapUtils.applyStyle(activity.resizedBitmap, 16, 0.6d);
                    break;
                case "Lomo Sketch":
                    activity.thumbnailBitmap = AppUtils.applyGlowBlur(activity.resizedBitmap, 5.0f);
                    break;
            }
        }
        // No case handles 9, so this posts the default branch, which shows the new thumbnailBitmap
        // and dismisses the dialog.
        AppExecutors.getInstance().mainThread.execute(new EditorTask(activity, this.dialog, 9));
    }

    @Override
    public final void run() {
        Bitmap bitmap;

        // Each branch catches and logs its own exceptions with the "ImageEditorActivity" tag, so a
        // failed step never throws out of run; in the work branches the follow-up post still
        // happens after most failures.
        switch (this.mode) {
            // Applies the current effect to the full image, then rebuilds the derived bitmaps from
            // it and posts mode 6 to refresh the screen.
            case 0:
                try {
                    this.activity.applyEffect();
                    try {
                        // Order matters: maxResolution must be refreshed before editedBitmap is
                        // scaled with it, updateTargetResolution runs on the rescaled image, and
                        // resizedBitmap is only derived after that. If any call in this block
                        // throws, the later ones are skipped, and the next block works from the
                        // old resizedBitmap.
                        this.activity.updateMaxResolution();
                        Bitmap bitmap2 = this.activity.editedBitmap;
                        this.activity.editedBitmap = ImageEditorActivity.scaleBitmap(this.activity.maxResolution, bitmap2);
                        this.activity.updateTargetResolution();
                        this.activity.resizedBitmap = ImageEditorActivity.scaleBitmap(1024, this.activity.editedBitmap);
                    } catch (Exception e) {
                        Log.d("ImageEditorActivity", e.toString());
                    }
                    try {
                        // The thumbnail is scaled from resizedBitmap and the preview source from
                        // the thumbnail, so sourceBitmap always comes from the newest thumbnail
                        // and not directly from editedBitmap.
                        Bitmap scaled = ImageEditorActivity.scaleBitmap(1024, this.activity.resizedBitmap);
                        this.activity.thumbnailBitmap = scaled;
                        ImageEditorActivity imageEditorActivity = this.activity;
                        imageEditorActivity.sourceBitmap = ImageEditorActivity.scaleBitmap(150, scaled);
                    } catch (Exception e2) {
                        Log.d("ImageEditorActivity", e2.toString());
                    }
                } catch (Exception e3) {
                    Log.d("ImageEditorActivity", e3.toString());
                }

                // Posted even when the outer try caught an exception, so the dialog is still
                // dismissed after a failed effect.
                AppExecutors.getInstance().mainThread.execute(new EditorTask(this.activity, this.dialog, 6));
                break;
            // Loads the picked image from imageUri and builds every derived bitmap, then posts
            // mode 2 to show it. Each stage has its own try, so a failing stage is logged and
            // later stages run on whatever value the field then holds.
            case 1:
                try {
                    // The try-with-resources closes the content stream once decoding is done.
                    // BitmapFactory.decodeStream returns null when the data cannot be decoded, and
                    // that null is handed to the stages that follow.
                    try (InputStream inputStream = this.activity.getContentResolver().openInputStream(this.activity.imageUri)) {
                        this.activity.editedBitmap = BitmapFactory.decodeStream(inputStream);
                    }
                } catch (Exception e5) {
                    Log.d("ImageEditorActivity", e5.toString());
                }
                try {
                    // Turns the content Uri into a file path and corrects the decoded bitmap's
                    // rotation from it; if the path lookup or the correction throws, editedBitmap
                    // keeps the unrotated decode.
                    this.activity.editedBitmap = BitmapUtils.fixOrientation(ActivityUtils.getRealPathFromUri(this.activity, this.activity.imageUri), this.activity.editedBitmap);
                } catch (Exception e6) {
                    Log.d("ImageEditorActivity", e6.toString());
                }
                try {
                    // The same rescaling sequence as mode 0: refresh maxResolution, scale
                    // editedBitmap to it, refresh the target resolution, then derive resizedBitmap
                    // with 1024.
                    this.activity.updateMaxResolution();
                    Bitmap bitmap4 = this.activity.editedBitmap;
                    this.activity.editedBitmap = ImageEditorActivity.scaleBitmap(this.activity.maxResolution, bitmap4);
                    this.activity.updateTargetResolution();
                    this.activity.resizedBitmap = ImageEditorActivity.scaleBitmap(1024, this.activity.editedBitmap);
                } catch (Exception e7) {
                    Log.d("ImageEditorActivity", e7.toString());
                }
                try {
                    this.activity.thumbnailBitmap = ImageEditorActivity.scaleBitmap(1024, this.activity.resizedBitmap);
                    ImageEditorActivity imageEditorActivity3 = this.activity;
                    imageEditorActivity3.sourceBitmap = ImageEditorActivity.scaleBitmap(150, this.activity.thumbnailBitmap);
                } catch (Exception e8) {
                    Log.d("ImageEditorActivity", e8.toString());
                }
                // The follow-up shows thumbnailBitmap and loads the effect previews.
                AppExecutors.getInstance().mainThread.execute(new EditorTask(this.activity, this.dialog, 2));
                break;
            // The UI half of mode 1: shows the loaded thumbnail, dismisses the dialog and then
            // calls loadEffects, which starts the preview work.
            case 2:
                try {
                    // The helper's liveness check skips every view update when it fails, so no
                    // view call is made once the activity is gone; the dialog then stays as it is.
                    if (ActivityUtils.isActivityAlive(this.activity)) {
                        this.activity.imageView.setImageBitmap(this.activity.thumbnailBitmap);
                        if (this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                        this.activity.loadEffects();
                    }
                } catch (Exception e9) {
                    Log.d("ImageEditorActivity", e9.toString());
                }
                break;
            // The UI half of mode 4: once the file is written it shows a loaded interstitial
            // first, or goes straight to the share screen when there is none.
            case 3:
                try {
                    if (ActivityUtils.isActivityAlive(this.activity)) {
                        if (this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                        if (this.activity.interstitialAd != null) {
                            final ImageEditorActivity imageEditorActivity4 = this.activity;
                            InterstitialAd interstitialAd = imageEditorActivity4.interstitialAd;
                            // The callback is registered before show so that it handles the ad's
                            // full-screen events; the share screen is opened directly only in the
                            // no-ad branch.
                            interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(2, imageEditorActivity4));
                            imageEditorActivity4.interstitialAd.show(imageEditorActivity4);
                            break;
                        } else {
                            this.activity.goToSharePhoto();
                        }
                    }
                } catch (Exception e11) {
                    Log.d("ImageEditorActivity", e11.toString());
                }
                break;
            // Writes the edited image to external storage, lets the media scanner index it, and
            // then posts mode 3. Failure at any point posts a toast and dismisses the dialog
            // instead.
            case 4:
                try {
                    Bitmap bitmap6 = this.activity.editedBitmap;
                    // The full image is first scaled to targetResolution, which was set during
                    // loading, and the effect is applied to that version, so the saved file is not
                    // the 1024 preview.
                    this.activity.editedBitmap = ImageEditorActivity.scaleBitmap(this.activity.targetResolution, bitmap6);
                    this.activity.applyEffect();
                    // The output folder "Pictures/Pencil Sketch" under external storage is created
                    // when it is missing; the mkdirs result is only logged, and a failure shows up
                    // later when the stream is opened.
                    File file = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/");
                    if (!file.exists()) {
                        Log.d("RESULT", String.valueOf(file.mkdirs()));
                    }
                    // savedFile is chosen in order: an image from the camera is written back over
                    // its own path, and when adLoaded is true a new time-stamped PNG in the folder
                    // above replaces that choice. When neither flag is set, the activity's earlier
                    // savedFile is used.
                    if (this.activity.fromCameraActivity) {
                        this.activity.savedFile = new File(ActivityUtils.getRealPathFromUri(this.activity, this.activity.imageUri));
                    }
                    if (this.activity.adLoaded) {
                        // The stamp is made of year, month and day, an underscore, then hour,
                        // minute and second, formatted with the English locale so the digits do
                        // not depend on the device language; this makes the file name
                        // IMG_<stamp>.png.
                        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                        this.activity.savedFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/IMG_" + format + ".png");
                    }
                    // The extension picks the encoder: a name ending in ".png" is written as PNG,
                    // and any other name, such as a camera ".jpg", as JPEG at quality 100. The
                    // stream is closed before the scan below is started.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(this.activity.savedFile)) {
                        if (this.activity.savedFile.toString().endsWith(".png")) {
                            this.activity.editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        } else {
                            this.activity.editedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        }
                    }
                    // Asks the system media scanner to index the new file so that galleries can
                    // list it; the listener gets the scan result.
                    MediaScannerConnection.scanFile(this.activity, new String[]{this.activity.savedFile.getPath()}, null, new MediaScanListener());
                } catch (Exception e13) {
                    Log.d("ImageEditorActivity", e13.toString());
                    // Nothing was saved, so the share screen is not opened.
                    AppExecutors.getInstance().mainThread.execute(() -> {
                        this.dialog.dismiss();
                        Toast.makeText(this.activity, this.activity.getString(R.string.strSomethingWentWrong), Toast.LENGTH_SHORT).show();
                    });
                    break;
                }
                // Reached only when the write succeeded, since the catch above leaves the switch
                // with break.
                AppExecutors.getInstance().mainThread.execute(new EditorTask(this.activity, this.dialog, 3));
                break;
            // Builds the preview tiles: each entry pairs an effect name with that effect run on
            // the small sourceBitmap. There are 48 entries in effectList and 19 in sketchList, and
            // then mode 7 is posted to bind them to the two lists on screen.
            case 5:
                // Both lists are replaced with new empty lists before the checks, so when
                // sourceBitmap is null or has no config the adapters in mode 7 receive empty lists
                // rather than stale ones.
                this.activity.effectList = new ArrayList();
                if (this.activity.sourceBitmap != null && this.activity.sourceBitmap.getConfig() != null) {
                    this.activity.effectList.add(new EffectItem("Original", this.activity.sourceBitmap));
                    Bitmap bitmap8 = this.activity.sourceBitmap;
                    // Filter objects get a fresh mutable copy each time, so each tile is made from
                    // the untouched sourceBitmap; the helper-function entries further down are
                    // given sourceBitmap itself.
                    this.activity.effectList.add(new EffectItem("Struck", CompatUtils.createStruckFilter().processFilter(bitmap8.copy(bitmap8.getConfig(), true))));
                    Bitmap bitmap9 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Clarendon", CompatUtils.createClarendonFilter().processFilter(bitmap9.copy(bitmap9.getConfig(), true))));
                    Bitmap bitmap10 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("OldMan", CompatUtils.createOldManFilter(this.activity).processFilter(bitmap10.copy(bitmap10.getConfig(), true))));
                    Bitmap bitmap11 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Mars", CompatUtils.createMarsFilter().processFilter(bitmap11.copy(bitmap11.getConfig(), true))));
                    Bitmap bitmap12 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Rise", CompatUtils.createRiseFilter(this.activity).processFilter(bitmap12.copy(bitmap12.getConfig(), true))));
                    Bitmap bitmap13 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("April", CompatUtils.createAprilFilter(this.activity).processFilter(bitmap13.copy(bitmap13.getConfig(), true))));
                    Bitmap bitmap14 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Amazon", CompatUtils.createAmazonFilter().processFilter(bitmap14.copy(bitmap14.getConfig(), true))));
                    Bitmap bitmap15 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Starlit", CompatUtils.createStarlitFilter().processFilter(bitmap15.copy(bitmap15.getConfig(), true))));
                    Bitmap bitmap16 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Whisper", CompatUtils.createWhisperFilter().processFilter(bitmap16.copy(bitmap16.getConfig(), true))));
                    Bitmap bitmap17 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Lime", CompatUtils.createLimeFilter().processFilter(bitmap17.copy(bitmap17.getConfig(), true))));
                    Bitmap bitmap18 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Haan", CompatUtils.createHaanFilter(this.activity).processFilter(bitmap18.copy(bitmap18.getConfig(), true))));
                    Bitmap bitmap19 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Bluemess", CompatUtils.createBluemessFilter().processFilter(bitmap19.copy(bitmap19.getConfig(), true))));
                    Bitmap bitmap20 = this.activity.sourceBitmap;
                    // The "Adele" preview copies the single-step chain used in applyFilter; if
                    // both attempts run out of memory, the tile shows the unfiltered copy.
                    bitmap = bitmap20.copy(bitmap20.getConfig(), true);
                    ArrayList<EffectItem> arrayList = this.activity.effectList;
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(new ContrastSaturationSubFilter(1, -100.0F));
                    if (bitmap != null) {
                        Iterator iterator = arrayList2.iterator();
                        while (iterator.hasNext()) {
                            SubFilter subFilter = (SubFilter) iterator.next();
                            // Retry once after a GC if memory runs out.
                            try {
                                bitmap = subFilter.process(bitmap);
                            } catch (OutOfMemoryError e) {
                                System.gc();
                                try {
                                    bitmap = subFilter.process(bitmap);
                                } catch (OutOfMemoryError ignore) {
                                }
                            }
                        }
                    }
                    arrayList.add(new EffectItem("Adele", bitmap));
                    Bitmap bitmap21 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Cruz", CompatUtils.createCruzFilter().processFilter(bitmap21.copy(bitmap21.getConfig(), true))));
                    Bitmap bitmap22 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Metropolis", CompatUtils.createMetropolisFilter().processFilter(bitmap22.copy(bitmap22.getConfig(), true))));
                    Bitmap bitmap23 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Audrey", CompatUtils.createAudreyFilter().processFilter(bitmap23.copy(bitmap23.getConfig(), true))));
                    Bitmap bitmap24 = this.activity.sourceBitmap;
                    this.activity.effectList.add(new EffectItem("Sepia", AppUtils.applySepia(bitmap24.copy(bitmap24.getConfig(), true))));
                    // Half the width scaled by 95/100: a 150-pixel-wide source gives 75 times
                    // 0.95, which is 71.25. The applied effect in applyFilter uses the full
                    // half-width.
                    this.activity.effectList.add(new EffectItem("Lomo", BitmapUtils.applyStyle(this.activity.sourceBitmap, 13, Double.valueOf(this.activity.sourceBitmap.getWidth() / 2.0d * 95.0d / 100.0d))));
                    this.activity.effectList.add(new EffectItem("Old", BitmapUtils.applyStyle(this.activity.sourceBitmap, 10)));
                    this.activity.effectList.add(new EffectItem("HDR", BitmapUtils.applyStyle(this.activity.sourceBitmap, 14)));
                    this.activity.effectList.add(new EffectItem("Soft Glow", BitmapUtils.applyStyle(this.activity.sourceBitmap, 16, Double.valueOf(0.6d))));
                    this.activity.effectList.add(new EffectItem("Grey", AppUtils.toGrayscale(this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Block", BitmapUtils.applyStyle(this.activity.sourceBitmap, 9)));
                    this.activity.effectList.add(new EffectItem("Bright", AppUtils.applyBright(this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Gotham", BitmapUtils.applyStyle(this.activity.sourceBitmap, 19)));
                    this.activity.effectList.add(new EffectItem("Gamma", ImageFilters.applyGamma(this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Pixels", BitmapUtils.applyStyle(this.activity.sourceBitmap, 6, (Integer) 10)));
                    this.activity.effectList.add(new EffectItem("Pixels 2", BitmapUtils.applyStyle(this.activity.sourceBitmap, 6, (Integer) 20)));
                    this.activity.effectList.add(new EffectItem("TV", BitmapUtils.applyStyle(this.activity.sourceBitmap, 7)));
                    this.activity.effectList.add(new EffectItem("Black", ImageFilters.applyBlack(this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Snow", ImageFilters.applySnow(this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Flea", ImageFilters.applyFlea(this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("X-ray Red", ImageFilters.applyColorFilter(this.activity.sourceBitmap, 255.0d, 0.0d, 0.0d)));
                    this.activity.effectList.add(new EffectItem("X-ray", AppUtils.invertBitmap(this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Sepia Green", ImageFilters.applySepiaToning(this.activity.sourceBitmap, 0.88d, 2.45d, 1.43d)));
                    this.activity.effectList.add(new EffectItem("Sepia Blue", ImageFilters.applySepiaToning(this.activity.sourceBitmap, 1.2d, 0.87d, 2.1d)));
                    this.activity.effectList.add(new EffectItem("Red", AppUtils.applyChannelMix(this.activity.sourceBitmap, 5, 8.0d, 0.0d, 0.0d)));
                    this.activity.effectList.add(new EffectItem("Green", AppUtils.applyChannelMix(this.activity.sourceBitmap, 5, 5.0d, 5.0d, 0.0d)));
                    this.activity.effectList.add(new EffectItem("Purple", AppUtils.applyChannelMix(this.activity.sourceBitmap, 5, 5.0d, 0.0d, 5.0d)));
                    this.activity.effectList.add(new EffectItem("Purple Dark", AppUtils.applyChannelMix(this.activity.sourceBitmap, 10, 5.0d, 0.0d, 5.0d)));

                    this.activity.effectList.add(new EffectItem("Tint Green", ImageFilters.applyTint(60, this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Tint Cyan", ImageFilters.applyTint(120, this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Tint Blue", ImageFilters.applyTint(180, this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Tint Purple", ImageFilters.applyTint(240, this.activity.sourceBitmap)));

                    this.activity.effectList.add(new EffectItem("Sheding Cyan", ImageFilters.applyShading(-16711681, this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Sheding Yellow", ImageFilters.applyShading(-256, this.activity.sourceBitmap)));
                    this.activity.effectList.add(new EffectItem("Sheding Green", ImageFilters.applyShading(-16711936, this.activity.sourceBitmap)));
                }

                // The sketch list has its own null and config check and is filled the same way;
                // the names match the sketch cases in applyFilter.
                this.activity.sketchList = new ArrayList();
                if (this.activity.sourceBitmap != null && this.activity.sourceBitmap.getConfig() != null) {
                    this.activity.sketchList.add(new EffectItem("Line Sketch Light", AppUtils.applyVintageBlur(this.activity.sourceBitmap, 5.0f, false)));
                    this.activity.sketchList.add(new EffectItem("Line Sketch Dark", AppUtils.applyVintageBlur(this.activity.sourceBitmap, 15.0f, false)));
                    this.activity.sketchList.add(new EffectItem("Pencil Sketch Light new", AppUtils.applyColorInvertBlur(100, this.activity.sourceBitmap)));
                    this.activity.sketchList.add(new EffectItem("Pencil Sketch Light", AppUtils.applyVintageBlur(this.activity.sourceBitmap, 25.0f, false)));
                    this.activity.sketchList.add(new EffectItem("Pencil Sketch Dark", AppUtils.applyVintageBlur(this.activity.sourceBitmap, 25.0f, true)));
                    this.activity.sketchList.add(new EffectItem("Color Sketch", AppUtils.applyColorInvertBlur(75, this.activity.sourceBitmap)));
                    this.activity.sketchList.add(new EffectItem("Color Light", AppUtils.applyBlurEffect(this.activity.sourceBitmap, 5.0f)));
                    this.activity.sketchList.add(new EffectItem("Color Medium", AppUtils.applyBlurEffect(this.activity.sourceBitmap, 15.0f)));
                    this.activity.sketchList.add(new EffectItem("Color Dark", AppUtils.applyBlurEffect(this.activity.sourceBitmap, 25.0f)));
                    ArrayList<EffectItem> arrayList3 = this.activity.sketchList;
                    ImageEditorActivity.scaleBitmap(150, BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.sketch_1));
                    arrayList3.add(new EffectItem("Rough Sketch", ActivityUtils.applyPencilSketch(this.activity.sourceBitmap, this.activity)));
                    this.activity.sketchList.add(new EffectItem("Rugged", BitmapUtils.applyStyle(this.activity.sourceBitmap, 17)));
                    this.activity.sketchList.add(new EffectItem("Oil Paint", BitmapUtils.applyStyle(this.activity.sourceBitmap, 4, Integer.valueOf(5))));
                    this.activity.sketchList.add(new EffectItem("Lomo Sketch", AppUtils.applyGlowBlur(this.activity.sourceBitmap, 10.0f)));
                    this.activity.sketchList.add(new EffectItem("Blue Sketch", AppUtils.applyToneEffect(this.activity.sourceBitmap, 10.0f)));
                    this.activity.sketchList.add(new EffectItem("Green Sketch", AppUtils.applyWarmEffect(this.activity.sourceBitmap, 10.0f)));
                    this.activity.sketchList.add(new EffectItem("Color Depth 8", ImageFilters.reduceColorDepth(8, this.activity.sourceBitmap)));
                    this.activity.sketchList.add(new EffectItem("Color Depth 16", ImageFilters.reduceColorDepth(16, this.activity.sourceBitmap)));
                    this.activity.sketchList.add(new EffectItem("Color Depth 32", ImageFilters.reduceColorDepth(32, this.activity.sourceBitmap)));
                    this.activity.sketchList.add(new EffectItem("Color Depth 64", ImageFilters.reduceColorDepth(64, this.activity.sourceBitmap)));
                }

                // Posted whether or not the lists were filled, so the dialog is always dismissed.
                AppExecutors.getInstance().mainThread.execute(new EditorTask(this.activity, this.dialog, 7));
                break;
            // The UI half of mode 0: shows the new thumbnail, reloads the effect previews, then
            // closes the effects panel, hides both preview lists and shows the main controls.
            case 6:
                try {
                    if (ActivityUtils.isActivityAlive(activity)) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        activity.imageView.setImageBitmap(activity.thumbnailBitmap);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        activity.loadEffects();
                        // These four calls run after loadEffects, so the previews are restarted
                        // but left hidden until the panel is opened again.
                        activity.showEffectsPanel(false);
                        activity.fxRecyclerView.setVisibility(View.INVISIBLE);
                        activity.sketchRecyclerView.setVisibility(View.INVISIBLE);
                        activity.controlsLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.d("ImageEditorActivity", e.toString());
                }
                break;
            // The UI half of mode 5: attaches the built lists to their RecyclerViews, shows the
            // thumbnail and dismisses the dialog.
            case 7:
                try {
                    if(ActivityUtils.isActivityAlive(activity)){
                        // Adapter type 0 is given effectList and type 1 sketchList; the activity
                        // is passed twice, once for each of the first two constructor parameters.
                        activity.fxLoader = new EffectAdapter(activity, activity, activity.effectList, 0);
                        activity.fxRecyclerView.setAdapter(activity.fxLoader);
                        activity.sketchLoader = new EffectAdapter(activity, activity, activity.sketchList, 1);
                        activity.sketchRecyclerView.setAdapter(activity.sketchLoader);
                        activity.imageView.setImageBitmap(activity.thumbnailBitmap);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The rating prompt check runs only while rateDialogShown is false, after
                        // the previews are on screen and the dialog is gone.
                        if (!activity.rateDialogShown) {
                            activity.checkRateApp();
                        }
                    }

                } catch(Exception e){
                    Log.d("ImageEditorActivity", e.toString());
                }

                break;
            // applyFilter does the work and posts mode 9 itself, so this branch adds no follow-up
            // of its own.
            case 8:
                applyFilter();
                break;

            // Also reached for mode 9 from applyFilter: shows thumbnailBitmap and dismisses the
            // dialog, with no list or panel changes.
            default:
                try {
                    if(ActivityUtils.isActivityAlive(activity)){
                        activity.imageView.setImageBitmap(activity.thumbnailBitmap);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } catch(Exception e){
                    Log.d("ImageEditorActivity", e.toString());
                }
        }
    }
}
