// Stand-in for Material ElevationOverlayProvider: whether elevation overlays are on.
package com.google.android.material.elevation;

public class ElevationOverlayProvider {
    public boolean enabled;
}
