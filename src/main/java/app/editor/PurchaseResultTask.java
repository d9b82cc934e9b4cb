/*
 * Handles a billing result for MainActivity in one of two ways chosen by mode. A restore reports a
 * handled upgrade purchase as restored, passes an unhandled one to handlePurchase, or shows the
 * failure alert. An update passes each matching purchase to handlePurchase, shows the cancel alert
 * for code 1, forwards code 7 to handleBillingResponse, or shows the failure alert.
 */
package app.editor;

import com.android.billingclient.api.Purchase;
import com.ralvarex.photoeditor.MainActivity;
import com.ralvarex.photoeditor.R;

import app.image.ActivityUtils;

import java.util.List;

// Handles the purchase results for MainActivity
public final class PurchaseResultTask implements Runnable {
    // This integer will identify the kind of result to handle.
    // 0 = restored purchases
    // other = updated purchases

    public final MainActivity mainActivity;
    public final int mode;
    public final w2.f billingResult;
    public final List<Purchase> purchases;

    public PurchaseResultTask(MainActivity mainActivity, w2.f billingResult, List<Purchase> purchases, int mode) {
        this.mode = mode;
        this.mainActivity = mainActivity;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }


    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Needs code 0 and at least one purchase; an empty list goes straight to the
                // failure alert below.
                if (billingResult.responseCode == 0 && !purchases.isEmpty()) {
                    Purchase existingPurchase = null;
                    // The first match with d() true ends the scan even when an earlier match had
                    // d() false; otherwise the last match with d() false is handled. Example: A
                    // with d() false then B with d() true shows the restored message and A is not
                    // handled.
                    for (Purchase purchase : purchases) {
                        if (purchase.a().contains("midi_pencil_sketch_pro_upgrade") && purchase.b() == 1) {
                            if (purchase.d()) {
                                String message = mainActivity.getString(R.string.strPurchaseRestored);
                                // The restored message is posted through runOnUiThread with a
                                // UiRunnable made with 13, while the alerts are shown directly.
                                mainActivity.runOnUiThread(new tasks.UiRunnable(13, mainActivity, message));
                                return;
                            }
                            // purchased but not yet handled
                            existingPurchase = purchase;
                        }
                    }
                    if (existingPurchase != null) {
                        mainActivity.handlePurchase(existingPurchase);
                        return;
                    }
                    String message = mainActivity.getString(R.string.strFailedToParsePurchaseData);
                    ActivityUtils.showAlertDialog(mainActivity, message);
                    return;
                }
                String failedMessage = mainActivity.getString(R.string.strFailedToParsePurchaseData);
                ActivityUtils.showAlertDialog(mainActivity, failedMessage);
                break;

            default:
                int billingResponseCode = billingResult.responseCode;

                // Code 0 with a null list is not taken as success and ends in the failure alert.
                if (billingResponseCode == 0 && purchases != null) {
                    // Unlike the restore path, every match with b() of 1 is handled, so two such
                    // entries mean two handlePurchase calls.
                    for (Purchase purchase : purchases) {
                        if (purchase.a().contains("midi_pencil_sketch_pro_upgrade")) {
                            if (purchase.b() == 1) {
                                mainActivity.handlePurchase(purchase);
                            }
                        }
                    }
                } else if (billingResponseCode == 1) {
                    String message = mainActivity.getString(R.string.strPurchaseCancelled);
                    ActivityUtils.showAlertDialog(mainActivity, message);
                } else if (billingResponseCode == 7) {
                    mainActivity.handleBillingResponse(billingResponseCode);
                } else {
                    String message = mainActivity.getString(R.string.strFailedToParsePurchaseData);
                    ActivityUtils.showAlertDialog(mainActivity, message);
                }
        }

    }
}
