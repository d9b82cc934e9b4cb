/*
 * Drives the collage screen under Robolectric with native graphics, starting it from an intent
 * that lists PNG file uris the way the main screen does. Helpers write solid-colour photos, pump
 * the main looper until posted work has run, build multi-pointer touch events and render views
 * into bitmaps for pixel checks. The tests cover where tiles are placed and how they respond to
 * gestures, the colour and pattern background strips, saving a PNG and handing it to the share
 * screen, and back handling through the strip and the exit dialog. Every test goes through open,
 * which resets CollageActivity.instanceCount before the screen is built.
 */
package com.ralvarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import collageimage.CollageImageView;

// The collage screen (its jobs and its no-ad path), opened as the main screen opens it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageJobsTest {

    /**
     * Twenty rounds of a 25 ms sleep followed by a main-looper idle, about half a second in all.
     * This lets work that other threads post to the main thread reach the views before the next
     * assertion; a single idle could run before those posts arrive.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Opens the collage as a new process does (instanceCount 0), the photos decoded before the first layout.
    private static CollageActivity open(int... colors) throws Exception {
        // Each colour becomes a 64x48 PNG in the cache, named after the colour's int value, and
        // its file uri is added to the IMAGE_URI string list.
        ArrayList<String> uris = new ArrayList<>();
        for (int color : colors) {
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), color + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add(Uri.fromFile(file).toString());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra("IMAGE_URI", uris);
        // The field is static and holds the container's smaller side once it has been measured. A
        // value left over from an earlier test would otherwise carry into this one.
        CollageActivity.instanceCount = 0;
        // Only create runs at this point, and settle lets the photos finish decoding before start,
        // resume and visible give the views a size.
        ActivityController<CollageActivity> controller = Robolectric.buildActivity(CollageActivity.class, intent).create();
        // Fixed offsets, so that no tile is hidden under the others.
        controller.get().collageView.random.setSeed(1);
        settle();
        // After visible the views have been laid out, and the settle that follows lets the
        // measured-container step place the tiles decoded earlier.
        CollageActivity activity = controller.start().postCreate(null).resume().visible().get();
        settle();
        return activity;
    }

    /**
     * Renders the view into a bitmap of its own size. The view must already be laid out, because
     * createBitmap rejects a width or height of zero.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Copies every pixel into one array, row by row with the stride equal to the width, so that
     * streams can search it.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * Makes one pointer per point, with ids 0 to n-1 in order, so ACTION_POINTER_DOWN for index 1
     * adds the second finger. The down time and the event time are both the current uptime.
     */
    private static MotionEvent touch(int action, float[][] points) {
        int n = points.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // Meta state, button state, device, edge flags, source and flags are all zero, and both
        // precisions are 1.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // A tap on an option of the bar swaps the bar for that option's strip.
    private static void openStrip(CollageActivity activity, int option, RecyclerView strip) throws Exception {
        activity.findViewById(option).performClick();
        settle();
        // The options bar is GONE, not just invisible, while a strip is open.
        assertEquals(View.GONE, activity.optionsLayout.getVisibility());
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void picksArePlacedAsTilesThatDragZoomAndRotate() throws Exception {
        CollageActivity activity = open(Color.RED, Color.BLUE, Color.GREEN);
        ViewGroup collage = activity.collageView;
        // Layout has already run by the time open returns, and the collage is laid out as a
        // square.
        assertTrue(collage.getWidth() > 0);
        assertEquals(collage.getWidth(), collage.getHeight());
        // There is one child per photo, in the order picked: red, blue, green.
        assertEquals(3, collage.getChildCount());
        // Every photo shows on screen as a tile of its own colour.
        int[] pixels = pixels(draw(collage));
        for (int color : new int[]{Color.RED, Color.BLUE, Color.GREEN}) {
            assertTrue(Arrays.stream(pixels).anyMatch(p -> p == color));
        }
        CollageImageView red = (CollageImageView) collage.getChildAt(0);
        CollageImageView blue = (CollageImageView) collage.getChildAt(1);
        // The 64-wide photo reaches the tile as a 512-wide bitmap, eight times its decoded width.
        assertEquals(512, ((BitmapDrawable) red.getDrawable()).getBitmap().getWidth());

        // One finger drags the red tile by (30, 20) and brings it to the front.
        red.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new float[][]{{100, 100}}));
        red.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[][]{{130, 120}}));
        red.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, new float[][]{{130, 120}}));
        assertEquals(30f, red.getTranslationX(), 0.5f);
        assertEquals(20f, red.getTranslationY(), 0.5f);
        // The touched tile is now the last child, which puts it on top in drawing order.
        assertEquals(red, collage.getChildAt(2));

        // Two fingers spread from 100 px apart to 200 px apart, turned by 90 degrees.
        blue.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new float[][]{{100, 100}}));
        blue.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][]{{100, 100}, {200, 100}}));
        blue.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[][]{{150, 0}, {150, 200}}));
        // Scale is the ratio of the finger spans: 100 px at the second down and 200 px after the
        // move, giving 2. The line between the fingers turns from horizontal to vertical, from
        // (150, 0) to (150, 200), giving 90 degrees.
        assertEquals(2f, blue.getScaleX(), 0.01f);
        assertEquals(90f, blue.getRotation(), 0.5f);
    }

    @Test
    public void colourStripSetsTheBackgroundByTapOrScroll() throws Exception {
        CollageActivity activity = open(Color.RED, Color.BLUE);
        RecyclerView strip = activity.backgroundColorsRecycler;
        openStrip(activity, R.id.layColors, strip);
        int red500 = activity.getColor(R.color.red_500);
        // Item 6 of the colour list is the red_500 resource colour, so tapping it should apply
        // that colour.
        assertEquals(red500, (int) (Integer) activity.colorValues.get(6));

        // The second tap takes the highlight from the first.
        strip.getChildAt(5).findViewById(R.id.imageView1Portrait).performClick();
        ViewGroup item = (ViewGroup) strip.getChildAt(6);
        item.findViewById(R.id.imageView1Portrait).performClick();
        settle();
        // The background becomes a ColorDrawable of the tapped colour, and the tapped index is
        // remembered as the scroll position.
        assertEquals(red500, ((ColorDrawable) activity.collageView.getBackground()).getColor());
        assertEquals(6, activity.colorsScrollPosition);
        ImageView frame = item.findViewById(R.id.imageViewFramePortrait);
        // The tapped item's frame takes the list's blue highlight colour, while item 5, tapped
        // first, goes back to transparent.
        assertEquals(activity.getColor(R.color.recyclerViewListItemFrameBlue), ((ColorDrawable) frame.getBackground()).getColor());
        ImageView other = strip.getChildAt(5).findViewById(R.id.imageViewFramePortrait);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) other.getBackground()).getColor());

        // Swiping the strip: the first move after the strip opened is passed over, the next one
        // takes the item in the middle of the visible ones.
        float y = strip.getHeight() / 2f;
        // Three moves of 100 px to the left along the strip's middle row, 300 to 200, then 100,
        // then 0.
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new float[][]{{300, y}}));
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[][]{{200, y}}));
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[][]{{100, y}}));
        assertEquals(6, activity.colorsScrollPosition);
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[][]{{0, y}}));
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, new float[][]{{0, y}}));
        settle();
        // The test does not fix which item ends up in the middle. It only requires that the pick
        // moved off 6 and that the new pick's colour became the background.
        int centre = activity.colorsScrollPosition;
        assertNotEquals(6, centre);
        assertEquals((int) (Integer) activity.colorValues.get(centre), ((ColorDrawable) activity.collageView.getBackground()).getColor());
    }

    @Test
    public void patternStripSetsTheBackgroundPattern() throws Exception {
        CollageActivity activity = open(Color.RED, Color.BLUE);
        RecyclerView strip = activity.backgroundRecycler;
        openStrip(activity, R.id.layBackground, strip);
        // Taps the third item of the pattern strip.
        strip.getChildAt(2).findViewById(R.id.imageView1Portrait).performClick();
        settle();
        assertEquals(2, activity.backgroundScrollPosition);
        // Pattern item 2 is the photo3 drawable. Decoding that resource the same way must give a
        // bitmap equal, pixel for pixel, to the background.
        Bitmap pattern = BitmapFactory.decodeResource(activity.getResources(), R.drawable.photo3);
        Bitmap shown = ((BitmapDrawable) activity.collageView.getBackground()).getBitmap();
        assertTrue(pattern.sameAs(shown));
    }

    @Test
    public void saveWritesThePngAndOpensShareWithoutAnAd() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The second opening also asks for an interstitial; the stand-in has none to give.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt("pref_interstitial_ad_image_editor_save", 1).commit();
        CollageActivity activity = open(Color.RED, Color.BLUE);
        // No ad view is shown, and the counter read back below is 0, so this opening used up the
        // turn that was set to 1.
        assertEquals(View.GONE, activity.findViewById(R.id.adContainerView).getVisibility());
        assertEquals(0, app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getInt("pref_interstitial_ad_image_editor_save", -1));
        // A green background makes the collage differ from a blank one, so the drawn reference is
        // meaningful.
        activity.collageView.setBackgroundColor(Color.GREEN);
        // Drawn before saving, to serve as the reference the written PNG must equal.
        Bitmap screen = draw(activity.collageView);

        // A file that can't be written leaves the screen open and says so.
        File planned = activity.outputFile;
        // The folder does not exist, so writing fails. The planned file is put back afterwards.
        activity.outputFile = new File(app.getCacheDir(), "missing/IMG.png");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));
        // A failed write shows the generic error toast and starts no activity.
        assertEquals(activity.getString(R.string.strSomethingWentWrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.outputFile = planned;

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));
        File saved = activity.outputFile;
        // The file goes into a Pictures subfolder of external storage, named IMG_ followed by an
        // eight-digit date, an underscore and a six-digit time.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/Pencil Sketch"), saved.getParentFile());
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(png);
        // The PNG equals the earlier drawing, so saving renders the collage exactly as it appears
        // on screen, blue tile included.
        assertTrue(png.sameAs(screen));
        assertTrue(Arrays.stream(pixels(png)).anyMatch(p -> p == Color.BLUE));
        // The saved path was passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        // Share receives the absolute path in PATH, and the collage finishes itself after starting
        // it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), started.getStringExtra("PATH"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesThePickerThenAsksBeforeLeaving() throws Exception {
        CollageActivity activity = open(Color.RED, Color.BLUE);
        openStrip(activity, R.id.layColors, activity.backgroundColorsRecycler);
        // While a strip is open, back only closes the strip and brings the bar back; no exit
        // dialog is shown.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.optionsLayout.getVisibility());
        assertEquals(View.GONE, activity.backgroundColorsRecycler.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The toolbar's home item asks before leaving, just as a second back does below.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog and leaves the screen open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms, and the activity finishes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }
}
