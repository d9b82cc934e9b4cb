// Stand-in for Material's RoundedCornerTreatment.
package app.launch;

import app.shape.CornerStyle;

public class RoundedCorner extends CornerStyle {
    public RoundedCorner() {
        super(0);
    }
}
