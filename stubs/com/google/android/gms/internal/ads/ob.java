// Stand-in for a mobile ads SDK internal item passed to nb listeners.
package com.google.android.gms.internal.ads;

public class ob {
}
