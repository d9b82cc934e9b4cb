// Stand-in for Play Billing's BillingClient.Builder.
package w2;

import android.content.Context;

public final class b_2 {
    public i callback;
    public m4.i options;
    public boolean enabled;

    public b_2(Context context) {
    }

    /**
     * Ignores the context and every builder field, whereas Play Billing's builder passes its
     * listener to the client.
     */
    public c_2 build() {
        return new c_2();
    }
}
