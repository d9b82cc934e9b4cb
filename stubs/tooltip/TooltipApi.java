// Stand-in for AppCompat TooltipCompat's API 26 helper.
package tooltip;

import android.view.View;

public final class TooltipApi {
    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
