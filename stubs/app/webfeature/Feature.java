// Stand-in for androidx.webkit's ConditionallySupportedFeature.
package app.webfeature;

public interface Feature {
}
