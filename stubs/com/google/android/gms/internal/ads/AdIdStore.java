// Stand-in for an ads SDK internal id store (nothing stored).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.IOException;

public class AdIdStore {
    public static AdIdStore getInstance(Context context) {
        return new AdIdStore();
    }

    public void clear() throws IOException {
    }

    public void setCleared(boolean cleared) {
    }
}
