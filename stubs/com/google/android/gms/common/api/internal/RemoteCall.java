// Stand-in for GMS RemoteCall: a call made on a connected client, completing a task.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object taskSource) throws RemoteException;
}
