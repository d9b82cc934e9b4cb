// Stand-in for a GMS service proxy (a BaseProxy).
package r4;

import android.os.IBinder;

public class a_2 extends a5.a_2 {
    public a_2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
