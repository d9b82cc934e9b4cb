// Stand-in for AndroidX DifferentialMotionFlingController's fling target.
package app.insets;

public interface FlingTarget {
    boolean startFling(float velocity);

    void stopFling();

    float getScaledScrollFactor();
}
