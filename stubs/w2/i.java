// Stand-in for Play Billing's PurchasesUpdatedListener.
package w2;

import java.util.List;

public interface i {
    void onPurchasesRestored(f billingResult, List purchases);
}
