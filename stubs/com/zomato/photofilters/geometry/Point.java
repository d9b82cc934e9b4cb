// Stand-in for the photo-filter pack's Point: one knot of a tone curve, both coordinates in 0..255.
package com.zomato.photofilters.geometry;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
