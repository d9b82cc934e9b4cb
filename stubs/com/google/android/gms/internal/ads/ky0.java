// Stand-in for an ads SDK internal client-id store (nothing stored).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.IOException;

public class ky0 {
    public static ky0 f(Context context) {
        return new ky0();
    }

    public void h() throws IOException {
    }
}
