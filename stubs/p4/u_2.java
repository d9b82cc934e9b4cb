// Stand-in for GMS Objects.equal.
package p4;

import java.util.Objects;

public final class u_2 {
    public static boolean g(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
