// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl29 (API 29 insets builder).
package app.insets;

public class Api29Impl extends InsetsBuilderImpl {
    public Api29Impl() {
    }

    public Api29Impl(WindowInsetsImpl insets) {
        super(insets);
    }
}
