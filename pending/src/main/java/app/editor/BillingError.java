package app.editor;

import java.util.List;

// The answer to a product-details query: the response code and the products found.
public final class BillingError {
    public final int responseCode;
    public final List productDetailsList;

    public BillingError(int responseCode, List productDetailsList) {
        this.responseCode = responseCode;
        this.productDetailsList = productDetailsList;
    }
}
