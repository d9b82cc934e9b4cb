// Stand-in for androidx.core DisplayCutoutCompat (type only).
package app.insets;

public class DisplayCutout {
}
