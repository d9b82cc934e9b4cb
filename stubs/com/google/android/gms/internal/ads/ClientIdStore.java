// Stand-in for an ads SDK internal client-id store (nothing stored).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.IOException;

public class ClientIdStore {
    public static ClientIdStore getInstance(Context context) {
        return new ClientIdStore();
    }

    public void clear() throws IOException {
    }
}
