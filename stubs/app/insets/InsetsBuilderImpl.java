// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl: collects insets per type and builds them.
package app.insets;

import androidx.core.graphics.Insets;

/**
 * Builds only from this array, unlike androidx.core's platform-backed API 29+ builders.
 */
public class InsetsBuilderImpl {
    private final Insets[] byType = new Insets[10];

    public InsetsBuilderImpl() {
    }

    public InsetsBuilderImpl(WindowInsetsImpl insets) {
        for (int i = 0; i < byType.length; i++) {
            byType[i] = insets.compat.getInsetsForType(1 << i);
        }
    }

    public void setInsets(int type, Insets insets) {
        for (int i = 0; i < byType.length; i++) {
            if ((type & (1 << i)) != 0) {
                byType[i] = insets;
            }
        }
    }

    public WindowInsetsImpl build() {
        return new WindowInsetsImpl(byType.clone());
    }
}
