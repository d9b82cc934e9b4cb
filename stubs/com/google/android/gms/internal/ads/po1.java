// Stand-in for an AdMob internal wrapper of an error info.
package com.google.android.gms.internal.ads;

public class po1 {
    public final ro1 errorInfo;

    public po1(ro1 errorInfo) {
        this.errorInfo = errorInfo;
    }
}
