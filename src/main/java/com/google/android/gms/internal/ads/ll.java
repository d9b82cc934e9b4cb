package com.google.android.gms.internal.ads;

/**
 * Wraps the error info passed in and adds no state of its own.
 */
public final class ll extends po1 {
    public ll(ro1 errorInfo) {
        super(errorInfo);
    }
}
