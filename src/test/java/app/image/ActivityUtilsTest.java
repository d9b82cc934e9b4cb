/*
 * Checks two ActivityUtils helpers under Robolectric. Bundle comparison must still look at the
 * other keys when both bundles hold null under the same key. Resolving a content uri whose cursor
 * has no first row must give null and still close the cursor.
 */
package app.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    @Test
    public void bundlesWithTheSameNullKeyStillCompareTheirOtherKeys() {
        // Both bundles hold null under x, so only y decides. With 1 against 2 they differ, and
        // once b also holds 1 they are equal.
        Bundle a = new Bundle();
        a.putString("x", null);
        a.putInt("y", 1);
        Bundle b = new Bundle();
        b.putString("x", null);
        b.putInt("y", 2);
        assertFalse(ActivityUtils.bundlesEqual(a, b));
        b.putInt("y", 1);
        assertTrue(ActivityUtils.bundlesEqual(a, b));
    }

    @Test
    public void aContentUriWithNoFileRowHasNoRealPathAndItsCursorIsClosed() {
        Context app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://gallery/images/7");
        boolean[] closed = {false};
        // The cursor has no rows and no columns. Its close is recorded in a one-element array,
        // because the anonymous class can write to an array slot but not to a local variable.
        shadowOf(app.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return false; }
            @Override public int getColumnIndex(String name) { return -1; }
            @Override public void close() { closed[0] = true; }
        });
        assertNull(ActivityUtils.getRealPathFromUri(app, uri));
        assertTrue(closed[0]);
    }
}
