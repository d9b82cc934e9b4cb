// Stand-in for Play Billing's PendingPurchasesParams.
package m4;

public final class i {
}
