// Stand-in for a mobile ads SDK internal listener that is handed ob items.
package com.google.android.gms.internal.ads;

public interface nb {
    void b(ob item);
}
