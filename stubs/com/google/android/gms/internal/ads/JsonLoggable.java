// Stand-in for the mobile ads SDK's JSON-loggable entry.
package com.google.android.gms.internal.ads;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonLoggable {
    void writeJson(JsonWriter writer) throws IOException;
}
