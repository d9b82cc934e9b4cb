// Stand-in for GMS BaseGmsClient: getService() is the connected service interface.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public abstract class BaseGmsClient {
    public IInterface service;

    public IInterface getService() {
        return service;
    }
}
