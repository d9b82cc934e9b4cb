// Stand-in for an AdMob internal type (type only).
package com.google.android.gms.internal.ads;

public class ve0 {
}
