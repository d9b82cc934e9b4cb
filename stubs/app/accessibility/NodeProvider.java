// Stand-in for AndroidX AccessibilityNodeProviderCompat's framework provider: actions go to its compat provider.
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

import app.insets.MultiTargetCallback;

public class NodeProvider extends AccessibilityNodeProvider {
    public final MultiTargetCallback compat;

    public NodeProvider(MultiTargetCallback compat) {
        this.compat = compat;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.performAction(virtualViewId, action, arguments);
    }
}
