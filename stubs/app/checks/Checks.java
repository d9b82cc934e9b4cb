// Stand-in for Kotlin's Intrinsics lateinit check (throws a NullPointerException where Kotlin throws
// UninitializedPropertyAccessException).
package app.checks;

public final class Checks {
    // Kotlin's lateinit check: reached only when the named property was never set.
    public static void throwUninitializedPropertyAccessException(String name) {
        throw new NullPointerException("lateinit property " + name + " has not been initialized");
    }
}
