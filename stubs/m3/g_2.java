// Stand-in for the mobile ads SDK's AdRequest.
package m3;

public final class g_2 {
    public g_2(f builder) {
    }
}
