// Stand-in for an ads SDK internal storage (nothing stored).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.IOException;

public class AdStorage {
    public static AdStorage getInstance(Context context) {
        return new AdStorage();
    }

    public void clear() throws IOException {
    }
}
