// Stand-in for Play Billing's PurchasesResponseListener (the answer to a purchase query).
package w2;

import java.util.List;

public interface a_2 {
    void onPurchasesLoaded(f billingResult, List purchases);
}
