// Stand-in for androidx.core DisplayCutoutCompat (type only).
package androidx.core.view;

public class DisplayCutoutCompat {
}
