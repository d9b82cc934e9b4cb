// Stand-in for AndroidX AccessibilityNodeInfoCompat.
package app.accessibility;

public class NodeInfo {
}
