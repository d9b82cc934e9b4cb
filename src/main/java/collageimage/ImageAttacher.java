/*
 * Moves, zooms and rotates a view from its touch events, using the centre of at most two fingers.
 * On every event it maps the fingers through toParent into one shared point array, then derives
 * their centre, spread and angle. On a move it applies the change from the values stored by the
 * previous event. Whatever the action, those values are stored again at the end, so each move is
 * measured against the event just before it.
 */
package collageimage;

import android.view.MotionEvent;
import android.view.View;

// Touch handling of a collage tile: one finger drags it, two fingers drag, zoom and rotate it.
// Points are taken in the parent's coordinates, so the tile's own transform does not disturb them.
public class ImageAttacher implements View.OnTouchListener {
    public final View view;
    public boolean zoomEnabled = true;
    public boolean dragEnabled = true;
    public boolean rotateEnabled = true;
    public float lastX;
    public float lastY;
    public float lastDistance;
    public float lastAngle;
    /**
     * Scratch output of toParent; after the loop it still holds the last finger mapped, which
     * serves as the second finger when two are used.
     */
    public final float[] point = new float[2];

    public ImageAttacher(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Lifts the tile above its siblings in the parent's drawing order as soon as it is
            // touched.
            view.bringToFront();
        }
        int count = event.getPointerCount();
        // getPointerCount still includes the finger being lifted on ACTION_POINTER_UP, so count
        // means the fingers that stay down.
        if (action == MotionEvent.ACTION_POINTER_UP) {
            count--;
        }
        // The centre of the fingers still down, and their spread and angle when there are two.
        float x = 0;
        float y = 0;
        float x0 = 0;
        float y0 = 0;
        int used = 0;
        for (int i = 0; i < event.getPointerCount() && used < 2; i++) {
            // Skipping the lifting finger keeps the stored centre on the remaining fingers.
            // Example: fingers at (0,0) and (100,0), second lifts: lastX becomes 0, not 50, so the
            // next move does not jump the tile by 50 px.
            if (action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex()) {
                continue;
            }
            toParent(event.getX(i), event.getY(i));
            if (used == 0) {
                x0 = point[0];
                y0 = point[1];
            }
            x += point[0];
            y += point[1];
            used++;
        }
        // Guards the division below when no finger was counted.
        if (used == 0) {
            return true;
        }
        x /= used;
        y /= used;
        float distance = 0;
        float angle = 0;
        // With one finger, spread and angle stay 0, and the stored lastDistance of 0 blocks
        // zooming on the next move until a two-finger baseline exists.
        if (used == 2) {
            distance = (float) Math.hypot(point[0] - x0, point[1] - y0);
            angle = (float) Math.toDegrees(Math.atan2(point[1] - y0, point[0] - x0));
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (dragEnabled) {
                // Drag follows the centre's shift. Example: centre from (100,100) to (110,95) adds
                // 10 and -5 to the translation.
                view.setTranslationX(view.getTranslationX() + x - lastX);
                view.setTranslationY(view.getTranslationY() + y - lastY);
            }
            if (used == 2 && count >= 2 && lastDistance > 0) {
                if (zoomEnabled) {
                    // Example: scale 1.0, spread 100 to 150 gives 1.5; the result is kept within
                    // 0.2 to 5.
                    float scale = Math.max(0.2f, Math.min(5f, view.getScaleX() * distance / lastDistance));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                if (rotateEnabled) {
                    view.setRotation(view.getRotation() + angle - lastAngle);
                }
            }
        }
        // Stored on every action, including down and pointer changes, so a new finger count sets a
        // fresh baseline.
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }

    private void toParent(float x, float y) {
        point[0] = x;
        point[1] = y;
        // The view matrix applies the tile's translation, scale and rotation; adding left and top
        // then places the point in parent coordinates.
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
    }
}
