// Stand-in for protobuf's ByteString (billing-shaded): size and byte at an index.
package com.google.android.gms.internal.play_billing;

public abstract class h1_2 {
    public abstract int e();

    public abstract byte b(int index);
}
