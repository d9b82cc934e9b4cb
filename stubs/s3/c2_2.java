// Stand-in for the mobile ads SDK's internal ad request.
package s3;

import n.t0_2;

public final class c2_2 {
    public c2_2(t0_2 options) {
    }
}
