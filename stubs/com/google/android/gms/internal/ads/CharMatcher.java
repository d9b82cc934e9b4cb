// Stand-in for the ads SDK's shaded Guava CharMatcher: is(char) matches one character.
package com.google.android.gms.internal.ads;

public class CharMatcher {
    public final char c;

    private CharMatcher(char c) {
        this.c = c;
    }

    public static CharMatcher is(char c) {
        return new CharMatcher(c);
    }
}
