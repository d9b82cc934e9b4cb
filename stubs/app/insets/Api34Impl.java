// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl34 (API 34 insets builder).
package app.insets;

public class Api34Impl extends InsetsBuilderImpl {
    public Api34Impl() {
    }

    public Api34Impl(WindowInsetsImpl insets) {
        super(insets);
    }
}
