// Stand-in for androidx.core root window insets (type only).
package app.insets;

public class RootWindowInsets {
}
