// Stand-in for AbstractResolvableFuture's Listener (type only).
package com.google.android.gms.internal.play_billing;

public class f2_2 {
}
