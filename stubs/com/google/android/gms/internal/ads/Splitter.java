// Stand-in for the ads SDK's shaded Guava Splitter.
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Splitter {
    private final CharMatcher separator;

    private Splitter(CharMatcher separator) {
        this.separator = separator;
    }

    public static Splitter on(CharMatcher separator) {
        return new Splitter(separator);
    }

    public List<String> splitToList(CharSequence text) {
        return Arrays.asList(text.toString().split(Pattern.quote(String.valueOf(separator.c)), -1));
    }
}
