// Stand-in for the ads SDK's flag values: every flag reads as off.
package s3;

import com.google.android.gms.internal.ads.wl;

public class FlagValues {
    public Object a(wl flag) {
        return Boolean.FALSE;
    }
}
