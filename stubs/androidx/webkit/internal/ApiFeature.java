// Stand-in for androidx.webkit's ApiFeature: the registered features and their support checks (none is registered here).
package androidx.webkit.internal;

import app.webfeature.BaseFeature;

import java.util.HashSet;
import java.util.Set;

public class ApiFeature extends BaseFeature implements ConditionallySupportedFeature {
    public static final Set<ApiFeature> values = new HashSet<>();
    public final String name;

    public ApiFeature(String name) {
        this.name = name;
        values.add(this);
    }

    /**
     * Both checks return false here, unlike androidx.webkit, which asks the platform and WebView.
     */
    public boolean isSupportedByFramework() {
        return false;
    }

    public boolean isSupportedByWebView() {
        return false;
    }
}
