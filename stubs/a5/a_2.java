// Stand-in for GMS BaseProxy: a binder (o) and its interface descriptor (p).
package a5;

import android.os.IBinder;
import android.os.IInterface;

public class a_2 implements IInterface {
    public final IBinder o;
    public final String p;

    public a_2(IBinder o, String p) {
        this.o = o;
        this.p = p;
    }

    @Override
    public IBinder asBinder() {
        return o;
    }
}
