// Stand-in for Kotlin's Intrinsics null and equality checks.
package app.checks;

public final class Checks {
    public static void checkArgNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkResultNotNull(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    // Kotlin's lateinit check: reached only when the named property was never set.
    public static void checkNotNullParameter(String name) {
        throw new NullPointerException("lateinit property " + name + " has not been initialized");
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
