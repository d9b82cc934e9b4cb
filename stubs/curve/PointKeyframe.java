// Stand-in for the photo-filter pack's Point: one knot of a tone curve, both coordinates in 0..255.
package curve;

public class PointKeyframe {
    public float x;
    public float y;

    public PointKeyframe(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
