/*
 * Gathers the image editor screen's asynchronous callbacks in one object: billing events, native
 * ad loads, and the result of an activity launched to return an edited image. Billing callbacks do
 * no work of their own: each posts a task holding the result to the activity's UI thread. In mode
 * 0 a loaded ad is shown in a dialog with remove-ads and close buttons. In any other mode it
 * becomes the single inline ad in the activity's ad container. The activity result handler decodes
 * the returned image, rebuilds the activity's chain of scaled bitmaps and runs loadEffects again.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.R;

import java.io.File;
import java.util.List;

import tasks.UiRunnable;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.image.ActivityUtils;

public final class ImageEditorCallbacks implements NativeAd.OnNativeAdLoadedListener, w2.k_2, w2.i, w2.a_2, w2.j_2, ActivityResultCallback {
    /**
     * Chooses how onNativeAdLoaded shows an ad: 0 for the dialog and any other value for the
     * inline container. The billing and activity result handlers do not read it.
     */
    public final int mode;
    public final ImageEditorActivity activity;

    public ImageEditorCallbacks(ImageEditorActivity imageEditorActivity, int i) {
        this.mode = i;
        this.activity = imageEditorActivity;
    }

    @Override
    public void onPurchasesLoaded(w2.f billingResult, List list) {
        // Passes the result and list to PurchaseUpdateTask with flag 1; onPurchasesRestored passes
        // the same kind of task with flag 0, which is the only difference between the two calls.
        ImageEditorActivity imageEditorActivity = this.activity;
        int i = ImageEditorActivity.DEFAULT_VALUE;
        imageEditorActivity.runOnUiThread(new PurchaseUpdateTask(imageEditorActivity, billingResult, list, 1));
    }

    @Override
    public void onFailure(BillingError billingError) {
        ImageEditorActivity imageEditorActivity = this.activity;
        int i = ImageEditorActivity.DEFAULT_VALUE;
        imageEditorActivity.runOnUiThread(new UiRunnable(6, imageEditorActivity, billingError));
    }

    @Override
    public void onPurchaseCompleted(w2.f billingResult) {
        ImageEditorActivity imageEditorActivity = this.activity;
        int i = ImageEditorActivity.DEFAULT_VALUE;
        imageEditorActivity.runOnUiThread(new UiRunnable(8, imageEditorActivity, billingResult));
    }

    @Override
    public void onPurchasesRestored(w2.f billingResult, List list) {
        ImageEditorActivity imageEditorActivity = this.activity;
        int i = ImageEditorActivity.DEFAULT_VALUE;
        imageEditorActivity.runOnUiThread(new PurchaseUpdateTask(imageEditorActivity, billingResult, list, 0));
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Both branches first check the activity's lifecycle. If the activity is finishing or
        // destroyed, the ad is destroyed at the bottom of the branch instead of being shown.
        switch (this.mode) {
            case 0:
                ImageEditorActivity imageEditorActivity = this.activity;

                // The flag is cleared before the lifecycle check, so it is reset whether this ad
                // is shown or thrown away.
                imageEditorActivity.nativeAdRequested = false;
                if (!imageEditorActivity.isFinishing() && !imageEditorActivity.isDestroyed()) {
                    imageEditorActivity.nativeAd = ad;
                    // A new Dialog is stored in the activity's progressDialog field, replacing
                    // whatever that field held before.
                    imageEditorActivity.progressDialog = new Dialog(imageEditorActivity);
                    imageEditorActivity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    imageEditorActivity.progressDialog.setContentView(R.layout.dialog_native_ad);
                    Window window = imageEditorActivity.progressDialog.getWindow();
                    if (window != null) {
                        // A transparent window background means only the inflated layout is drawn,
                        // without the default dialog background.
                        imageEditorActivity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        WindowManager.LayoutParams layoutParams = imageEditorActivity.progressDialog.getWindow().getAttributes();

                        float screenWidth = imageEditorActivity.getResources().getDisplayMetrics().widthPixels;
                        int desiredWidth = (int) (screenWidth * 0.9f);
                        int orientation = imageEditorActivity.getResources().getConfiguration().orientation;
                        int desiredWidthDp = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 600 : 400;
                        float desiredWidthPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, desiredWidthDp, imageEditorActivity.getResources().getDisplayMetrics());
                        // The width is the smaller of 90% of the screen width and a fixed dp cap
                        // (600 dp in landscape, 400 dp otherwise). For example, on a portrait
                        // screen 1080 px wide at density 2.625, 90% is 972 px and 400 dp is 1050
                        // px, so the dialog is 972 px wide.
                        layoutParams.width = Math.min(desiredWidth, (int)desiredWidthPx);

                        // setAttributes applies the changed width to the dialog's window.
                        imageEditorActivity.progressDialog.getWindow().setAttributes(layoutParams);
                    }

                    NativeAdView nativeAdView = imageEditorActivity.progressDialog.findViewById(R.id.native_ad_view);

                    NativeAd nativeAd = imageEditorActivity.nativeAd;

                    MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
                    // Each asset view is registered with the NativeAdView so the ads SDK links it
                    // to the ad. setNativeAd further down must come after all of them are
                    // registered and filled.
                    nativeAdView.setMediaView(mediaView);

                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));

                    if (nativeAdView.getHeadlineView() != null) {
                        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                    }
                    // A missing body is GONE, which removes its space. A missing call to action
                    // below is only INVISIBLE, so its space stays in the dialog layout.
                    if (nativeAdView.getBodyView() != null) {
                        if (nativeAd.getBody() == null) {
                            nativeAdView.getBodyView().setVisibility(View.GONE);
                        } else {
                            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                        }
                    }
                    if (nativeAdView.getCallToActionView() != null) {
                        if (nativeAd.getCallToAction() == null) {
                            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                        }
                    }
                    // The icon checks run in the opposite order from the other assets: the ad's
                    // icon is tested first, then whether the layout has an icon view.
                    if (nativeAd.getIcon() == null) {
                        if (nativeAdView.getIconView() != null) {
                            nativeAdView.getIconView().setVisibility(View.GONE);
                        }
                    } else {
                        if (nativeAdView.getIconView() != null) {
                            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                            nativeAdView.getIconView().setVisibility(View.VISIBLE);
                        }
                    }

                    nativeAdView.setNativeAd(nativeAd);

                    // Both dialog buttons get an EditorAdDialogButtonListener for this activity,
                    // told apart by mode 0 for remove-ads and 1 for close.
                    imageEditorActivity.progressDialog.findViewById(R.id.btn_remove_ads).setOnClickListener(new EditorAdDialogButtonListener(imageEditorActivity,0));
                    imageEditorActivity.progressDialog.findViewById(R.id.btn_close_dialog).setOnClickListener(new EditorAdDialogButtonListener(imageEditorActivity,1));

                    imageEditorActivity.progressDialog.show();
                    return;
                }
                // The ad is destroyed when the activity can no longer show it, so nothing keeps
                // it.
                ad.destroy();
                return;
            default:
                ImageEditorActivity imageEditorActivity2 = this.activity;
                if (!imageEditorActivity2.isFinishing() && !imageEditorActivity2.isDestroyed()) {
                    // Only one inline ad is kept: the one shown before is destroyed before the new
                    // one takes its field.
                    NativeAd previousAd = imageEditorActivity2.bannerAd;
                    if (previousAd != null) {
                        previousAd.destroy(); // Destroy previous ad
                    }

                    imageEditorActivity2.bannerAd = ad;
                    // Inflated with the container as parent for layout parameters but not attached
                    // (false). It is added only after removeAllViews further down.
                    NativeAdView adView = (NativeAdView) imageEditorActivity2.getLayoutInflater().inflate(R.layout.ad_native_inline, imageEditorActivity2.adContainer, false);
                    NativeAd nativeAd = imageEditorActivity2.bannerAd;

                    adView.setHeadlineView(adView.findViewById(R.id.inline_ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.inline_ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.inline_ad_cta));
                    adView.setIconView(adView.findViewById(R.id.inline_ad_icon));

                    // Populate the fields
                    if (adView.getHeadlineView() != null) {
                        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    }
                    if (adView.getBodyView() != null) {
                        if (nativeAd.getBody() == null) {
                            adView.getBodyView().setVisibility(View.GONE);
                        } else {
                            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                            adView.getBodyView().setVisibility(View.VISIBLE);
                        }
                    }
                    if (adView.getCallToActionView() != null) {
                        if (nativeAd.getCallToAction() == null) {
                            // In the inline layout a missing call to action is GONE, unlike the
                            // dialog variant, which keeps its space.
                            adView.getCallToActionView().setVisibility(View.GONE);
                        } else {
                            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                            adView.getCallToActionView().setVisibility(View.VISIBLE);
                        }
                    }
                    if (nativeAd.getIcon() == null) {
                        if (adView.getIconView() != null) {
                            adView.getIconView().setVisibility(View.GONE);
                        }
                    } else {
                        if (adView.getIconView() != null) {
                            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                            adView.getIconView().setVisibility(View.VISIBLE);
                        }
                    }

                    adView.setNativeAd(nativeAd);
                    // Clearing the container first keeps at most one ad view in it.
                    imageEditorActivity2.adContainer.removeAllViews();
                    imageEditorActivity2.adContainer.addView(adView);
                    imageEditorActivity2.adContainer.setVisibility(View.VISIBLE);
                    return;
                }
                ad.destroy();
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Only a RESULT_OK result with a non-null intent and data URI loads an image; every other
        // path just deletes the temp file and returns.
        ImageEditorActivity imageEditorActivity = this.activity;
        ActivityResult carrierIntentData = (ActivityResult) obj;
        // On every path, success or not, tempFile is deleted afterwards.
        if (carrierIntentData.resultCode == Activity.RESULT_OK) {
            Intent intent = carrierIntentData.data;
            if (intent != null) {
                Uri data = intent.getData();
                // This boolean extra is read before the data URI is checked, so adLoaded is
                // updated even when no image comes back, and it becomes false when the extra is
                // absent.
                imageEditorActivity.adLoaded = intent.getBooleanExtra("roundApplied", false);
                if (data != null) {
                    try {
                        // The effect name is reset because a new base image replaces the edited
                        // one.
                        imageEditorActivity.currentEffect = "Original";
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(imageEditorActivity.getContentResolver(), data);
                        imageEditorActivity.editedBitmap = bitmap;
                        // Each scaleBitmap call takes the bitmap made by the previous one, with
                        // size arguments maxResolution, 1024, 1024 and 150. This fills
                        // editedBitmap, resizedBitmap, thumbnailBitmap and sourceBitmap in that
                        // order.
                        int i2 = imageEditorActivity.maxResolution;
                        imageEditorActivity.editedBitmap = ImageEditorActivity.scaleBitmap(i2, bitmap);
                        imageEditorActivity.resizedBitmap = ImageEditorActivity.scaleBitmap(1024, imageEditorActivity.editedBitmap);
                        imageEditorActivity.thumbnailBitmap = ImageEditorActivity.scaleBitmap(1024, imageEditorActivity.resizedBitmap);
                        imageEditorActivity.sourceBitmap = ImageEditorActivity.scaleBitmap(150, imageEditorActivity.thumbnailBitmap);
                        // The image view shows thumbnailBitmap, the third bitmap in the chain, and
                        // loadEffects runs only after all four fields are set.
                        imageEditorActivity.imageView.setImageBitmap(imageEditorActivity.thumbnailBitmap);
                        imageEditorActivity.loadEffects();
                        // The bitmap is already decoded into memory, so both the temp file and the
                        // file behind the returned URI are deleted; each delete result is only
                        // logged.
                        Log.d("RESULT", String.valueOf(imageEditorActivity.tempFile.delete()));
                        StringBuilder result = new StringBuilder();
                        result.append(new File(ActivityUtils.getRealPathFromUri(imageEditorActivity, data)).delete());
                        Log.d("File Deleted", result.toString());
                        return;
                    } catch (Exception e2) {
                        // Any exception from decoding, scaling, path lookup or deletion ends up
                        // here and is reported with a short toast.
                        Log.d("ImageEditorActivity", e2.toString());
                        Log.d("RESULT", String.valueOf(imageEditorActivity.tempFile.delete()));
                        Toast.makeText(imageEditorActivity, imageEditorActivity.getString(R.string.strUnableToGetTheImage), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Log.d("RESULT", String.valueOf(imageEditorActivity.tempFile.delete()));
                    return;
                }
            }
            Log.d("RESULT", String.valueOf(imageEditorActivity.tempFile.delete()));
            return;
        }
        Log.d("RESULT", String.valueOf(imageEditorActivity.tempFile.delete()));
    }
}
