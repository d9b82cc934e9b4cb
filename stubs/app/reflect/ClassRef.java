// Stand-in for Kotlin's KClass (type only).
package app.reflect;

public interface ClassRef {
}
