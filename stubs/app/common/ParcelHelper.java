// Stand-in for a GMS internal parcel helper's static flag (read and unused by the caller).
package app.common;

public final class ParcelHelper {
    public static int flag;
}
