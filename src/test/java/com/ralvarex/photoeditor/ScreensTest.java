package com.ralvarex.photoeditor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

// Each screen opens from the start the app gives it, with a photo made here.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    static File photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(type.getSimpleName() + " finished", activity.isFinishing());
        assertNotNull(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void everyScreenOpensFromItsStart() throws Exception {
        File red = photo("red.png", Color.RED);
        File blue = photo("blue.png", Color.BLUE);
        open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        open(ImageEditorActivity.class, new Intent().putExtra("IMAGE_URI", Uri.fromFile(red).toString()));
        open(PhotoEditorActivity.class, new Intent().setData(Uri.fromFile(red)));
        open(ImageSquareActivity.class, new Intent().putExtra("IMAGE_URI", Uri.fromFile(red).toString()));
        ArrayList<String> uris = new ArrayList<>();
        uris.add(Uri.fromFile(red).toString());
        uris.add(Uri.fromFile(blue).toString());
        open(CollageActivity.class, new Intent().putStringArrayListExtra("IMAGE_URI", uris));
        open(SharePhotoActivity.class, new Intent().putExtra("PATH", red.getAbsolutePath()));
    }
}
