// Stand-in for a mobile ads SDK internal listener that is handed AdItem items.
package com.google.android.gms.internal.ads;

public interface AdItemListener {
    void onItem(AdItem item);
}
