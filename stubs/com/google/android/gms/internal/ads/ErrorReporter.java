// Stand-in for the AdMob SDK's crash/error reporter: logs what it is given.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class ErrorReporter {
    public void report(String where, Throwable throwable) {
        Log.w("Ads", where, throwable);
    }
}
