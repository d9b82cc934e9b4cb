// Stand-in for androidx.webkit's ConditionallySupportedFeature.
package androidx.webkit.internal;

public interface ConditionallySupportedFeature {
}
