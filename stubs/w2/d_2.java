// Stand-in for Play Billing's BillingClientStateListener.
package w2;

public interface d_2 {
    void onBillingResult(f billingResult);

    void onBillingDisconnected();
}
