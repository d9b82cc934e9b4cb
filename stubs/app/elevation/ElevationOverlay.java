// Stand-in for Material's ElevationOverlayProvider (only its enabled flag).
package app.elevation;

public class ElevationOverlay {
    public boolean enabled;
}
