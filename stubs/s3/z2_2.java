// Stand-in for the mobile ads SDK's request-parcel factory: the request itself is what the loader takes.
package s3;

import android.content.Context;

public final class z2_2 {
    public static c2_2 create(Context context, c2_2 request) {
        return request;
    }
}
