// Stand-in for R8's outlined string-building helpers.
package com.google.android.gms.internal.play_billing;

public final class h2_2 {
    public static String l(String prefix, int value) {
        return prefix + value;
    }

    public static String p(StringBuilder sb, String text, int value) {
        return sb.append(text).append(value).toString();
    }

    public static String r(StringBuilder sb, String a, int b, String c, int d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    public static void y(StringBuilder sb, String a, int b, String c, int d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static String n(String a, String b, String c) {
        return a + b + c;
    }
}
