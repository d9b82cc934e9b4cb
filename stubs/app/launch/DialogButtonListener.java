// Stand-in for the object type of Material's corner-size FloatPropertyCompat (a shape drawable).
package app.launch;

public interface DialogButtonListener {
}
