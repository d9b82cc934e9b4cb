/*
 * Drives MainActivity under Robolectric the way a user would. Each test builds the activity,
 * clicks a main-screen button and answers the started intent with a chosen result. It then checks
 * the next started activity, the shared preferences, a dialog or a toast. Every action is followed
 * by settle(), which gives background work time to post back and drains the main looper before
 * anything is asserted. Native graphics mode lets bitmaps be encoded, decoded and read pixel by
 * pixel, and each test starts its own activity.
 */
package com.ralvarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

// The main screen's jobs, driven as a user does; billing and ads are the stand-ins (unpaid, no fill).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainJobsTest {
    /**
     * Preference key for the pro flag; tests seed it before start-up or read it after the purchase
     * check or an upgrade attempt.
     */
    private static final String PRO = "pref_pencilsketch_pro_app_purchased";

    /**
     * Background work needs real time to post its results, so each of the 20 rounds sleeps 25 ms
     * before draining the main looper, about half a second in all; a job longer than that would
     * still be running when the assertions are made.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * setup() runs the lifecycle through resume, and the settle after it lets start-up work finish
     * before a test clicks anything.
     */
    private static MainActivity start(ActivityController<MainActivity> controller) throws Exception {
        MainActivity activity = controller.setup().get();
        settle();
        return activity;
    }

    /**
     * Opens the preferences file named after the package in private mode, where the pro flag and
     * the last purchase check time are read and written.
     */
    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
    }

    // Clicks a main-screen button and answers the intent it started with the given result.
    private static Intent answer(MainActivity activity, int button, Intent result) throws Exception {
        activity.findViewById(button).performClick();
        // Pops the request the click started; if the click started none this is null, and reading
        // .intent throws.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Passing the same request intent lets Robolectric match it to the request code the
        // activity used; the result code is always RESULT_OK here.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        settle();
        return request;
    }

    @Test
    public void startWritesTheMainScreen() throws Exception {
        // Deleting the file first makes sure the bitmap decoded below was written in this run.
        File screen = new File("target/screens/main.png");
        screen.delete();
        new Start.Screen().main();
        // The manifest's application class ran before the screen.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // decodeFile returns null when nothing was written, so a missing screen fails at the width
        // check with a NullPointerException.
        Bitmap bitmap = BitmapFactory.decodeFile(screen.getPath());
        assertEquals(1080, bitmap.getWidth());
        assertEquals(1920, bitmap.getHeight());
        // The first button stands out from the window background below the buttons.
        assertNotEquals(bitmap.getPixel(540, 1800), bitmap.getPixel(200, 300));
    }

    @Test
    public void startUpCheckWithoutPurchaseClearsTheProFlagThenLoadsNoAd() throws Exception {
        // The controller is built but not set up, so the flag can be seeded before the activity is
        // created.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // commit() rather than apply() finishes the write before it returns, so the flag is in
        // place before setup.
        prefs(controller.get()).edit().putBoolean(PRO, true).commit();
        // The billing thread is held until the screen is up, so the check ends after the container is shown below.
        CountDownLatch held = new CountDownLatch(1);
        // The callback given here ignores its arguments and only waits on the latch; an interrupt
        // ends the wait early and is swallowed.
        new w2.c_2().queryPurchases(null, (result, list) -> {
            try {
                held.await();
            } catch (InterruptedException ignored) {
            }
        });
        MainActivity activity = controller.setup().get();
        // Shown until the ad path, run after the check, hides it again for want of an ad.
        activity.adContainer.setVisibility(View.VISIBLE);
        // The latch opens only after the container is made visible, so the GONE asserted below can
        // only come from work that ran after that point.
        held.countDown();
        settle();
        // contains() rather than getBoolean() shows the key was removed, not just set to false.
        assertFalse(prefs(activity).contains(PRO));
        // A positive time shows the check stored when it ran; 0 is the default for a missing key.
        assertTrue(prefs(activity).getLong("last_purchase_check", 0) > 0);
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void galleryAndSquarePicksOpenTheEditorAndTheSquareScreen() throws Exception {
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The pick result carries one content uri as its data, and answer returns the pick request
        // so its action can be checked.
        Intent pick = answer(activity, R.id.buttonGallery, new Intent().setData(photo));
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Pops the plain startActivity that followed the result; the uri reaches the editor as a
        // string extra, not as intent data.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.toString(), editor.getStringExtra("IMAGE_URI"));

        // The square button goes through the same pick-and-answer path with the same photo.
        answer(activity, R.id.buttonSquare, new Intent().setData(photo));
        Intent square = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSquareActivity.class.getName(), square.getComponent().getClassName());
        assertEquals(photo.toString(), square.getStringExtra("IMAGE_URI"));
    }

    @Test
    public void cameraShotOpensTheEditorAndALostFileToasts() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = start(controller);
        activity.findViewById(R.id.buttonCamera).performClick();
        // The capture request is taken by hand rather than through answer, because the shot must
        // be written before the result is delivered.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes its shot through the output uri.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        // EXTRA_OUTPUT holds the uri the activity asked to be written, and a green PNG written
        // through the content resolver takes the camera's place.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A null result intent matches a camera that only writes through EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("FROM_CAMERA_ACTIVITY", false));
        // The uri string's path is read as a local file; a green pixel at (10, 10) proves that the
        // bytes written above reached the editor.
        File file = new File(Uri.parse(editor.getStringExtra("IMAGE_URI")).getPath());
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(Color.GREEN, BitmapFactory.decodeStream(in).getPixel(10, 10));
        }

        // Recreated while the camera was open, the screen has no file to read the shot from.
        activity.findViewById(R.id.buttonCamera).performClick();
        capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // recreate() destroys this instance and builds a new one, as happens when a configuration
        // change hits while the camera is open.
        MainActivity recreated = controller.recreate().get();
        settle();
        // Intents started before the recreation are cleared, so the null check below sees only
        // what the result itself caused.
        shadowOf(recreated).clearNextStartedActivities();
        shadowOf(recreated).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
        assertNull(shadowOf(recreated).getNextStartedActivity());
        assertEquals(activity.getString(R.string.strUnableToAccessFilePleaseTryAgain), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collagePickSendsEveryPickedUri() throws Exception {
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        Uri first = Uri.parse("content://media/external/images/media/1");
        Uri second = Uri.parse("content://media/external/images/media/2");
        // newRawUri makes a one-item clip, and the second item is appended so the result carries
        // two uris, as a multi-select picker returns them.
        ClipData clip = ClipData.newRawUri("photos", first);
        clip.addItem(new ClipData.Item(second));
        Intent result = new Intent();
        result.setClipData(clip);
        Intent pick = answer(activity, R.id.buttonCollage, result);
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent collage = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        // The list keeps the clip's item order.
        assertEquals(Arrays.asList(first.toString(), second.toString()), collage.getStringArrayListExtra("IMAGE_URI"));

        // A picker that returns one photo sets only the data.
        answer(activity, R.id.buttonCollage, new Intent().setData(second));
        // With no clip data the single data uri still arrives as a one-item list, under the same
        // extra.
        assertEquals(Arrays.asList(second.toString()),
                shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("IMAGE_URI"));
    }

    @Test
    public void buyProEndsUnpaidWithTheBillingMessage() throws Exception {
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        // The pro button opens a custom dialog, which is read back as the latest dialog shown.
        activity.findViewById(R.id.buttonPro).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        // Upgrading while the purchase is not possible closes this dialog and opens an alert with
        // the billing message instead.
        upgrade.findViewById(R.id.buttonUpgrade).performClick();
        settle();
        assertFalse(upgrade.isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.strBillingNotReady), shadowOf(alert).getMessage().toString());
        // The flag is still unset or false; getBoolean defaults to false when the key was never
        // written.
        assertFalse(prefs(activity).getBoolean(PRO, false));
    }
}
