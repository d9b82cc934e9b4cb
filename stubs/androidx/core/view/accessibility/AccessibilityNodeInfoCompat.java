// Stand-in for AndroidX AccessibilityNodeInfoCompat.
package androidx.core.view.accessibility;

public class AccessibilityNodeInfoCompat {
}
