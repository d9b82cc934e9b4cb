// Stand-in for the object type of Material's corner-size FloatPropertyCompat (type only).
package app.launch;

public interface DialogButtonListener {
}
