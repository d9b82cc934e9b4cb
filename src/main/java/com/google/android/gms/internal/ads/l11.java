/*
 * Unchecked exception that carries only a message and passes it straight to RuntimeException.
 */
package com.google.android.gms.internal.ads;

public final class l11 extends RuntimeException {
    
    public l11(String message) {
        super(message);
    }
}
