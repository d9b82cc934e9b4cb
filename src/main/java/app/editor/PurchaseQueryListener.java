/*
 * Checks whether the pro upgrade is owned and keeps the stored purchased flag and last-check time
 * in step with the answer. onPurchasesLoaded scans the loaded purchases and either finishes at
 * once or sends one purchase's token through acknowledgePurchase. The call gets a new listener
 * sharing the same MultiTargetCallback, whose onPurchaseCompleted then finishes the check. Each
 * path except the null-token error ends in one onPurchaseCheckFinished call.
 */
package app.editor;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.ralvarex.photoeditor.MainActivity;

import app.image.ActivityUtils;
import java.util.List;

/**
 * Receives both the purchase list (onPurchasesLoaded) and the result of the token call
 * (onPurchaseCompleted). The activity is read from multiTargetCallback.target each time.
 */
public final class PurchaseQueryListener implements w2.j_2, w2.a_2 {

    public final app.insets.MultiTargetCallback multiTargetCallback;

    public PurchaseQueryListener(app.insets.MultiTargetCallback multiTargetCallback) {
        this.multiTargetCallback = multiTargetCallback;
    }


    /**
     * Only a zero code marks the app purchased and saves the check time; any other code still
     * finishes the check without touching either.
     */
    @Override
    public void onPurchaseCompleted(w2.f billingResult) {
        MainActivity mainActivity = (MainActivity) multiTargetCallback.target;

        if (billingResult.responseCode == 0) {
            ActivityUtils.markAppPurchased(mainActivity);
            ActivityUtils.saveLastPurchaseCheck(mainActivity, System.currentTimeMillis());
        }
        mainActivity.onPurchaseCheckFinished();
    }

    @Override
    public void onPurchasesLoaded(w2.f billingResult, List purchases) {
        MainActivity mainActivity = (MainActivity) multiTargetCallback.target;

        int responseCode = billingResult.responseCode;
        // A failed query finishes the check but leaves the purchased flag and last check time as
        // they were.
        if (responseCode != 0) {
            mainActivity.onPurchaseCheckFinished();
            return;
        }

        Purchase existingPurchase = null;
        // A matching purchase with d() true ends the check at once. Otherwise the last matching
        // one is sent through billingClient, and its result arrives in onPurchaseCompleted().
        for (Purchase purchase : (List<Purchase>) purchases) {
            if (purchase.a().contains("midi_pencil_sketch_pro_upgrade")) {
                if (purchase.b() == 1) {
                    if (purchase.d()) {
                        // purchase already handled, no further action required
                        ActivityUtils.markAppPurchased(mainActivity);
                        ActivityUtils.saveLastPurchaseCheck(mainActivity, System.currentTimeMillis());
                        mainActivity.onPurchaseCheckFinished();
                        return;
                    }
                    existingPurchase = purchase;
                }
            }
        }

        if (existingPurchase != null) {
            String purchaseToken = existingPurchase.c();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // The token goes into a ParamsBuilder made with 3.
            purchases.ParamsBuilder tokenParams = new purchases.ParamsBuilder(3);
            tokenParams.value = purchaseToken;
            mainActivity.billingClient.acknowledgePurchase(tokenParams, new PurchaseQueryListener(multiTargetCallback));
        } else {
            // No matching purchase: the purchased flag is removed from the package-named
            // preferences and the check time is still saved.
            SharedPreferences prefs = mainActivity.getSharedPreferences(mainActivity.getPackageName(), Context.MODE_PRIVATE);
            prefs.edit().remove("pref_pencilsketch_pro_app_purchased").apply();

            ActivityUtils.saveLastPurchaseCheck(mainActivity, System.currentTimeMillis());
            mainActivity.onPurchaseCheckFinished();

        }

    }
}
