// Stand-in for the mobile ads SDK's internal request builder.
package n;

import java.util.HashSet;

public final class t0_2 {
    public final HashSet<String> testDevices = new HashSet<>();
}
