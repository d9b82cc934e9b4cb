// Stand-in for an ads SDK flag key (type only).
package com.google.android.gms.internal.ads;

public class wl {
}
