/*
 * Handles billing results on the square-image screen in two ways, chosen by kind. Kind 0 checks a
 * purchase update and passes each matching purchase to activity.handlePurchase, or reports
 * cancellation, code 7 or failure. Any other kind handles a restore. It either posts a restored
 * message or hands one matching purchase to handlePurchase, and otherwise shows a failure toast. A
 * purchase matches when a() contains the upgrade string and b() equals 1.
 */
package app.editor;

import com.android.billingclient.api.Purchase;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.R;

import tasks.UiRunnable;
import app.image.ActivityUtils;

import java.util.List;

public final class PurchaseHandler implements Runnable {
    public final int kind;
    public final ImageSquareActivity activity;
    public final w2.f result;
    public final List purchases;
    public PurchaseHandler(ImageSquareActivity activity, w2.f result, List purchases, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
        this.purchases = purchases;
    }

    private void purchasesUpdated(){
        int unused = ImageSquareActivity.REQUEST_NONE;
        // A response code of 0 with a null list falls through both checks below to the failure
        // toast.
        if (result.responseCode == 0 && purchases != null) {
            for (Object obj : purchases) {
                Purchase purchase = (Purchase) obj;
                // Each matching purchase calls handlePurchase, so several matches mean several
                // calls.
                if (purchase.a().contains("midi_pencil_sketch_pro_upgrade") && purchase.b() == 1) {
                    // Process the purchase
                    activity.handlePurchase(purchase);
                }
            }
        } else if (result.responseCode == 1) {
            ActivityUtils.showToast(activity, activity.getString(R.string.strPurchaseCancelled));
        } else if (result.responseCode == 7) {
            // Code 7 is not shown as an error here; it is passed to the activity's
            // handleBillingResponse.
            activity.handleBillingResponse(result.responseCode);
        } else {
            ActivityUtils.showToast(activity, activity.getString(R.string.strFailedToParsePurchaseData));
        }
    }

    private void restoreRequest(){
        int unused = ImageSquareActivity.REQUEST_NONE;
        // A 0 code with an empty list goes straight to the failure toast.
        if (result.responseCode == 0 && !purchases.isEmpty()) {
            Purchase validPurchase = null;
            for (Object o : purchases) {
                Purchase purchase = (Purchase) o;
                if (purchase.a().contains("midi_pencil_sketch_pro_upgrade") && purchase.b() == 1) {
                    // The first match where d() is true ends the method with the restored message,
                    // even if an earlier match had d() false. For example, [match with d() false,
                    // match with d() true] shows the message and never calls handlePurchase.
                    if (purchase.d()) {
                        String message = activity.getString(R.string.strPurchaseRestored);
                        activity.runOnUiThread(new UiRunnable(9, activity, message));
                        return; // Exit the method, no further processing needed
                    } else {
                        validPurchase = purchase;
                    }
                }
            }
            // When no match had d() true, the last match with d() false wins, because each one
            // overwrites validPurchase.
            if (validPurchase != null) {
                activity.handlePurchase(validPurchase);
            } else {
                ActivityUtils.showToast(activity, activity.getString(R.string.strFailedToParsePurchaseData));
            }
        } else {
            ActivityUtils.showToast(activity, activity.getString(R.string.strFailedToParsePurchaseData));
        }
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                purchasesUpdated();
                return;
            default:
                restoreRequest();
        }
    }
}
