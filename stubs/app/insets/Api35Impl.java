// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl35 (API 35 insets builder).
package app.insets;

public class Api35Impl extends InsetsBuilderImpl {
    public Api35Impl() {
    }

    public Api35Impl(WindowInsetsImpl insets) {
        super(insets);
    }
}
