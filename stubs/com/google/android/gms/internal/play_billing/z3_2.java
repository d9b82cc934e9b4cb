// Stand-in for AbstractResolvableFuture's Waiter (type only).
package com.google.android.gms.internal.play_billing;

public class z3_2 {
}
