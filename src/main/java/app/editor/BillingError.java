package app.editor;

import java.util.List;

// The answer of a product-details query: the details of the products found (empty when none is on sale).
public final class BillingError {
    /**
     * Raw list, so element types are not checked here.
     */
    public final List productDetails;

    public BillingError(List productDetails) {
        this.productDetails = productDetails;
    }
}
