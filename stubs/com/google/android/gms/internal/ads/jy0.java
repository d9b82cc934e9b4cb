// Stand-in for an ads SDK internal id store (nothing stored).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.IOException;

public class jy0 {
    public static jy0 f(Context context) {
        return new jy0();
    }

    public void g() throws IOException {
    }

    public void c(boolean clear) {
    }
}
