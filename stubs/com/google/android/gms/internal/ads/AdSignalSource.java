// Stand-in for an ads SDK internal signal source (type only).
package com.google.android.gms.internal.ads;

public class AdSignalSource {
}
