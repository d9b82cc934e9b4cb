// Stand-in for Material ElevationOverlayProvider: whether elevation overlays are on.
package app.elevation;

public class ElevationOverlay {
    public boolean enabled;
}
