// Stand-in for the ads SDK's debug-logging state: its lock and enabled flag.
package w3;

public final class f {
    public static final Object b = new Object();
    public static boolean c;
}
