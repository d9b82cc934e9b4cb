// Stand-in for a mobile ads SDK internal receiver of ob items.
package com.google.android.gms.internal.ads;

public interface ky {
    void d(ob item);
}
