// Stand-in for a mobile ads SDK internal item passed to AdItemListener listeners.
package com.google.android.gms.internal.ads;

public class AdItem {
}
