// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl31 (API 31 insets builder).
package app.insets;

public class Api31Impl extends InsetsBuilderImpl {
    public Api31Impl() {
    }

    public Api31Impl(WindowInsetsImpl insets) {
        super(insets);
    }
}
