// Stand-in for a mobile ads SDK internal receiver of AdItem items.
package com.google.android.gms.internal.ads;

public interface AdItemReceiver {
    void receive(AdItem item);
}
