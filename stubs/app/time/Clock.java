// Stand-in for the datatransport/ads Clock.
package app.time;

public interface Clock {
    long now();
}
