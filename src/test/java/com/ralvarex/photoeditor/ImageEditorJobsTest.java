/*
 * Drives the sketch and effect editor from start to finish under Robolectric with native graphics.
 * Helpers write a patterned photo, open the editor from an intent, and wait by pumping the main
 * looper until a condition holds. Any dialog that is showing and has a textViewMessage view counts
 * as a job still running. The tests cover loading with EXIF rotation and size limits, previewing
 * and committing every effect and sketch, the round trip through the advanced editor, the
 * resolution dialog and its upgrade offer, saving in three modes, the rate prompt, the billing
 * message, and back handling.
 */
package com.ralvarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The sketch and effect editor's jobs, from the main screen's start (IMAGE_URI, maybe FROM_CAMERA_ACTIVITY) and
// the square screen's (a file uri and FROM_SQUARE_ACTIVITY); every ad load fails and the billing stand-in answers unpaid.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorJobsTest {

    // A 64x48 photo: red and green ramps over a blue checker, so every effect has something to change.
    static File photo(File dir, String name) throws Exception {
        // Red rises with x by 4 per column (0 to 252) and green with y by 5 per row (0 to 235).
        // Blue alternates between 20 and 220 in 8x8 squares. For example, pixel (9, 2) has red 36,
        // green 10 and blue 220.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                bitmap.setPixel(x, y, Color.rgb(x * 4, y * 5, ((x / 8 + y / 8) % 2) * 200 + 20));
            }
        }
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file extension picks the format: .png is lossless, and any other name is written
            // as JPEG at quality 100.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    static File cache() {
        return RuntimeEnvironment.getApplication().getCacheDir();
    }

    static File pictures() {
        // The folder the editors save into on external storage. One test briefly puts a plain file
        // at this path to make folder creation fail.
        return new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/");
    }

    /**
     * Polls up to 3000 times, 10 ms apart (about 30 s), idling the main looper each round so that
     * posted results get delivered. The final assertion fails the test if the condition never
     * became true.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean waiting() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Loading dialogs carry a textViewMessage view, so a showing dialog with that view means a
        // job is still in progress.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.textViewMessage) != null;
    }

    // Opened as the main screen or the square screen opens it; returns once the lists are bound.
    static ImageEditorActivity open(Intent intent) throws Exception {
        // setup runs create through resume and visible. The effect and sketch lists are filled
        // afterwards, so the wait below is needed before any item is touched.
        ImageEditorActivity activity = Robolectric.buildActivity(ImageEditorActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ImageEditorActivity.class)).setup().get();
        until(() -> activity.sketchRecyclerView.getChildCount() > 0 && !waiting());
        return activity;
    }

    static ImageEditorActivity openGallery(File file) throws Exception {
        return open(new Intent().putExtra("IMAGE_URI", Uri.fromFile(file).toString()));
    }

    static Bitmap shown(ImageEditorActivity activity) {
        return ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
    }

    /**
     * Positions are child indexes, so this only works while the list has laid out every item from
     * the first one.
     */
    static boolean highlighted(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.viewSelectionPortrait).getVisibility() == View.VISIBLE;
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Averages every fourth pixel in each direction. n rounds the sampled columns and rows up:
     * 64x48 gives 16 x 12 = 192 samples.
     */
    static int[] meanColour(Bitmap bitmap) {
        long r = 0, g = 0, b = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int p = bitmap.getPixel(x, y);
                r += Color.red(p);
                g += Color.green(p);
                b += Color.blue(p);
            }
        }
        long n = (long) ((bitmap.getHeight() + 3) / 4) * ((bitmap.getWidth() + 3) / 4);
        return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
    }

    @Test
    public void photoLoadsUprightAtTheLimitWithBothLists() throws Exception {
        File file = photo(cache(), "turned.jpg");
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // ROTATE_90 in the EXIF data makes the loader turn the 64x48 photo upright to 48x64 before
        // scaling it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        ImageEditorActivity activity = openGallery(file);

        // Turned upright (48x64) and scaled to the unpaid limit 1280, the preview copy to 1024, the list copy to 150.
        assertEquals(1280, activity.editedBitmap.getWidth());
        // The height keeps the 3:4 shape: 1280 * 64 / 48 = 1706.67, truncated to 1706.
        assertEquals(1706, activity.editedBitmap.getHeight());
        assertEquals(1024, activity.resizedBitmap.getWidth());
        assertEquals(150, activity.sourceBitmap.getWidth());
        // The photo's left column (red 0, green ramp) is now its top row, read right to left.
        int topRight = activity.editedBitmap.getPixel(1270, 10);
        assertTrue(Color.red(topRight) < 30 && Color.green(topRight) < 30);
        // At load time the image view shows the same pixels as the thumbnail bitmap.
        assertTrue(shown(activity).sameAs(activity.thumbnailBitmap));
        assertEquals(48, activity.effectList.size());
        assertEquals(19, activity.sketchList.size());
        assertEquals(48, activity.fxRecyclerView.getChildCount());
        assertEquals(19, activity.sketchRecyclerView.getChildCount());
        // The list thumbnails are built from the 150-wide source copy, and both lists are fully
        // laid out as children.
        assertEquals(150, activity.sketchList.get(0).thumbnail.getWidth());
        // The inline ad failed to load, so its place stays hidden.
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void everyEffectAndSketchPreviewsAndCommitsItsOwnResult() throws Exception {
        ImageEditorActivity activity = openGallery(photo(cache(), "p.png"));
        activity.findViewById(R.id.buttonEffects).performClick();
        assertEquals(View.VISIBLE, activity.effectsPanel.getVisibility());
        // A frozen copy of the preview base, used to prove that no preview writes into
        // resizedBitmap.
        Bitmap base = activity.resizedBitmap.copy(Bitmap.Config.ARGB_8888, false);
        List<String> names = new ArrayList<>();
        List<Bitmap> previews = new ArrayList<>();
        for (RecyclerView list : new RecyclerView[]{activity.fxRecyclerView, activity.sketchRecyclerView}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each click renders a preview from the resized copy. The wait lets its loading
                // dialog close before the shown bitmap is read.
                list.getChildAt(i).performClick();
                until(() -> !waiting());
                String name = activity.currentEffect;
                Bitmap preview = shown(activity);
                // Only the item last tapped is highlighted.
                assertTrue(name, highlighted(list, i) && (i == 0 || !highlighted(list, i - 1)));
                assertEquals(View.VISIBLE, activity.commitButton.getVisibility());
                assertTrue(name, base.sameAs(activity.resizedBitmap));
                // Original is the only item whose preview equals the base; every other item must
                // change it.
                assertEquals(name, "Original".equals(name), base.sameAs(preview));
                for (int j = 0; j < previews.size(); j++) {
                    // Adele (the pack's saturation -100) and Grey both take all colour out: the same grey here.
                    if (!(name.equals("Grey") && names.get(j).equals("Adele"))) {
                        assertFalse(name + " = " + names.get(j), previews.get(j).sameAs(preview));
                    }
                }
                // The commit's switch (ImageEditorActivity.applyEffect) on the same picture agrees with the preview's.
                activity.editedBitmap = base.copy(Bitmap.Config.ARGB_8888, true);
                activity.applyEffect();
                if (name.equals("Snow") || name.equals("Flea")) {
                    // Snow and Flea are held only to the same average colour, within 3 per channel
                    // on the sampled grid, rather than to identical pixels.
                    int[] a = meanColour(preview), b = meanColour(activity.editedBitmap);
                    for (int c = 0; c < 3; c++) {
                        assertTrue(name, Math.abs(a[c] - b[c]) <= 3);
                    }
                } else {
                    assertTrue(name, preview.sameAs(activity.editedBitmap));
                }
                names.add(name);
                previews.add(preview);
            }
        }
        // 48 effects plus 19 sketches.
        assertEquals(67, names.size());

        // Apply bakes the previewed effect into the full-size picture (X-ray inverts it) and rebuilds the lists from it.
        activity.editedBitmap = Bitmap.createScaledBitmap(base, 1280, 960, true);
        int before = activity.editedBitmap.getPixel(600, 400);
        // X-ray's index comes from the recorded names, because the effect list was walked first
        // and in order.
        activity.fxRecyclerView.getChildAt(names.indexOf("X-ray")).performClick();
        until(() -> !waiting());
        activity.commitButton.performClick();
        // The commit is over once the list is INVISIBLE and the current effect is back to
        // Original. The extra wait lets any later loading dialog close.
        until(() -> !waiting() && activity.fxRecyclerView.getVisibility() == View.INVISIBLE && "Original".equals(activity.currentEffect));
        until(() -> !waiting());
        assertEquals(1280, activity.editedBitmap.getWidth());
        int after = activity.editedBitmap.getPixel(600, 400);
        assertEquals(255 - Color.red(before), Color.red(after), 2);
        assertEquals(255 - Color.blue(before), Color.blue(after), 2);
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());
        // After a commit the highlight moves back to the first item.
        assertTrue(highlighted(activity.fxRecyclerView, 0) && !highlighted(activity.fxRecyclerView, names.indexOf("X-ray")));
        assertTrue(activity.effectList.get(0).thumbnail.sameAs(activity.sourceBitmap));
        // The first item's thumbnail is the new source, and the source no longer matches a plain
        // downscale of the base, so the lists were rebuilt from the inverted picture.
        assertFalse(Bitmap.createScaledBitmap(base, 150, 112, true).sameAs(activity.sourceBitmap));
    }

    @Test
    public void advancedEditorOpensOnATempFileAndItsResultReplacesThePicture() throws Exception {
        ImageEditorActivity activity = openGallery(photo(cache(), "p.png"));
        // A temp file that can't be written, with a plain file where its folder goes, opens nothing and says so.
        pictures().getParentFile().mkdirs();
        // A plain file at the folder's path makes creating the folder fail.
        assertTrue(pictures().createNewFile());
        activity.findViewById(R.id.buttonEdit).performClick();
        until(() -> ShadowToast.getLatestToast() != null && !waiting());
        assertEquals(activity.getString(R.string.strSomethingWentWrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        assertTrue(pictures().delete());

        activity.findViewById(R.id.buttonEdit).performClick();
        // Once the path is clear, the picture is written to a temp file and the advanced editor is
        // started for a result.
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(activity.tempFile), editor.getData());
        // The temp file holds the full 1280-wide working picture.
        assertEquals(1280, BitmapFactory.decodeFile(activity.tempFile.getPath()).getWidth());

        // The advanced editor hands back a rounded picture. (Robolectric's MediaStore.Images.Media.getBitmap gives a blank
        // bitmap for any uri, so the picture read back is blank where the photo was opaque.)
        Bitmap before = activity.editedBitmap;
        File result = photo(cache(), "edited.png");
        // Delivers RESULT_OK with the edited file's uri and roundApplied set to true.
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(result)).putExtra("roundApplied", true));
        until(() -> !waiting());
        assertTrue(activity.adLoaded);
        assertTrue(before != activity.editedBitmap);
        assertEquals(1280, activity.editedBitmap.getWidth());
        // The centre of the replacement 1280-wide bitmap is fully transparent, value 0.
        assertEquals(0, activity.editedBitmap.getPixel(640, 480));
        assertTrue(shown(activity).sameAs(activity.thumbnailBitmap));
        // The list thumbnails were rebuilt from the new picture as well.
        assertEquals(0, activity.effectList.get(0).thumbnail.getPixel(5, 5));
        // Both the temp file and the returned file are deleted once the result has been handled.
        assertFalse(activity.tempFile.exists());
        assertFalse(result.exists());
    }

    @Test
    public void resolutionDialogFreeSizesKeptLockedSizesOfferTheUpgrade() throws Exception {
        ImageEditorActivity activity = openGallery(photo(cache(), "p.png"));
        // The target size starts at 1024.
        assertEquals(1024, activity.targetResolution);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionResolution));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio1280).performClick();
        // Keep makes the choice persist under pref_resolution.
        dialog.findViewById(R.id.checkBoxKeep).performClick();
        dialog.findViewById(R.id.buttonOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1280, activity.targetResolution);
        assertEquals(1280, prefs().getInt("pref_resolution", 0));

        // Sizes above 1280 are locked for an unpaid user. Picking one closes the resolution dialog
        // and opens the offer, with its video button shown.
        int[] locked = {R.id.radio1920, R.id.radio2560, R.id.radio3840};
        for (int i = 0; i < 3; i++) {
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionResolution));
            Dialog resolution = ShadowDialog.getLatestDialog();
            resolution.findViewById(locked[i]).performClick();
            assertFalse(resolution.isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertEquals(View.VISIBLE, offer.findViewById(R.id.buttonWatchVideo).getVisibility());
            // The pick is stored in selectedResolution, while targetResolution keeps the 1280
            // granted above.
            assertEquals(new int[]{1920, 2560, 3840}[i], activity.selectedResolution);
            assertEquals(1280, activity.targetResolution);
            offer.findViewById(R.id.buttonLater).performClick();
            assertFalse(offer.isShowing());
        }
        assertFalse(activity.isPro);
    }

    @Test
    public void saveWritesUnderPencilSketchAndOpensShare_theCameraPhotoIsOverwritten() throws Exception {
        ImageEditorActivity activity = openGallery(photo(cache(), "p.png"));
        // A file that can't be written opens no share screen and says so.
        File planned = activity.savedFile;
        // The folder does not exist, so writing fails and the planned file is put back afterwards.
        activity.savedFile = new File(cache(), "missing/IMG.jpg");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));
        until(() -> ShadowToast.getLatestToast() != null && !waiting());
        assertEquals(activity.getString(R.string.strSomethingWentWrong), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.savedFile = planned;

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));
        // A successful save finishes the editor.
        until(activity::isFinishing);
        File saved = activity.savedFile;
        assertEquals(pictures(), saved.getParentFile());
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The saved JPEG is 1024 wide, the default target size.
        assertEquals(1024, BitmapFactory.decodeFile(saved.getPath(), options).getWidth());
        assertEquals("image/jpeg", options.outMimeType);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), share.getStringExtra("PATH"));

        File camera = photo(cache(), "camera.jpg");
        // Opened from the camera, the editor writes the result back over the photo it was given
        // instead of creating a new file.
        ImageEditorActivity fromCamera = open(new Intent().putExtra("IMAGE_URI", Uri.fromFile(camera).toString())
                .putExtra("FROM_CAMERA_ACTIVITY", true));
        fromCamera.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));
        until(fromCamera::isFinishing);
        assertEquals(1024, BitmapFactory.decodeFile(camera.getPath()).getWidth());
        // The camera photo now holds the 1024-wide result, and share receives its path.
        assertEquals(camera.getAbsolutePath(), shadowOf(fromCamera).getNextStartedActivity().getStringExtra("PATH"));
    }

    @Test
    public void fromTheSquareScreenTheResultGoesBackOverItsFile() throws Exception {
        // The square screen's temp file sits inside the save folder.
        File temp = photo(pictures(), "temp_20240101_120000.png");
        int before = BitmapFactory.decodeFile(temp.getPath()).getPixel(32, 24);
        ImageEditorActivity activity = open(new Intent().putExtra("IMAGE_URI", Uri.fromFile(temp).toString())
                .putExtra("FROM_SQUARE_ACTIVITY", true));
        activity.findViewById(R.id.buttonEffects).performClick();
        int xray = 0;
        // Finds X-ray by its value rather than relying on a fixed index.
        while (!"X-ray".equals(activity.effectList.get(xray).value)) {
            xray++;
        }
        activity.fxRecyclerView.getChildAt(xray).performClick();
        until(() -> !waiting());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));
        until(activity::isFinishing);
        Bitmap written = BitmapFactory.decodeFile(temp.getPath());
        // Save writes the X-ray result back over the same file, 1280 wide.
        assertEquals(1280, written.getWidth());
        int after = written.getPixel(640, 480);
        // (640, 480) in the 1280-wide output and (32, 24) in the 64-wide input are the same spot,
        // since 1280 / 64 = 20. Green there is inverted within 8.
        assertEquals(255 - Color.green(before), Color.green(after), 8);
        // The editor returns RESULT_OK to the square screen instead of starting share.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void upgradeDialogAndRatePrompt() throws Exception {
        // A stored count of 4 makes this opening the fifth session.
        prefs().edit().putInt("rate_app_count", 4).commit();
        ImageEditorActivity activity = openGallery(photo(cache(), "p.png"));
        // Fifth session: the rate prompt; "later" starts the count again.
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.buttonRateLater).performClick();
        assertFalse(rate.isShowing());
        assertEquals(0, prefs().getInt("rate_app_count", -1));

        // The upgrade offer after a locked size: the rewarded video fails to load and its wait dialog closes.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionResolution));
        ShadowDialog.getLatestDialog().findViewById(R.id.radio3840).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The video button swaps the offer for a wait dialog whose message is strLoadingAd.
        offer.findViewById(R.id.buttonWatchVideo).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.strLoadingAd), ((TextView) wait.findViewById(R.id.textViewMessage)).getText().toString());
        assertFalse(offer.isShowing());
        until(() -> !wait.isShowing());

        // Buy: the store has no product, so the code tells that billing is not ready; nothing is unlocked.
        activity.showUpgradeDialog();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        // Opened directly, the upgrade dialog has no video button.
        assertEquals(View.GONE, upgrade.findViewById(R.id.buttonWatchVideo).getVisibility());
        upgrade.findViewById(R.id.buttonUpgrade).performClick();
        assertFalse(upgrade.isShowing());
        // The billing reply arrives later on the main thread as an alert; screens other than the
        // square one report purchase news in a dialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.strBillingNotReady), shadowOf(message).getMessage().toString());
        // No purchase flag was written.
        assertFalse(prefs().contains("pref_pencilsketch_pro_app_purchased"));

        // Rate and never, each from its own fifth session.
        prefs().edit().putInt("rate_app_count", 4).commit();
        ImageEditorActivity second = openGallery(photo(cache(), "p.png"));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRate).performClick();
        // Rate stores RATED and opens the market details link for this package.
        assertEquals("RATED", prefs().getString("rate_app", ""));
        Intent market = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + second.getPackageName(), market.getDataString());
        // With no store app to open the link, the app says so and goes on.
        prefs().edit().remove("rate_app").putInt("rate_app_count", 4).commit();
        // With checkActivities on, starting an intent that no activity resolves fails, as it would
        // on a device with no app for the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openGallery(photo(cache(), "p.png"));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRate).performClick();
        // That failure shows the generic error toast, and the screen carries on.
        assertEquals(second.getString(R.string.strSomethingWentWrong), ShadowToast.getTextOfLatestToast());
        // Turned back off so that later openings are not affected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        prefs().edit().remove("rate_app").putInt("rate_app_count", 4).commit();
        openGallery(photo(cache(), "p.png"));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRateNever).performClick();
        // Never stores NEVER in rate_app.
        assertEquals("NEVER", prefs().getString("rate_app", ""));
    }

    @Test
    public void backClosesTheListThenAsksBeforeLeaving() throws Exception {
        ImageEditorActivity activity = openGallery(photo(cache(), "p.png"));
        // Opens the sketch list and previews the first sketch, so the shown image differs from the
        // base.
        activity.findViewById(R.id.buttonSketch).performClick();
        activity.sketchRecyclerView.getChildAt(0).performClick();
        until(() -> !waiting());
        assertFalse(shown(activity).sameAs(activity.resizedBitmap));
        // Back closes the panel, shows the controls again and restores the unedited preview.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.effectsPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());
        assertTrue(shown(activity).sameAs(activity.resizedBitmap));

        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.strAreYouSureYouWantToExit), shadowOf(exit).getMessage().toString());
        // Negative keeps the editor open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Home asks the same question, and positive finishes the editor.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
