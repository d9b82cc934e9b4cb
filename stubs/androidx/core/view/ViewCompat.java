// Stand-in for AndroidX ViewCompat.requireViewById.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    public static View requireViewById(View view, int id) {
        View found = view.findViewById(id);
        if (found == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this View");
        }
        return found;
    }
}
