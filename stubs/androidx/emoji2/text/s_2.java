// Stand-in for Play Billing's QueryPurchasesParams.
package androidx.emoji2.text;

public final class s_2 {
    public final String productType;

    public s_2(String productType) {
        this.productType = productType;
    }
}
