/*
 * Opens PhotoEditorActivity on generated image files and works each editing tool through taps,
 * seek-bar key presses, touch events and menu items. Previews and committed bitmaps are compared
 * against the activity's own static filter methods applied to the same input. workingBitmap feeds
 * the preview, while originalBitmap changes on a commit or when a crop result comes back.
 * Background steps show a progress dialog, so until() and settle() poll the main looper until it
 * closes before any assertion. Saving writes the result over the opening uri and finishes with
 * that uri as the result data.
 */
package com.ralvarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.utils.sticker.PhotoEditorStickerView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import app.editor.PhotoEditorTask;
import stickers.StickerItem;

// The advanced editor's jobs, driven as ImageEditorActivity starts it: data = a file uri.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorJobsTest {

    /**
     * Builds an image with a horizontal red ramp, a vertical green ramp and a blue checkerboard of
     * 4-pixel squares, so turns, flips and crops show up in pixel compares. For example, at x=32
     * of a 64-pixel width, red is 32*255/64 = 127, and blue is 60 where x/4 + y/4 is even and 190
     * otherwise. The file goes to the app cache directory as a PNG when the name ends in .png, and
     * as a quality-100 JPEG otherwise.
     */
    private static File photo(String name, int width, int height) throws Exception {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = Color.rgb(x * 255 / width, y * 255 / height, (x / 4 + y / 4) % 2 == 0 ? 60 : 190);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Polls up to 200 times, about four seconds in all, draining the main looper before each check
     * so results posted from background threads are seen, and sleeping 20 ms after each miss;
     * running out throws AssertionError.
     */
    private static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    // Waits until the progress dialog of the last step has closed.
    private static void settle() throws Exception {
        until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog that holds textViewMessage counts as the progress dialog; no
            // dialog, a closed one or any other dialog ends the wait at once.
            return dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.textViewMessage) == null;
        });
    }

    private static PhotoEditorActivity open(File file) throws Exception {
        // The intent's data is a file uri, and setup runs create, start and resume.
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class,
                new Intent().setData(Uri.fromFile(file))).setup().get();
        // overlayAdapter being set is taken as the sign that loading has finished; settle then
        // waits out any progress dialog still open.
        until(() -> activity.overlayAdapter != null);
        settle();
        return activity;
    }

    /**
     * Depth-first search that returns the first view with a click listener, starting with the
     * given view, so rows that hand clicks to a child still work; returns null if no view has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(RecyclerView list, int position) throws Exception {
        // getChildAt counts laid-out children, so a position works only while that row is on
        // screen; a row without a clickable view throws a NullPointerException.
        clickable(list.getChildAt(position)).performClick();
        settle();
    }

    private static void commit(PhotoEditorActivity activity) throws Exception {
        // Sends save straight to onOptionsItemSelected with a fake menu item; with a tool open it
        // commits that tool, and with none it saves the photo, as the save test shows.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        settle();
    }

    private static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static String title(Activity activity) {
        return activity.getActionBar().getTitle().toString();
    }

    @Test
    public void opensThePhotoWithItsEffectThumbnailsAndNoAd() throws Exception {
        // 1200 by 60 is wider than 1080, so the preview is scaled down to 1080 wide while
        // originalBitmap keeps all 1200 pixels.
        File file = photo("wide.jpg", 1200, 60);
        PhotoEditorActivity activity = open(file);
        assertEquals(1200, activity.originalBitmap.getWidth());
        assertEquals(1080, shown(activity.photoView).getWidth());
        // All 40 effect rows are laid out as children, so tap() can reach any of them by position.
        assertEquals(40, activity.effectsList.getAdapter().getItemCount());
        assertEquals(40, activity.effectsList.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.adContainerView).getVisibility());

        // With no data the editor finishes at once and toasts that it could not get the image.
        PhotoEditorActivity none = Robolectric.buildActivity(PhotoEditorActivity.class, new Intent()).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.strUnableToGetTheImage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void presetEffectPreviewsOnTapAndCommitsToTheFullPhoto() throws Exception {
        PhotoEditorActivity activity = open(photo("fx.png", 64, 48));
        tap(activity.optionsList, 0);
        assertEquals(activity.getString(R.string.effects), title(activity));
        assertEquals(View.VISIBLE, activity.effectsList.getVisibility());
        // Tapping row 4 leaves 5 in zoomLevel, and that number is the id passed to applyFilter
        // below.
        tap(activity.effectsList, 4);
        int id = activity.zoomLevel;
        assertEquals(5, id);
        // The preview equals the filter applied to workingBitmap yet differs from workingBitmap,
        // so the effect really changes the photo.
        assertTrue(shown(activity.photoView).sameAs(PhotoEditorActivity.applyFilter(id, activity.workingBitmap)));
        assertFalse(shown(activity.photoView).sameAs(activity.workingBitmap));
        View row = activity.effectsList.getChildAt(4);
        // Only the tapped row shows its check mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewCheckPortrait).getVisibility());
        assertEquals(View.GONE, activity.effectsList.getChildAt(0).findViewById(R.id.imageViewCheckPortrait).getVisibility());

        Bitmap before = activity.originalBitmap;
        commit(activity);
        // The commit applies the same id to the full original captured before it, then closes the
        // tool: selectedTool goes to -1 and the title returns to the editor.
        assertTrue(activity.originalBitmap.sameAs(PhotoEditorActivity.applyFilter(id, before)));
        assertEquals(-1, activity.selectedTool);
        assertEquals(activity.getString(R.string.editor), title(activity));
    }

    @Test
    public void cropOpensTheCropScreenAndItsResultReplacesThePhoto() throws Exception {
        PhotoEditorActivity activity = open(photo("crop.png", 64, 48));
        // A crop file that can't be written opens no crop screen and says so.
        File blocked = new File(activity.getCacheDir(), "temp_image_pe.png/kept");
        assertTrue(blocked.mkdirs());
        tap(activity.optionsList, 1);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.strSomethingWentWrong), ShadowToast.getTextOfLatestToast());
        // The child goes first, then its parent, so the next tap can write the file.
        assertTrue(blocked.delete() && blocked.getParentFile().delete());

        tap(activity.optionsList, 1);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), started.getComponent().getClassName());
        // The extras use uCrop's key strings: free-style cropping on, the temp copy of the photo
        // as input and croppedFile as output.
        assertTrue(started.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        assertEquals(Uri.fromFile(activity.tempFile), started.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        assertEquals(Uri.fromFile(activity.croppedFile), started.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
        // The temp file holds the full 64-pixel-wide photo, not the scaled preview.
        assertEquals(64, BitmapFactory.decodeFile(activity.tempFile.getPath()).getWidth());

        // The user drags the frame's bottom-right corner to the middle of the photo and confirms.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Its own bar is the only one.
        assertTrue(crop.getActionBar() == null);
        // In the crop screen's content root, child 1 is taken as the crop frame, and the second
        // child of child 0 as the confirm button.
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        View frame = root.getChildAt(1);
        float w = frame.getWidth();
        float h = frame.getHeight();
        // The photo fits inside the frame at the smaller ratio and is centred, so its bottom-right
        // corner is at ((w + 64*scale)/2, (h + 48*scale)/2), and one pixel inside grabs the
        // handle. For example, a 1000x600 frame gives scale = min(15.6, 12.5) = 12.5 and a corner
        // at (900, 600). Dragging that corner to the frame centre halves both sides of the crop.
        float scale = Math.min(w / 64, h / 48);
        touch(frame, MotionEvent.ACTION_DOWN, (w + 64 * scale) / 2 - 1, (h + 48 * scale) / 2 - 1);
        touch(frame, MotionEvent.ACTION_MOVE, w / 2, h / 2);
        touch(frame, MotionEvent.ACTION_UP, w / 2, h / 2);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // The crop's own result intent is handed back to the editor as the answer to the request
        // that started the crop.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // The new bitmap arrives from a background step, so the wait is for its width to drop
        // below 64.
        until(() -> activity.originalBitmap.getWidth() < 64);
        settle();
        // Halving 64x48 gives 32x24, and the delta of 1 allows for rounding in the crop.
        assertEquals(32, activity.originalBitmap.getWidth(), 1);
        assertEquals(24, activity.originalBitmap.getHeight(), 1);
        // This checks identity, not sameAs: the view shows the very bitmap object the editor works
        // on.
        assertTrue(shown(activity.photoView) == activity.workingBitmap);
    }

    private static void touch(View view, int action, float x, float y) {
        // A single-pointer event with down and event times of 0; it is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void rotateAndFlipPreviewThenCommit() throws Exception {
        PhotoEditorActivity activity = open(photo("turn.png", 64, 48));
        Bitmap before = activity.originalBitmap;
        tap(activity.optionsList, 2);
        assertEquals(activity.getString(R.string.strOrientation), title(activity));
        TextView label = activity.orientationList.getChildAt(0).findViewById(R.id.textViewP);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(activity.getString(R.string.strRotate), label.getText().toString());
        // Row 0 turns the preview a quarter, so 64x48 shows as 48 wide.
        tap(activity.orientationList, 0);
        assertEquals(48, shown(activity.photoView).getWidth());
        tap(activity.orientationList, 2);
        // After row 2 is applied as well, originalBitmap is still untouched until the commit.
        assertEquals(64, activity.originalBitmap.getWidth());
        commit(activity);
        // A quarter turn clockwise and a horizontal flip transpose the photo.
        Bitmap after = activity.originalBitmap;
        assertEquals(48, after.getWidth());
        assertEquals(64, after.getHeight());
        // A transpose maps (x, y) to (y, x), so each sampled point of the result must match the
        // swapped point of the original; (47, 63) is the far corner of the 48x64 result.
        for (int[] p : new int[][]{{0, 0}, {5, 40}, {30, 10}, {47, 63}}) {
            assertEquals(before.getPixel(p[1], p[0]), after.getPixel(p[0], p[1]));
        }
    }

    @Test
    public void eachSliderCommitsTheOperationItsTitleAndPreviewShow() throws Exception {
        PhotoEditorActivity activity = open(photo("slide.png", 64, 48));
        // Titles follow tool order, which is option rows 3 to 14.
        String[] titles = {"strRound", "strExposure", "strBrightness", "strContrast", "strVignette", "strSaturation",
                "strSharpness", "strTemperature", "strGamma", "strBlacks", "strWhites", "strPixelate"};
        for (int tool = 0; tool < 12; tool++) {
            // Tool k is opened from option row k + 3.
            tap(activity.optionsList, tool + 3);
            String name = title(activity);
            assertEquals(activity.getString(activity.getResources().getIdentifier(titles[tool], "string",
                    activity.getPackageName())), name);
            SeekBar bar = activity.portraitSeekBar;
            // Three DPAD_RIGHT presses move the bar, and the value is read back rather than
            // assumed.
            for (int i = 0; i < 3; i++) {
                bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            }
            int value = bar.getProgress();
            // The portrait and landscape bars stay in step.
            assertEquals(value, activity.landscapeSeekBar.getProgress());
            Function<Bitmap, Bitmap> op = operation(tool, value);
            assertTrue(name, shown(activity.photoView).sameAs(op.apply(activity.workingBitmap)));
            Bitmap before = activity.originalBitmap;
            Bitmap expected = op.apply(before);
            // Guards against a value that leaves the photo unchanged, which would let the commit
            // check pass without the tool doing anything.
            assertFalse(name, expected.sameAs(before));
            commit(activity);
            assertTrue(name, activity.originalBitmap.sameAs(expected));
            // Each commit closes the tool, so the next round starts again from the options list.
            assertEquals(-1, activity.selectedTool);
        }
    }

    /**
     * Maps a slider index to its static method. applyRoundCorners takes the bitmap first, while
     * the others take the value first. Index 11 and any higher index fall through to pixelate.
     */
    private static Function<Bitmap, Bitmap> operation(int tool, int v) {
        switch (tool) {
            case 0: return b -> PhotoEditorActivity.applyRoundCorners(b, v);
            case 1: return b -> PhotoEditorActivity.applyExposure(v, b);
            case 2: return b -> PhotoEditorActivity.applyBrightness(v, b);
            case 3: return b -> PhotoEditorActivity.applyContrast(v, b);
            case 4: return b -> PhotoEditorActivity.applyVignette(v, b);
            case 5: return b -> PhotoEditorActivity.applySaturation(v, b);
            case 6: return b -> PhotoEditorActivity.applySharpness(v, b);
            case 7: return b -> PhotoEditorActivity.applyTemperature(v, b);
            case 8: return b -> PhotoEditorActivity.applyGamma(v, b);
            case 9: return b -> PhotoEditorActivity.applyBlacks(v, b);
            case 10: return b -> PhotoEditorActivity.applyWhites(v, b);
            default: return b -> PhotoEditorActivity.pixelate(v, b);
        }
    }

    // The point on a corner of the selected sticker where the view draws its handle.
    private static float[] corner(PhotoEditorActivity activity, float sx, float sy) {
        PhotoEditorStickerView view = activity.stickerView;
        StickerItem item = view.selectedItem;
        // ratio turns background-bitmap pixels into view pixels, and the item's centre is stored
        // as a fraction of the drawn bounds.
        float ratio = view.bounds.width() / view.backgroundBitmap.getWidth();
        float cx = view.bounds.left + view.bounds.width() * item.centerX;
        float cy = view.bounds.top + view.bounds.height() * item.centerY;
        // sx and sy pick the corner, -1 or 1 on each axis or 0 for the centre, and half the scaled
        // size reaches the edge. For example, a 200-pixel-wide sticker at scale 1 with ratio 0.5
        // puts sx = 1 at 50 pixels right of the centre.
        float[] point = {cx + sx * item.bitmap.getWidth() * item.scale * ratio / 2,
                cy + sy * item.bitmap.getHeight() * item.scale * ratio / 2};
        Matrix turn = new Matrix();
        turn.setRotate(item.rotation, cx, cy);
        // The point is then turned about the centre by the item's rotation in degrees, which is
        // where the rotated handle is drawn.
        turn.mapPoints(point);
        return point;
    }

    @Test
    public void stickersAreAddedMovedScaledRotatedFlippedRemovedAndDrawnIn() throws Exception {
        PhotoEditorActivity activity = open(photo("sticker.jpg", 1024, 768));
        // Option 15 opens the sticker tool.
        tap(activity.optionsList, 15);
        assertEquals(activity.getString(R.string.strSticker), title(activity));
        View view = activity.stickerView;
        assertEquals(View.VISIBLE, view.getVisibility());
        // The view lays out its background when it is drawn, as on screen before any touch.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Row 1 adds a sticker; row 0 opens the emoji picker, as the emoji test shows.
        tap(activity.stickersList, 1);
        StickerItem item = activity.stickerView.selectedItem;
        assertEquals(1, activity.stickerView.items.size());

        // A drag that starts on the centre rather than on a handle moves the item by the finger's
        // offset.
        float[] c = corner(activity, 0, 0);
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(view, MotionEvent.ACTION_MOVE, c[0] + 20, c[1] + 10);
        touch(view, MotionEvent.ACTION_UP, c[0] + 20, c[1] + 10);
        assertTrue(item.centerX > 0.5f && item.centerY > 0.5f);

        // Dragging the bottom-right handle outward by 30 in each direction enlarges the sticker
        // past 1.2.
        c = corner(activity, 1, 1);
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(view, MotionEvent.ACTION_MOVE, c[0] + 30, c[1] + 30);
        touch(view, MotionEvent.ACTION_UP, c[0] + 30, c[1] + 30);
        assertTrue(item.scale > 1.2f);

        c = corner(activity, 0, 0);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Two fingers sit 80 apart on a horizontal line through the centre. The move then lifts
        // the first by 40 and drops the second by 40, so the line between them goes from (80, 0)
        // to (80, 80), a turn of 45 degrees.
        at[0].x = c[0] - 40;
        at[0].y = c[1];
        at[1].x = c[0] + 40;
        at[1].y = c[1];
        // Shifting 1 by 8 bits puts pointer index 1 in the action, so this is the second finger
        // going down.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = c[0] + 40;
        at[1].y = c[1] + 40;
        at[0].y = c[1] - 40;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(45f, item.rotation, 1f);
        // The first finger lifts; the second one staying still moves nothing.
        float x = item.centerX;
        // POINTER_UP with no index bits lifts pointer index 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_UP, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The single-pointer moves reuse the second finger's last spot, so that finger has not
        // moved.
        touch(view, MotionEvent.ACTION_MOVE, at[1].x, at[1].y);
        touch(view, MotionEvent.ACTION_UP, at[1].x, at[1].y);
        assertEquals(x, item.centerX, 0.001f);

        // A tap on the top-right handle flips the sticker.
        c = corner(activity, 1, -1);
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(view, MotionEvent.ACTION_UP, c[0], c[1]);
        assertTrue(item.flipped);
        // Touching down on the top-left handle alone removes the sticker.
        c = corner(activity, -1, -1);
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertTrue(activity.stickerView.items.isEmpty());

        tap(activity.stickersList, 2);
        Bitmap sticker = activity.stickerView.selectedItem.bitmap;
        // Once merged, the sticker's middle pixel must land on the photo's middle at (512, 384).
        int color = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        commit(activity);
        assertEquals(color, activity.originalBitmap.getPixel(512, 384));
        assertEquals(-1, activity.selectedTool);
        assertEquals(View.VISIBLE, activity.photoView.getVisibility());

        // The background merge leaves the shown stickers and photo alone; the main thread frees them.
        tap(activity.optionsList, 15);
        tap(activity.stickersList, 3);
        Bitmap shownSticker = activity.stickerView.selectedItem.bitmap;
        Bitmap shownPhoto = activity.stickerView.backgroundBitmap;
        // The task is built with argument 5 and run on a plain thread that is joined, so its
        // background part is done while anything it posted to the main thread has not run yet.
        Thread merge = new Thread(new PhotoEditorTask(activity, new Dialog(activity), 5));
        merge.start();
        merge.join();
        // Between the join and the settle nothing is recycled, and the sticker is still in the
        // view.
        assertFalse(shownSticker.isRecycled() || shownPhoto.isRecycled());
        assertEquals(1, activity.stickerView.items.size());
        settle();
        // Both bitmaps are recycled only once the main looper has run.
        assertTrue(shownSticker.isRecycled() && shownPhoto.isRecycled());
    }

    /**
     * Counts fully opaque pixels; rgb of -1 accepts any colour, and otherwise the low 24 bits must
     * equal rgb. Alpha must be exactly 255, so anti-aliased edges are not counted.
     */
    private static int opaquePixels(Bitmap bitmap, int rgb) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Color.alpha(p) == 255 && (rgb == -1 || (p & 0xFFFFFF) == rgb)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void aPickedEmojiBecomesASticker() throws Exception {
        PhotoEditorActivity activity = open(photo("emoji.png", 64, 48));
        tap(activity.optionsList, 15);
        // Row 0 of the sticker list opens the emoji picker dialog.
        tap(activity.stickersList, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EmojiPickerView picker = dialog.findViewById(R.id.emojiPickerView);
        // A cell of the picker shows its emoji over the plain background.
        View cell = picker.getAdapter().getView(0, null, picker);
        cell.measure(View.MeasureSpec.makeMeasureSpec(picker.getColumnWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        cell.layout(0, 0, cell.getMeasuredWidth(), cell.getMeasuredHeight());
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(drawn));
        assertTrue(opaquePixels(drawn, -1) > 100);
        // Clicking position 0 closes the dialog and adds that emoji as the only sticker.
        picker.performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.stickerView.items.size());
        assertTrue(opaquePixels(activity.stickerView.selectedItem.bitmap, -1) > 0);
    }

    @Test
    public void textBecomesAStickerAndAColourTapRecoloursIt() throws Exception {
        PhotoEditorActivity activity = open(photo("text.png", 64, 48));
        tap(activity.optionsList, 16);
        assertEquals(activity.getString(R.string.strText), title(activity));
        // Row 0 of the text list opens the text dialog, and adding with the field empty adds
        // nothing.
        tap(activity.textList, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewAdd).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.stickerView.items.isEmpty());

        tap(activity.textList, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText("Hi");
        dialog.findViewById(R.id.textViewAdd).performClick();
        assertEquals(1, activity.stickerView.items.size());
        Bitmap text = activity.stickerView.selectedItem.bitmap;
        // The text is drawn black by default, and the count of black opaque pixels is kept to
        // compare with the recoloured sticker.
        int black = opaquePixels(text, 0x000000);
        assertTrue(black > 0);

        // Row 3 recolours the text: the same number of opaque pixels comes out in 0xFF3B30, and
        // none stay black.
        tap(activity.textList, 3);
        Bitmap red = activity.stickerView.selectedItem.bitmap;
        assertEquals(black, opaquePixels(red, 0xFF3B30));
        assertEquals(0, opaquePixels(red, 0x000000));
    }

    @Test
    public void backDropsTheOpenToolAndUpAsksBeforeLeaving() throws Exception {
        PhotoEditorActivity activity = open(photo("back.png", 64, 48));
        Bitmap working = activity.workingBitmap;
        // Option 5 is brightness, slider tool 2 at row 3 + 2, and one key press changes the
        // preview.
        tap(activity.optionsList, 5);
        activity.portraitSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(shown(activity.photoView).sameAs(working));
        // Back with a tool open drops the preview: selectedTool goes to -1, the same working
        // bitmap is shown again and the activity stays open.
        activity.onBackPressed();
        assertEquals(-1, activity.selectedTool);
        assertTrue(shown(activity.photoView) == working);
        assertEquals(View.VISIBLE, activity.optionsList.getVisibility());
        assertFalse(activity.isFinishing());

        // Up asks in an alert instead, and confirming it finishes the activity with
        // RESULT_CANCELED.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /**
     * Reads the first two bytes and fails unless both are there; JPEG files start with 0xFF and
     * PNG files with 0x89.
     */
    private static byte[] head(File file) throws Exception {
        byte[] bytes = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(2, in.read(bytes));
        }
        return bytes;
    }

    @Test
    public void saveWritesOverTheUriAndReturnsIt() throws Exception {
        File file = photo("save.jpg", 64, 48);
        PhotoEditorActivity plain = open(file);
        // A uri that can't be written keeps the editor open and says so.
        plain.imageUri = Uri.fromFile(new File(plain.getCacheDir(), "missing/save.jpg"));
        commit(plain);
        assertFalse(plain.isFinishing());
        assertEquals(plain.getString(R.string.strSomethingWentWrong), ShadowToast.getTextOfLatestToast());
        // With the real uri back, the same save succeeds and finishes the activity.
        plain.imageUri = Uri.fromFile(file);
        commit(plain);
        assertTrue(plain.isFinishing());
        // A plain save keeps the JPEG format, with 0xFF as the first byte, and reports
        // roundApplied as false.
        assertEquals((byte) 0xFF, head(file)[0]);
        assertFalse(shadowOf(plain).getResultIntent().getBooleanExtra("roundApplied", true));

        PhotoEditorActivity activity = open(file);
        // Opening crop writes the temp file, then the crop is cancelled without using it.
        tap(activity.optionsList, 1);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(activity.tempFile.exists());
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        // Option 3 is round corners. After five steps right, the first commit applies the tool and
        // the second saves the photo.
        tap(activity.optionsList, 3);
        for (int i = 0; i < 5; i++) {
            activity.portraitSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        commit(activity);
        commit(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Uri.fromFile(file), result.getData());
        assertTrue(result.getBooleanExtra("roundApplied", false));
        // With round corners applied the save is a PNG, first byte 0x89, even over a .jpg name, so
        // transparency is kept: the corner pixel (0, 0) has alpha 0 while the centre stays opaque.
        assertEquals((byte) 0x89, head(file)[0]);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
        assertEquals(255, Color.alpha(saved.getPixel(32, 24)));
        // Saving also deletes the crop's temp file.
        assertFalse(activity.tempFile.exists());
    }
}
