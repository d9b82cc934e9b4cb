// Stand-in for androidx.webkit's WebViewFeatureInternal registry.
package androidx.webkit.internal;

import app.webfeature.BaseFeature;

public final class WebViewFeatureInternal {
    public static BaseFeature firstFeature;
}
