// Stand-in for Play Billing's AcknowledgePurchaseParams (kind 3, value = token) and QueryPurchasesParams.Builder (kind 4, value = product type).
package purchases;

import androidx.emoji2.text.s_2;

public final class ParamsBuilder {
    public final int kind;
    public String value;

    public ParamsBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * Builds even with no value, whereas Play Billing throws if the token or product type is
     * unset.
     */
    public s_2 build() {
        return new s_2(value);
    }
}
