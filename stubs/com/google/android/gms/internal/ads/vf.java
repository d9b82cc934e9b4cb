// Stand-in for the ads SDK's shaded Guava Splitter.
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class vf {
    private final e41 separator;

    private vf(e41 separator) {
        this.separator = separator;
    }

    public static vf d(e41 separator) {
        return new vf(separator);
    }

    public List<String> t(CharSequence text) {
        return Arrays.asList(text.toString().split(Pattern.quote(String.valueOf(separator.c)), -1));
    }
}
