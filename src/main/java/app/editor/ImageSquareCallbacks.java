/*
 * Callbacks for the square-image screen: billing results, native ads and the editor's activity
 * result. Billing callbacks each post a runnable to the UI thread, handing the result on to
 * PurchaseHandler or UiRunnable with a fixed kind. A loaded native ad is placed either inline in
 * nativeAdContainer (kind 3) or in a new dialog (other kinds), and the ad is stored on the
 * activity either way. An OK result from the editor points activity.sourceUri at tempOutputFile.
 * It then shows a non-cancellable progress dialog and hands that dialog to ProgressDismissTask on
 * the background executor.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import app.util.AppHelpers;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.R;

import tasks.UiRunnable;
import app.image.AppExecutors;

import java.util.List;

/**
 * One callback object serves billing, native ad and result callbacks. kind picks which ad
 * path onNativeAdLoaded() uses.
 */
public final class ImageSquareCallbacks implements w2.a_2, w2.j_2, w2.i, NativeAd.OnNativeAdLoadedListener, ActivityResultCallback, w2.k_2 {
    public final int kind;
    public final ImageSquareActivity activity;

    public ImageSquareCallbacks(ImageSquareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPurchasesLoaded(w2.f result, List purchases) {
        int unused = ImageSquareActivity.REQUEST_NONE;
        // Loaded purchases go to PurchaseHandler kind 1, whose run() takes the restore path.
        activity.runOnUiThread(new PurchaseHandler(activity,result,purchases,1));
    }

    @Override
    public void onFailure(BillingError error) {
        int unused = ImageSquareActivity.REQUEST_NONE;
        // UiRunnable kind 11 receives the error, while a completed purchase uses kind 10 with the
        // result.
        activity.runOnUiThread(new UiRunnable(11, activity, error));
    }

    @Override
    public void onPurchaseCompleted(w2.f result) {
        int unused = ImageSquareActivity.REQUEST_NONE;
        activity.runOnUiThread(new UiRunnable(10, activity, result));
    }

    @Override
    public void onPurchasesRestored(w2.f result, List purchases) {
        int unused = ImageSquareActivity.REQUEST_NONE;
        // Restored purchases go to PurchaseHandler kind 0, the purchase-update path, which is the
        // reverse of onPurchasesLoaded.
        activity.runOnUiThread(new PurchaseHandler(activity,result,purchases,0));
    }

    private void onNativeAdLoadedAd(NativeAd ad) {
        // An ad arriving after the screen is closing is destroyed at once, so nothing is attached
        // to a dead activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        // The previous inline ad is destroyed before it is replaced, so only one inline ad is held
        // at a time.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_inline, activity.nativeAdContainer, false);
        NativeAd nativeAd=activity.nativeAd;
        adView.setHeadlineView(adView.findViewById(R.id.inline_ad_headline));
        adView.setBodyView(adView.findViewById(R.id.inline_ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.inline_ad_cta));
        adView.setIconView(adView.findViewById(R.id.inline_ad_icon));
        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (adView.getBodyView() != null) {
            // An ad without body text hides the body view rather than leaving an empty line.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                adView.getBodyView().setVisibility(View.VISIBLE);
            }
        }
        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                adView.getCallToActionView().setVisibility(View.VISIBLE);
            }
        }
        // The icon view is checked for null in both branches, since the layout may lack it.
        if (nativeAd.getIcon() == null) {
            if (adView.getIconView() != null) {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else if (adView.getIconView() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after all asset views are registered and filled; only then does the
        // view replace the container's old content.
        adView.setNativeAd(nativeAd);
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(adView);
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
    }

    private void onNativeAdLoadedDialog(NativeAd ad){
        // The loading flag is cleared before the lifecycle check, so it is reset even when the ad
        // is thrown away.
        activity.dialogAdLoading = false;
        if (activity.isFinishing() || activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        // The dialog ad is stored before the dialog is built, and adView reads it back from
        // activity.dialogAd.
        activity.dialogAd = ad;
        activity.adDialog = new Dialog(activity);
        activity.adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.adDialog.setContentView(R.layout.dialog_native_ad);
        if (activity.adDialog.getWindow() != null) {
            activity.adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = activity.adDialog.getWindow().getAttributes();
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // Width is 90% of the screen, capped at 400dp in portrait or 600dp in landscape.
            // Example: a 2340 px wide landscape screen at density 2.625 gives 2106 px, capped to
            // 600 × 2.625 = 1575 px.
            int dialogWidth = (int) (screenWidth * 0.9f);
            int maxWidth = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 600 : 400;
            dialogWidth = Math.min(dialogWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxWidth, activity.getResources().getDisplayMetrics()));
            layoutParams.width = dialogWidth;
            activity.adDialog.getWindow().setAttributes(layoutParams);
        }
        NativeAdView adView = (NativeAdView) activity.adDialog.findViewById(R.id.native_ad_view);
        NativeAd NativeAd2 = activity.dialogAd;
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(NativeAd2.getHeadline());
        }
        if (adView.getBodyView() != null) {
            if (NativeAd2.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(NativeAd2.getBody());
            }
        }
        if (adView.getCallToActionView() != null) {
            if (NativeAd2.getCallToAction() == null) {
                // Unlike the inline ad, a missing call to action here is made INVISIBLE, so it
                // still takes its space in the dialog layout.
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(NativeAd2.getCallToAction());
            }
        }
        if (NativeAd2.getIcon() == null) {
            if (adView.getIconView() != null) {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else if (adView.getIconView() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(NativeAd2.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(NativeAd2);
        ((Button) activity.adDialog.findViewById(R.id.btn_remove_ads)).setOnClickListener(new DialogButtonListener(activity, 0));
        ((Button) activity.adDialog.findViewById(R.id.btn_close_dialog)).setOnClickListener(new DialogButtonListener(activity, 1));
        // Both buttons use DialogButtonListener, with kind 0 for remove ads and kind 1 for close.
        activity.adDialog.show();
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Only kind 3 fills the inline container; every other kind opens the dialog.
        switch (kind){
            case 3:
                onNativeAdLoadedAd(ad);
                return;
            default:
                onNativeAdLoadedDialog(ad);
        }
    }

    @Override
    public void onActivityResult(Object something) {
        ActivityResult result = (ActivityResult) something;
        // When the editor was left without saving, the photo stays as it is.
        if (result.resultCode != Activity.RESULT_OK) {
            return;
        }
        // The edited image is expected in tempOutputFile, and from here on it becomes the screen's
        // source.
        activity.sourceUri = Uri.fromFile(activity.tempOutputFile);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress_bar_normal);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = AppHelpers.copyWindowAttributes(dialog.getWindow());
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int dialogWidth = (int) (screenWidth * 0.9f);
            // The progress dialog is 90% of screen width, capped at 360dp. For example, 1080 px at
            // density 3 gives 972 px, under the 1080 px cap.
            dialogWidth = Math.min(dialogWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360.0f, activity.getResources().getDisplayMetrics()));
            layoutParams.width = dialogWidth;
            dialog.getWindow().setAttributes(layoutParams);
        }
        // The dialog cannot be cancelled by the user; it ends only through the task it is handed
        // to.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.textViewMessage)).setText(activity.getString(R.string.strLoading));
        dialog.show();
        AppExecutors.getInstance().executor.execute(new ProgressDismissTask(activity, dialog, 0));
    }
}
