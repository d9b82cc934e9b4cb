// Stand-in for the renderscript toolkit's LookupTable: red n, green o, blue p (256 bytes each), identity at first.
package o2;

public class g_2 {
    public Object n;
    public Object o;
    public Object p;

    public g_2(int kind) {
        n = identity();
        o = identity();
        p = identity();
    }

    private static byte[] identity() {
        byte[] table = new byte[256];
        for (int i = 0; i < 256; i++) {
            table[i] = (byte) i;
        }
        return table;
    }
}
