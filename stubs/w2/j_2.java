// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package w2;

public interface j_2 {
    void onPurchaseCompleted(f billingResult);
}
