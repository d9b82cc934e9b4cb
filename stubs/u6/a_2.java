// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (the executors role of this name is app.image.AppExecutors).
package u6;

import w2.l_2;

public final class a_2 {
    public String productId;
    public String productType;

    public a_2(int kind, boolean unused) {
    }

    /**
     * Passes null fields through, whereas Play Billing throws if the product id or type is
     * missing.
     */
    public l_2 build() {
        return new l_2(productId, productType);
    }
}
