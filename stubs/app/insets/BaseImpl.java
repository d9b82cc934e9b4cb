// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl20 (insets builder before API 29).
package app.insets;

public class BaseImpl extends InsetsBuilderImpl {
    public BaseImpl() {
    }

    public BaseImpl(WindowInsetsImpl insets) {
        super(insets);
    }
}
