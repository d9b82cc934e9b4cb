/*
 * Runs two preset filters on flat 8x8 bitmaps with Robolectric's native graphics, then reads the
 * centre pixel. The lime preset must leave red and green unchanged and move only blue. The warm
 * effect at 5.0 must turn a flat grey into one exact tinted colour.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.support.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class PresetFiltersTest {
    /**
     * With a single colour every pixel is equal, so the centre pixel stands for the whole output
     * and edge handling cannot affect it.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void limePresetBendsOnlyTheBlueToneCurve() {
        Bitmap out = CompatUtils.createLimeFilter().processFilter(solid(Color.rgb(100, 150, 200)));
        int p = out.getPixel(4, 4);
        assertEquals(100, Color.red(p));
        assertEquals(150, Color.green(p));
        // The blue knot (165, 114) pulls the upper mid-tones down.
        assertTrue("blue " + Color.blue(p), Color.blue(p) > 114 && Color.blue(p) < 190);
    }

    @Test
    public void greenSketchTurnsAFlatAreaIntoTintedPaper() {
        // Dodging a flat grey with its inverted copy gives white, which the green balance tints.
        Bitmap out = AppUtils.applyWarmEffect(solid(Color.rgb(100, 100, 100)), 5.0f);
        assertEquals(Color.rgb(224, 255, 255), out.getPixel(4, 4));
    }
}
