// Stand-in for Material's shape drawable type animated by a FloatPropertyCompat (the T of ActivityUtils.getAmount/setAmount).
package app.launch;

public interface CornerAnimationTarget {
}
