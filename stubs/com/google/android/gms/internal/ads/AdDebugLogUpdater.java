// Stand-in for the ads SDK's debug-logging updater: its future is already done.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class AdDebugLogUpdater {
    public AdDebugLogUpdater(Context context) {
    }

    public ListenableFuture updateEnablement() {
        return Futures.immediateVoidFuture();
    }
}
