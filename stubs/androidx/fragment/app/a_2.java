// Stand-in for R8's outlined string-building helpers (fragment-named).
package androidx.fragment.app;

public final class a_2 {
    public static String p(int a, int b, String c, String d) {
        return c + a + d + b;
    }

    public static String q(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
