// Stand-in for Material's ShapeAppearanceModel (type only).
package app.launch;

public class ShapeAppearance {
}
