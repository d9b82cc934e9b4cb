// Stand-in for Material ShapeAppearanceModel (type only).
package com.google.android.material.shape;

public class ShapeAppearanceModel {
}
