// Stand-in for androidx.webkit's feature base type (type only).
package app.webfeature;

public class BaseFeature {
}
