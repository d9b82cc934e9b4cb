// Stand-in for a library listener interface merged into AppUtils (type only).
package app.insets;

public interface InsetsListener {
}
