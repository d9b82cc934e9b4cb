/*
 * Subclass of ErrorInfoWrapper whose constructor only forwards an ErrorInfo to the superclass.
 */
package com.google.android.gms.internal.ads;

public final class ll extends ErrorInfoWrapper {
    public ll(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}
