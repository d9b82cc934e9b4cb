// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl36 (API 36 insets builder).
package app.insets;

public class Api36Impl extends InsetsBuilderImpl {
    public Api36Impl() {
    }

    public Api36Impl(WindowInsetsImpl insets) {
        super(insets);
    }
}
