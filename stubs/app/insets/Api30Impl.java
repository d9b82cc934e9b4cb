// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl30 (API 30 insets builder).
package app.insets;

public class Api30Impl extends InsetsBuilderImpl {
    public Api30Impl() {
    }

    public Api30Impl(WindowInsetsImpl insets) {
        super(insets);
    }
}
