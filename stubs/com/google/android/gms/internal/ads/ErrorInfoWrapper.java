// Stand-in for an AdMob internal wrapper of an error info.
package com.google.android.gms.internal.ads;

public class ErrorInfoWrapper {
    public final ErrorInfo errorInfo;

    public ErrorInfoWrapper(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
