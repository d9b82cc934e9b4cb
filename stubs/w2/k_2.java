// Stand-in for Play Billing's ProductDetailsResponseListener.
package w2;

import app.editor.BillingError;

public interface k_2 {
    void onFailure(BillingError productDetails);
}
