// Stand-in for Material ShapeAppearanceModel (type only).
package app.launch;

public class ShapeAppearance {
}
