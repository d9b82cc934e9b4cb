// Stand-in for a GMS internal parcel helper's static flag (read and unused by the caller).
package z4;

public final class a_2 {
    public static int a;
}
