// Stand-in for AndroidX RoundedCornerCompat: position, radius and centre.
package display;

import android.graphics.Point;

public class RoundedCornerInfo {
    public final int position;
    public final int radius;
    public final Point center;

    public RoundedCornerInfo(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }
}
