// Stand-in for Play Billing's BillingResult: the response code of a billing call (0 = OK).
package w2;

public final class f {
    public final int responseCode;

    public f(int responseCode) {
        this.responseCode = responseCode;
    }
}
