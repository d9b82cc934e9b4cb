// Stand-in for androidx.webkit's WebViewFeatureInternal registry.
package app.webfeature;

public final class FeatureRegistry {
    public static BaseFeature firstFeature;
}
