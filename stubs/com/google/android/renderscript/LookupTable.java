// Stand-in for the renderscript toolkit's LookupTable: red, green and blue (256 bytes each), identity at first.
package com.google.android.renderscript;

public class LookupTable {
    public byte[] red;
    public byte[] green;
    /**
     * The toolkit's table also has alpha.
     */
    public byte[] blue;

    public LookupTable() {
        red = identity();
        green = identity();
        blue = identity();
    }

    private static byte[] identity() {
        byte[] table = new byte[256];
        for (int i = 0; i < 256; i++) {
            table[i] = (byte) i;
        }
        return table;
    }
}
