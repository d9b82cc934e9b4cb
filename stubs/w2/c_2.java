// Stand-in for Play Billing's BillingClient: no store behind it, so it answers unpaid (no purchase, no product).
package w2;

import app.editor.BillingError;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c_2 {
    // Empty unless a test adds a purchase itself.
    public static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();

    private static final ExecutorService BILLING_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "billing");
        thread.setDaemon(true);
        return thread;
    });

    public volatile boolean ready;

    public boolean checkReady() {
        return ready;
    }

    /**
     * Always reports code 0 and never calls onBillingDisconnected, unlike Play Billing, which
     * reports the actual connection outcome.
     */
    public void setCallback(d_2 listener) {
        BILLING_THREAD.execute(() -> {
            ready = true;
            listener.onBillingResult(new f(0));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchases(androidx.emoji2.text.s_2 params, a_2 listener) {
        BILLING_THREAD.execute(() -> listener.onPurchasesLoaded(new f(0), new ArrayList<>(testPurchases)));
    }

    public void queryProductDetails(Object params, k_2 listener) {
        BILLING_THREAD.execute(() -> listener.onFailure(new BillingError(Collections.emptyList())));
    }

    /**
     * Reports code 0 without checking the purchase, unlike Play Billing.
     */
    public void acknowledgePurchase(purchases.ParamsBuilder params, j_2 listener) {
        BILLING_THREAD.execute(() -> listener.onPurchaseCompleted(new f(0)));
    }
}
