// Stand-in for GMS BaseGmsClient: t() is the connected service interface.
package p4;

import android.os.IInterface;

public abstract class e_2 {
    public IInterface service;

    public IInterface t() {
        return service;
    }
}
