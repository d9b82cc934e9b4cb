// Stand-in for the mobile ads SDK's flag-value holder: every flag read answers false.
package s3;

import com.google.android.gms.internal.ads.wl;

public final class r_2 {
    public static final r_2 instance = new r_2();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(wl flag) {
            return Boolean.FALSE;
        }
    }
}
