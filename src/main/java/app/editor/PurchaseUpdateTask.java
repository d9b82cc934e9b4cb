/*
 * Mirrors PurchaseResultTask for ImageEditorActivity with the mode numbers swapped. Mode 0 passes
 * each matching purchase to handlePurchase, shows the cancel alert for code 1, forwards code 7 to
 * handleBillingResponse and otherwise shows the failure alert. Other modes report a handled
 * purchase as restored, handle an unhandled one, or show the failure alert.
 */
package app.editor;

import com.android.billingclient.api.Purchase;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.R;

import app.image.ActivityUtils;
import java.util.List;

// Handles the purchase results for ImageEditorActivity:
// mode 0 = updated purchases, other = restored purchases

public final class PurchaseUpdateTask implements Runnable {
    public final ImageEditorActivity imageEditorActivity;
    public final w2.f billingResult;
    public final List<Purchase> purchases;
    public final int mode;

    public PurchaseUpdateTask(ImageEditorActivity imageEditorActivity, w2.f billingResult, List<Purchase> purchases, int mode) {
        this.mode = mode;
        this.imageEditorActivity = imageEditorActivity;
        this.billingResult = billingResult;
        this.purchases = purchases;

    }

    @Override
    public void run() {

        if (mode == 0) {
            int responseCode = billingResult.responseCode;

            // Code 0 with a null list skips the loop and ends in the final failure alert.
            if (responseCode == 0 && purchases != null) {
                // Every match with b() of 1 is handled, so two such entries mean two
                // handlePurchase calls.
                for (Purchase purchase : purchases) {
                    if (purchase.a().contains("midi_pencil_sketch_pro_upgrade")) {
                        if (purchase.b() == 1) {
                            imageEditorActivity.handlePurchase(purchase);
                        }
                    }
                }
            } else if (responseCode == 1) {
                String message = imageEditorActivity.getString(R.string.strPurchaseCancelled);
                ActivityUtils.showAlertDialog(imageEditorActivity, message);
            } else if (responseCode == 7) {
                imageEditorActivity.handleBillingResponse(responseCode);

            } else {
                String message = imageEditorActivity.getString(R.string.strFailedToParsePurchaseData);
                ActivityUtils.showAlertDialog(imageEditorActivity, message);
            }
        } else {
            // An empty list with code 0 gets the same failure alert as a failed result.
            if (billingResult.responseCode == 0 && !purchases.isEmpty()) {
                Purchase existingPurchase = null;
                boolean foundValidPurchase = false;
                // The first match with d() true ends the scan through foundValidPurchase and
                // break, so earlier unhandled matches are skipped; without one, the last match
                // with d() false is handled. Example: A and A2, both with d() false, handle A2
                // only.
                for (Purchase purchase : purchases) {
                    if (purchase.a().contains("midi_pencil_sketch_pro_upgrade")) {
                        if (purchase.b() == 1) {
                            if(purchase.d()) {
                                String message = imageEditorActivity.getString(R.string.strPurchaseRestored);
                                // Posted through runOnUiThread with a UiRunnable made with 7,
                                // while the alerts below are shown directly.
                                imageEditorActivity.runOnUiThread(new tasks.UiRunnable(7, imageEditorActivity, message));
                                foundValidPurchase = true;
                                break;
                            }
                            // purchased but not yet handled
                            existingPurchase = purchase;
                        }
                    }
                }
                if (foundValidPurchase) {
                    return;
                }
                if (existingPurchase != null) {
                    imageEditorActivity.handlePurchase(existingPurchase);
                } else {
                    // No purchase data exists
                    String message = imageEditorActivity.getString(R.string.strFailedToParsePurchaseData);
                    ActivityUtils.showAlertDialog(imageEditorActivity, message);
                }


            } else {
                String message = imageEditorActivity.getString(R.string.strFailedToParsePurchaseData);
                ActivityUtils.showAlertDialog(imageEditorActivity, message);
            }
        }



    }
}
