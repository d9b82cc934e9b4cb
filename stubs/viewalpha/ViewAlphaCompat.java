// Stand-in for AndroidX transition's ViewUtils API 29 alpha helper.
package viewalpha;

import android.view.View;

public final class ViewAlphaCompat {
    public static float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public static void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
