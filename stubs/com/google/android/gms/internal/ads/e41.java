// Stand-in for the ads SDK's shaded Guava CharMatcher.is(char).
package com.google.android.gms.internal.ads;

public class e41 {
    public final char c;

    public e41(char c) {
        this.c = c;
    }
}
