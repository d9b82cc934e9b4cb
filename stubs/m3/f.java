// Stand-in for the mobile ads SDK's AdRequest.Builder.
package m3;

public final class f {
    public f(int kind) {
    }
}
