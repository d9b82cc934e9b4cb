/*
 * Tests the share screen when it is started with a PATH extra naming a saved photo file, and
 * checks what it shows, the intents it starts and the toasts it leaves. Before each test,
 * savedPhoto writes a solid red 64x48 JPEG and keeps the File; open builds, sets up and idles the
 * activity. Tests then click its buttons or call its menu and back handlers, and read the started
 * intents one at a time from the activity's queue. install decides whether a send to a named
 * package can resolve, and assertStreamIsPhoto checks that any sent stream reads back as that same
 * file.
 */
package com.ralvarex.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

// Share screen jobs (and its ad slot), started as the saving screens start it: PATH of a photo in Pictures/Pencil Sketch.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobsTest {
    /**
     * The exact extra text expected with the four named apps and the email send; assertEquals
     * compares every character, including the two leading line breaks and the space after the
     * second line break.
     */
    private static final String TEXT = "\n\nCreated by Photo Editor.\n https://play.google.com/store/apps/details?id=com.ralvarex.photoeditor";

    /**
     * Both are set in savedPhoto before every test. photo's absolute path is the PATH that open()
     * sends, and its bytes are what assertStreamIsPhoto compares against.
     */
    private Application app;
    private File photo;

    @Before
    public void savedPhoto() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The file is placed in emulated external storage under Pictures/Pencil Sketch. mkdirs'
        // result is ignored, but a missing folder would make the FileOutputStream below throw.
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Pencil Sketch");
        dir.mkdirs();
        photo = new File(dir, "IMG_1.jpg");
        // The photo is solid red. Tests later expect a width of 64 and a strongly red centre, with
        // tolerance because JPEG at quality 100 is still lossy.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /**
     * setClass changes the caller's intent and returns it. setup runs create, start and resume,
     * and the looper idle then runs whatever the screen posted to the main thread while starting,
     * so toasts and finishing are visible to the asserts.
     */
    private SharePhotoActivity open(Intent intent) {
        SharePhotoActivity activity = Robolectric.buildActivity(SharePhotoActivity.class,
                intent.setClass(app, SharePhotoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private SharePhotoActivity open() {
        // This is the normal start: a single PATH extra and no other data.
        return open(new Intent().putExtra("PATH", photo.getAbsolutePath()));
    }

    // As on a device, an intent that no installed app takes fails to start; the named app is installed when the test says so.
    private void install(String pkg) throws Exception {
        // Checking is switched on even when pkg is null, so a send whose target package has no
        // matching activity fails to start instead of only being recorded.
        shadowOf(app).checkActivities(true);
        if (pkg == null) {
            return;
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Each fake app gets one activity named pkg + ".Share" and a filter for ACTION_SEND of
        // image/jpeg. The filter includes the DEFAULT category, which an implicit startActivity
        // needs before it will resolve to a filter.
        ComponentName share = new ComponentName(pkg, pkg + ".Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/jpeg");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    // The stream is a content uri of the app's provider, and reading it back gives the saved file's bytes.
    private void assertStreamIsPhoto(Intent intent) throws Exception {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.ralvarex.photoeditor.provider", uri.getAuthority());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reading through the content resolver makes the test fail if the provider behind the uri
        // cannot open it.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            in.transferTo(bytes);
        }
        assertArrayEquals(Files.readAllBytes(photo.toPath()), bytes.toByteArray());
    }

    @Test
    public void previewShowsTheSavedPhotoAndTheAdSlotStaysHidden() {
        SharePhotoActivity activity = open();
        // The casts require the image view to hold a BitmapDrawable; any other drawable type fails
        // the test with a ClassCastException.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertEquals(64, shown.getWidth());
        int pixel = shown.getPixel(32, 24);
        // The centre pixel (32, 24) is checked with JPEG slack: red above 240, and green and blue
        // each below 16.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
        // After start-up and idling, the ad container is expected to be GONE, and the screen is
        // expected to stay open.
        assertEquals(View.GONE, activity.findViewById(R.id.adContainerView).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutPathToastsAndFinishes() {
        // An intent with no PATH makes the screen show the try-again toast and finish during
        // setup.
        SharePhotoActivity activity = open(new Intent());
        assertEquals(app.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachNamedAppGetsThePhotoAndText() throws Exception {
        // Buttons and packages are paired by index. The order matters because
        // getNextStartedActivity returns started intents one at a time, in the order they were
        // started.
        int[] buttons = {R.id.layFacebook, R.id.layInstagram, R.id.layTwitter, R.id.layWhatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.whatsapp"};
        for (String pkg : packages) {
            install(pkg);
        }
        SharePhotoActivity activity = open();
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each click is expected to start exactly one intent. Taking it off the queue here
            // means the next iteration reads the next button's intent.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals("image/jpeg", sent.getType());
            assertEquals(TEXT, sent.getStringExtra(Intent.EXTRA_TEXT));
            assertStreamIsPhoto(sent);
        }
        // No toast at all means none of the four clicks took the not-installed path.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void missingAppsShowTheirToast() throws Exception {
        // Only checking is switched on and no app is installed, so both sends below fail to
        // resolve and each shows its own toast.
        install(null);
        SharePhotoActivity activity = open();
        activity.findViewById(R.id.layInstagram).performClick();
        assertEquals(app.getString(R.string.strInstagramHaveNotBeenInstalled), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.layWhatsapp).performClick();
        assertEquals(app.getString(R.string.strWhatsAppHaveNotBeenInstalled), ShadowToast.getTextOfLatestToast());
        // The failed starts leave nothing in the started-activity queue, and the screen stays
        // open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emailSendsTheChooserWithTextAndPhoto() throws Exception {
        SharePhotoActivity activity = open();
        activity.findViewById(R.id.layEmail).performClick();
        // No install call is made here, so the chooser is recorded as started without being
        // resolved. The inner send it wraps carries both the text and the photo.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.strSendEmail), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
        assertStreamIsPhoto(send);
    }

    @Test
    public void anyAppSendsTheChooserWithThePhotoOnly() throws Exception {
        SharePhotoActivity activity = open();
        // Unlike the email button, layMore sends the photo without any EXTRA_TEXT, under the
        // strSharePhoto title.
        activity.findViewById(R.id.layMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.strSharePhoto), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertFalse(send.hasExtra(Intent.EXTRA_TEXT));
        assertStreamIsPhoto(send);
    }

    @Test
    public void doneUpAndBackShowTheSavedToastAndFinish() {
        // Done and Up each get a fresh activity, because the first one finishes. Toasts are reset
        // so that the latest toast belongs to the activity under test.
        int[] items = {R.id.action_save, android.R.id.home};
        for (int item : items) {
            ShadowToast.reset();
            SharePhotoActivity activity = open();
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(item)));
            assertEquals(app.getString(R.string.strPhotoSavedTo), ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
        ShadowToast.reset();
        SharePhotoActivity activity = open();
        // Back is expected to behave like the two menu items: it shows the same saved toast and
        // finishes.
        activity.onBackPressed();
        assertEquals(app.getString(R.string.strPhotoSavedTo), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
