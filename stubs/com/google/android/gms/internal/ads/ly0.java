// Stand-in for an ads SDK internal storage (nothing stored).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.IOException;

public class ly0 {
    public static ly0 g(Context context) {
        return new ly0();
    }

    public void k() throws IOException {
    }
}
