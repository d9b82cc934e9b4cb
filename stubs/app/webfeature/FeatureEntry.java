// Stand-in for androidx.webkit's ApiFeature: the registered features and their support checks (none is registered here).
package app.webfeature;

import java.util.HashSet;
import java.util.Set;

public class FeatureEntry extends BaseFeature implements Feature {
    public static final Set<FeatureEntry> values = new HashSet<>();
    public final String name;

    public FeatureEntry(String name) {
        this.name = name;
        values.add(this);
    }

    public boolean isSupportedByFramework() {
        return false;
    }

    public boolean isSupportedByWebView() {
        return false;
    }
}
