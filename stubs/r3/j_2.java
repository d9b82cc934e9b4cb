// Stand-in for the ads SDK's singleton holder (its error reporter only logs).
package r3;

import android.util.Log;

public class j_2 {
    public static final j_2 C = new j_2();
    public final j_2 h = this;

    public void f(String name, Throwable error) {
        Log.w("Ads", name, error);
    }
}
