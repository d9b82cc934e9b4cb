// Stand-in for CallbackToFutureAdapter's delegate future.
package com.google.android.gms.internal.play_billing;

public class c4_2 extends a4_2 {
}
