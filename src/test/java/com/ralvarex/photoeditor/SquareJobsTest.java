/*
 * Tests the square-frame editor under native graphics. Each test starts a fresh activity through
 * open, on a 64x48 PNG whose left half is red and right half blue. Results are read by drawing the
 * layToSave view into a bitmap and sampling its pixels, from the activity's package-visible
 * fields, and from the intents, dialogs and toasts it leaves. Tests call settle after any action
 * whose effect shows up later, since it alternates real sleeps with main-looper idles. controller
 * is static and each open replaces it, so configurationChange acts on the activity opened last.
 */
package com.ralvarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ralvarex.photoeditor.libs.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.editor.ImageSquareCallbacks;
import app.editor.ImageSquareSeekListener;
import app.image.ActivityUtils;
import tasks.ResultRunnable;

// The square screen's jobs, each driven from the start MainActivity gives it: IMAGE_URI of a photo.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareJobsTest {

    // A 64x48 photo, red on the left half and blue on the right.
    static File photo(String name, int left, int right) throws Exception {
        // Columns 0 to 31 keep the erase colour and columns 32 to 63 get the right colour. The
        // file is saved as lossless PNG in the app cache dir, so exact colours survive, and
        // reusing a name overwrites the earlier file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int x = 32; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void settle() throws Exception {
        // Each round sleeps 30 ms of real time and then runs what is queued on the main looper, 25
        // rounds or about 750 ms in all. This lets work that runs on other threads post its result
        // and have it applied before the asserts.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The controller of the activity opened last; it is needed for the landscape configuration
     * change.
     */
    static ActivityController<ImageSquareActivity> controller;

    static ImageSquareActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSquareActivity.class)
                .putExtra("IMAGE_URI", Uri.fromFile(photo("square.png", Color.RED, Color.BLUE)).toString());
        // visible() attaches the window so the views are measured and laid out; frame sizes and
        // pixel reads depend on this.
        controller = Robolectric.buildActivity(ImageSquareActivity.class, intent).setup().visible();
        ImageSquareActivity activity = controller.get();
        settle();
        return activity;
    }

    static Bitmap frame(Activity activity) {
        // The bitmap is created at the view's laid-out size, so layToSave must already be laid
        // out. Bitmap.createBitmap throws when the width or height is zero.
        View view = activity.findViewById(R.id.layToSave);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Pixels of a row that are neither plain red nor plain blue: the width of the blurred edge.
    static int mixed(Bitmap bitmap, int y) {
        // A pixel counts when both its red and its blue exceed 40. Plain red has blue near 0 and
        // plain blue has red near 0, so only blended pixels are counted. A wider blur gives a
        // larger count for that row.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int c = bitmap.getPixel(x, y);
            if (Color.red(c) > 40 && Color.blue(c) > 40) {
                count++;
            }
        }
        return count;
    }

    // The photo's centre is the frame's centre.
    static void centred(ImageSquareActivity activity) {
        View photo = activity.imageForeground;
        View frame = activity.findViewById(R.id.layToSave);
        // Each axis allows 2 px: for a 400 px frame, the photo's (left + right) / 2 must lie
        // between 198 and 202.
        assertEquals(frame.getWidth() / 2f, (photo.getLeft() + photo.getRight()) / 2f, 2);
        assertEquals(frame.getHeight() / 2f, (photo.getTop() + photo.getBottom()) / 2f, 2);
    }

    static void pinch(View view, float fromSpan, float toSpan) {
        // Both fingers stay on the horizontal line through the view's centre. The first finger
        // goes down at half of fromSpan to the left. Step 0 adds the second finger, and steps 1 to
        // 10 move both fingers so the span changes linearly. For example, from 2000 to 250 the
        // span is 1125 at step 5, an overall scale of 250 / 2000 = 0.125.
        long t = SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - fromSpan / 2, cy, 0));
        for (int step = 0; step <= 10; step++) {
            float span = fromSpan + (toSpan - fromSpan) * step / 10;
            coords[0].x = cx - span / 2;
            coords[0].y = cy;
            coords[1].x = cx + span / 2;
            coords[1].y = cy;
            // Shifting pointer index 1 into the action marks the second pointer as the one going
            // down. Later steps are plain moves of both fingers.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart and carry two pointers with ids 0 and 1. The coordinate
            // arrays are reused, and obtain copies their current values.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    // The photo stands in a square frame over a blurred copy of itself; every ad fails and nothing waits on it.
    @Test
    public void opensThePhotoFramedOverABlurredCopy() throws Exception {
        ImageSquareActivity activity = open();
        Bitmap frame = frame(activity);
        // The frame must be square and laid out larger than 100 px.
        int size = frame.getWidth();
        assertTrue(size > 100);
        assertEquals(size, frame.getHeight());
        // Samples at one quarter and three quarters of the width, on the middle row, land inside
        // the red and blue halves of the sharp photo.
        assertEquals(Color.RED, frame.getPixel(size / 4, size / 2));
        assertEquals(Color.BLUE, frame.getPixel(size * 3 / 4, size / 2));
        // Above the 4:3 photo the blurred copy fills the frame: still red and blue, with a wide blurred edge.
        assertEquals(255, Color.alpha(frame.getPixel(size / 2, 2)));
        // If the 4:3 photo fills the frame width, in a 400 px frame it covers rows 50 to 350. Row
        // 2 is then background, which is opaque there and still red at the left and blue at the
        // right.
        assertTrue(Color.red(frame.getPixel(2, 2)) > 200);
        assertTrue(Color.blue(frame.getPixel(size - 3, 2)) > 200);
        assertTrue(mixed(frame, 2) > mixed(frame, size / 2));
        // getLatestDialog is expected to return a dialog that has been created but is not showing
        // after start-up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.adContainerView).getVisibility());

        // Turned to landscape, the frame is sized from the new layout.
        View preview = activity.findViewById(R.id.layPhotoPreviewChild);
        // Before and after the rotation, squareDim is compared with the smaller side of
        // layPhotoPreviewChild.
        int portrait = activity.squareDim;
        RuntimeEnvironment.setQualifiers("+land");
        // The change is applied through the static controller, and the test goes on reading the
        // same activity object afterwards.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        settle();
        assertNotEquals(portrait, activity.squareDim);
        assertEquals(Math.min(preview.getWidth(), preview.getHeight()), activity.squareDim);
    }

    // The blur slider re-blurs the background, its twin bar follows, and an outdated result is dropped.
    @Test
    public void blurSliderReblursTheBackground() throws Exception {
        ImageSquareActivity activity = open();
        // Tapping layBlur opens the blur controls.
        activity.findViewById(R.id.layBlur).performClick();
        settle();
        int before = mixed(frame(activity), 2);
        // Setting 60 on the horizontal bar should also set the vertical bar and start a new blur,
        // whose result settle lets land.
        activity.blurSeek.setProgress(60);
        settle();
        assertEquals(60, activity.blurVerticalSeek.getProgress());
        Bitmap latest = activity.blurBitmap;
        assertTrue(mixed(frame(activity), 2) > before);
        // The result is built as stale: its id is one below latestBlurId and it carries an 8x8
        // bitmap. Running it must leave blurBitmap unchanged, still the one produced at progress
        // 60.
        Bitmap old = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        new ResultRunnable(activity.latestBlurId - 1, 2, new ImageSquareSeekListener(activity, 0), old).run();
        assertEquals(latest, activity.blurBitmap);
    }

    // The size slider scales the photo inside the frame, its twin follows, and pinch zoom keeps within each view's limits.
    @Test
    public void sizeSliderAndPinchResizeThePhoto() throws Exception {
        ImageSquareActivity activity = open();
        // Tapping laySpace must show the size bar.
        activity.findViewById(R.id.laySpace).performClick();
        assertEquals(View.VISIBLE, activity.sizeSeek.getVisibility());
        // imageBlur fills the frame, so its width is the frame size.
        int frameSize = activity.imageBlur.getWidth();
        // Progress 0 gives 51% of the frame width; a 400 px frame gives 204 px, with 1 px of
        // slack. Progress 50 gives the full width. Each bar mirrors the other.
        activity.sizeSeek.setProgress(0);
        settle();
        assertEquals(0, activity.sizeVerticalSeek.getProgress());
        assertEquals(frameSize * 51 / 100, activity.imageForeground.getWidth(), 1);
        centred(activity);
        activity.sizeVerticalSeek.setProgress(50);
        settle();
        assertEquals(50, activity.sizeSeek.getProgress());
        assertEquals(frameSize, activity.imageForeground.getWidth());

        TouchImageView front = activity.imageForeground;
        TouchImageView back = activity.imageBlur;
        // Pinching from 2000 to 250 asks for a 0.125 scale, and the foreground stops at 0.25. Four
        // pinches from 250 to 2000 ask for 8x each, and it stops at 10.
        pinch(front, 2000, 250);
        assertEquals(0.25f, front.zoom, 0.01f);
        for (int i = 0; i < 4; i++) {
            pinch(front, 250, 2000);
        }
        assertEquals(10f, front.zoom, 0.01f);
        // The background will not shrink below 1. A 4x pinch from 250 to 1000 is expected to leave
        // its zoom between 1.5 and 10.
        pinch(back, 2000, 250);
        assertEquals(1f, back.zoom, 0.01f);
        pinch(back, 250, 1000);
        assertTrue(back.zoom > 1.5f && back.zoom < 10f);
    }

    // A ratio tap reshapes the frame around the centred photo, the label shows the ratio, and only that ratio is highlighted.
    @Test
    public void ratioTapReshapesTheFrame() throws Exception {
        ImageSquareActivity activity = open();
        activity.findViewById(R.id.layRatio).performClick();
        View list = activity.findViewById(R.id.recycler_view_ratio);
        assertEquals(View.VISIBLE, list.getVisibility());
        // getChildAt counts only the RecyclerView's laid-out children, so the list must have bound
        // at least ten items. The tenth is expected to be 16:9.
        View item = ((android.view.ViewGroup) list).getChildAt(9);
        assertEquals("16:9", ((TextView) item.findViewById(R.id.textView3Portrait)).getText().toString());
        item.findViewById(R.id.layPortrait).performClick();
        settle();
        Bitmap frame = frame(activity);
        // The height follows width x 9 / 16, so a 640 px wide frame becomes 360 px high, with 1 px
        // allowed for rounding.
        assertEquals(frame.getWidth() * 9 / 16, frame.getHeight(), 1);
        assertEquals("16:9", ((TextView) activity.findViewById(R.id.imageViewRatio)).getText().toString());
        centred(activity);

        ((android.view.ViewGroup) list).getChildAt(4).findViewById(R.id.layPortrait).performClick();
        // Tapping another ratio, child 4, must return the 16:9 item's frame background to a
        // transparent ColorDrawable.
        settle();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) item.findViewById(R.id.imageViewFramePortrait).getBackground()).getColor());
    }

    // A colour tap, or a scroll that centres a colour, fills the background with it.
    @Test
    public void colourTapAndScrollFillTheBackground() throws Exception {
        ImageSquareActivity activity = open();
        activity.findViewById(R.id.layBackground).performClick();
        android.view.ViewGroup list = activity.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Child 5 of the colour list is expected to fill the background with red_500.
        list.getChildAt(5).findViewById(R.id.layPortrait).performClick();
        settle();
        int red500 = activity.getColor(R.color.red_500);
        // The corner pixel (2, 2) lies outside the photo, so it shows the fill colour exactly.
        assertEquals(red500, frame(activity).getPixel(2, 2));

        // This is a horizontal drag from x = 200 to x = 0 in 20 px moves, timed 20 to 200 ms after
        // the down, with the release at 300 ms.
        long t = SystemClock.uptimeMillis();
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        for (int x = 180; x >= 0; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 0, y, 0));
        settle();
        // After the scroll settles, activeColorIndex must have moved off 5. The corner pixel must
        // then equal the colour stored at that index.
        int centred = activity.activeColorIndex;
        assertNotEquals(5, centred);
        assertEquals((int) (Integer) activity.bgColors.get(centred), frame(activity).getPixel(2, 2));
    }

    // Effects writes the photo to the temp file, opens the editor on it, and its result is reloaded into the frame.
    @Test
    public void effectsRoundTripReloadsTheEditedPhoto() throws Exception {
        ImageSquareActivity activity = open();
        activity.findViewById(R.id.layEffects).performClick();
        settle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("FROM_SQUARE_ACTIVITY", false));
        File temp = activity.tempOutputFile;
        assertEquals(Uri.fromFile(temp).toString(), started.getStringExtra("IMAGE_URI"));
        // The temp copy handed to the editor is expected to be 1080 px wide, while the source
        // photo is 64 px wide.
        assertEquals(1080, BitmapFactory.decodeFile(temp.getPath()).getWidth());

        // Left without saving, the editor changes nothing here.
        Uri source = activity.sourceUri;
        // RESULT_CANCELED with no data must leave sourceUri untouched.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals(source, activity.sourceUri);

        // The editor writes its result over the temp file, then returns.
        Bitmap edited = BitmapFactory.decodeFile(photo("edited.png", Color.GREEN, Color.GREEN).getPath());
        // A solid green photo is decoded and written over the temp file as JPEG, as the editor's
        // output.
        try (FileOutputStream out = new FileOutputStream(temp)) {
            edited.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // RESULT_OK makes the screen reload from the temp file. After settling, the left quarter
        // of the middle row must read green.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        settle();
        int size = activity.imageBlur.getWidth();
        int centre = frame(activity).getPixel(size / 4, size / 2);
        assertTrue(Color.green(centre) > 200 && Color.red(centre) < 40);
    }

    // Save writes the framed picture under Pictures/Pencil Sketch and opens the share screen; the interstitial failed to load.
    @Test
    public void saveWritesTheFrameAndOpensShare() throws Exception {
        // Setting this preference to 1 makes the screen try for an interstitial at start-up. The
        // test expects that load to leave interstitialAd null.
        ActivityUtils.saveIntPref(1, RuntimeEnvironment.getApplication(), "pref_interstitial_ad_image_editor_save");
        ImageSquareActivity activity = open();
        assertNull(activity.interstitialAd);
        // A file that can't be written leaves the screen open and says so.
        File planned = activity.finalOutputFile;
        // The missing cache subfolder is never created, so opening the file for writing fails, and
        // the screen reports an error without starting anything.
        activity.finalOutputFile = new File(activity.getCacheDir(), "missing/IMG.png");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));
        assertEquals(activity.getString(R.string.strSomethingWentWrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The planned output file is restored, so the next save writes to the real destination.
        activity.finalOutputFile = planned;

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));
        File saved = activity.finalOutputFile;
        // The saved picture must be square at the frame's width and keep the red and blue halves.
        // Its absolute path is the PATH handed to the share screen, and the square screen then
        // finishes.
        assertEquals("Pencil Sketch", saved.getParentFile().getName());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        int size = written.getWidth();
        assertEquals(size, written.getHeight());
        assertEquals(activity.imageBlur.getWidth(), size);
        assertTrue(Color.red(written.getPixel(size / 4, size / 2)) > 200);
        assertTrue(Color.blue(written.getPixel(size * 3 / 4, size / 2)) > 200);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), share.getStringExtra("PATH"));
        assertTrue(activity.isFinishing());
    }

    // Back and Up both ask first; the exit button finishes.
    @Test
    public void backAndUpAskBeforeLeaving() throws Exception {
        ImageSquareActivity activity = open();
        // Up must show a confirmation dialog. Its negative button closes the dialog and keeps the
        // screen open.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AlertDialog up = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(up.isShowing());
        up.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(up.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        AlertDialog back = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back builds a new dialog, not the earlier one. Its positive button finishes the screen.
        assertNotEquals(up, back);
        back.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // The dialog ad fails to load; were one shown, its "remove ads" button would end unpaid with the code's message.
    @Test
    public void removeAdsFromTheDialogAdEndsUnpaid() throws Exception {
        // Setting this preference to 1 makes the screen request a dialog ad. The test expects that
        // request to end with no ad held and no load still pending.
        ActivityUtils.saveIntPref(1, RuntimeEnvironment.getApplication(), "pref_native_ad_image_editor_save");
        ImageSquareActivity activity = open();
        assertFalse(activity.dialogAdLoading);
        assertNull(activity.dialogAd);

        // A hand-made ad is delivered straight to the callbacks, skipping loading. Only the
        // headline is set, and destroy does nothing. The ad must make adDialog show.
        new ImageSquareCallbacks(activity, 4).onNativeAdLoaded(new NativeAd() {
            @Override public void destroy() { }
            @Override public String getHeadline() { return "Ad"; }
            @Override public String getBody() { return null; }
            @Override public String getCallToAction() { return null; }
            @Override public NativeAd.Image getIcon() { return null; }
        });
        Dialog dialog = activity.adDialog;
        assertTrue(dialog.isShowing());
        // Remove ads closes the dialog. After settling it shows the billing-not-ready toast,
        // records no purchase and leaves c_billingManager created.
        dialog.findViewById(R.id.btn_remove_ads).performClick();
        assertFalse(dialog.isShowing());
        settle();
        assertEquals(activity.getString(R.string.strBillingNotReady), ShadowToast.getTextOfLatestToast());
        assertFalse(ActivityUtils.isAppPurchased(activity));
        assertNotNull(activity.c_billingManager);
    }
}
