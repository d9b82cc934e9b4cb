// Stand-in for the mobile ads SDK's internal wrapper base class of ll.
package com.google.android.gms.internal.ads;

public class po1 {
    public po1(ro1 info) {
    }
}
