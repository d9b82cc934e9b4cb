// Stand-in for GMS RemoteCall: a call made on a connected client, completing a task.
package o4;

import android.os.RemoteException;

public interface g_2 {
    void accept(Object client, Object taskSource) throws RemoteException;
}
