// Stand-in for AndroidX AccessibilityNodeProviderCompat's API 26 framework provider.
package app.accessibility;

import app.insets.MultiTargetCallback;

public class NodeProviderApi26 extends NodeProvider {
    public NodeProviderApi26(MultiTargetCallback compat) {
        super(compat);
    }
}
