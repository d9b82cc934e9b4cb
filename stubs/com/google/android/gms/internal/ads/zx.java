// Stand-in for the ads SDK's debug-logging updater: its future is already done.
package com.google.android.gms.internal.ads;

import android.content.Context;

import k6.a_2;

public class zx {
    public zx(Context context) {
    }

    public a_2 x() {
        return new a_2() {
        };
    }
}
