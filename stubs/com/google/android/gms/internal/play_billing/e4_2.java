// Stand-in for AndroidX ResolvableFuture (type only).
package com.google.android.gms.internal.play_billing;

public class e4_2 extends a4_2 {
}
