/*
 * Gathers the home screen's asynchronous callbacks in one object: billing events, native ad loads,
 * and the results of picker or camera launches. Billing callbacks post a task holding the result
 * to the UI thread. A loaded native ad replaces the previous inline ad in the activity's
 * container, or is destroyed if the activity is going away. Activity results are routed by mode to
 * the editor, square or collage screen, with the chosen image passed as the IMAGE_URI extra.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.MainActivity;
import com.ralvarex.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tasks.UiRunnable;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MainActivityCallbacks implements w2.a_2, w2.j_2, w2.i, NativeAd.OnNativeAdLoadedListener, ActivityResultCallback, w2.k_2 {
    public final MainActivity activity;
    /**
     * Only onActivityResult reads this value, to tell which launch a result belongs to.
     */
    public final int mode;

    public MainActivityCallbacks(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public void onPurchasesLoaded(w2.f billingResult, List list) {
        // PurchaseResultTask gets flag 0 here and 1 in onPurchasesRestored, the reverse of the
        // flags the editor screen gives PurchaseUpdateTask.
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_VALUE;
        mainActivity.runOnUiThread(new PurchaseResultTask(mainActivity, billingResult, list, 0));
    }

    @Override
    public void onFailure(BillingError billingError) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_VALUE;
        mainActivity.runOnUiThread(new UiRunnable(12, mainActivity, billingError));
    }

    @Override
    public void onPurchaseCompleted(w2.f billingResult) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_VALUE;
        mainActivity.runOnUiThread(new UiRunnable(14, mainActivity, billingResult));
    }

    @Override
    public void onPurchasesRestored(w2.f billingResult, List list) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_VALUE;
        mainActivity.runOnUiThread(new PurchaseResultTask(mainActivity, billingResult, list, 1));
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        MainActivity mainActivity = this.activity;
        if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            // Only one inline ad is kept: the previous one is destroyed before the field is
            // overwritten.
            NativeAd previousAd = mainActivity.nativeAd;
            if (previousAd != null) {
                previousAd.destroy();
            }
            mainActivity.nativeAd = nativeAd;

            // Inflated with the container as parent for layout parameters but not attached. It is
            // added after the container has been cleared.
            NativeAdView adView = (NativeAdView) mainActivity.getLayoutInflater().inflate(R.layout.ad_native_inline, mainActivity.adContainer, false);
            NativeAd ad = mainActivity.nativeAd;

            adView.setHeadlineView(adView.findViewById(R.id.inline_ad_headline));
            adView.setBodyView(adView.findViewById(R.id.inline_ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.inline_ad_cta));
            adView.setIconView(adView.findViewById(R.id.inline_ad_icon));

            if (adView.getHeadlineView() != null) {
                ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            }
            if (adView.getBodyView() != null) {
                if (ad.getBody() == null) {
                    adView.getBodyView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getBodyView()).setText(ad.getBody());
                    adView.getBodyView().setVisibility(View.VISIBLE);
                }
            }
            if (adView.getCallToActionView() != null) {
                if (ad.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                }
            }
            if (ad.getIcon() == null) {
                if (adView.getIconView() != null) {
                    adView.getIconView().setVisibility(View.GONE);
                }
            } else {
                if (adView.getIconView() != null) {
                    ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
            }

            adView.setNativeAd(ad);
            // Clearing the container first keeps at most one ad view in it.
            mainActivity.adContainer.removeAllViews();
            mainActivity.adContainer.addView(adView);
            mainActivity.adContainer.setVisibility(View.VISIBLE);
            return;
        }
        // The activity is finishing or destroyed, so the new ad is never shown and is destroyed
        // here.
        nativeAd.destroy();
    }

    @Override
    public void onActivityResult(Object obj) {
        // i2 is used only as the ClipData loop index in the default branch.
        int i = this.mode;
        int i2 = 0;
        MainActivity mainActivity = this.activity;
        ActivityResult carrierIntentData = (ActivityResult) obj;
        // Modes: 4 opens a picked image in the editor, 5 a camera capture, 6 a picked image in the
        // square screen, and any other mode sends a multi-selection to the collage screen. Every result
        // other than Activity.RESULT_OK is ignored.
        switch (i) {
            case 4:
                mainActivity.getClass();
                if (carrierIntentData.resultCode == Activity.RESULT_OK) {
                    Intent intent = carrierIntentData.data;
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            // The interstitial is requested before the editor starts. The URI
                            // travels as a string, so the receiving screen must parse it back.
                            mainActivity.showInterstitialAd();
                            Intent intent2 = new Intent(mainActivity, ImageEditorActivity.class);
                            intent2.putExtra("IMAGE_URI", data.toString());
                            mainActivity.startActivity(intent2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                mainActivity.getClass();
                if (carrierIntentData.resultCode == Activity.RESULT_OK) {
                    // The camera branch ignores the returned intent and reads the activity's
                    // cameraFile instead; a null file shows a toast.
                    File file = mainActivity.cameraFile;
                    if (file != null) {
                        Uri fromFile = Uri.fromFile(file);
                        if (fromFile != null) {
                            mainActivity.showInterstitialAd();
                            Intent intent3 = new Intent(mainActivity, ImageEditorActivity.class);
                            intent3.putExtra("IMAGE_URI", fromFile.toString());
                            // Only the camera branch sets FROM_CAMERA_ACTIVITY.
                            intent3.putExtra("FROM_CAMERA_ACTIVITY", true);
                            mainActivity.startActivity(intent3);
                            return;
                        }
                        return;
                    }
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.strUnableToAccessFilePleaseTryAgain), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 6:
                mainActivity.getClass();
                if (carrierIntentData.resultCode == Activity.RESULT_OK) {
                    Intent intent4 = carrierIntentData.data;
                    if (intent4 != null) {
                        Uri data2 = intent4.getData();
                        if (data2 != null) {
                            // Unlike the two editor branches, this one opens the square screen
                            // without requesting an interstitial.
                            Intent intent5 = new Intent(mainActivity, ImageSquareActivity.class);
                            intent5.putExtra("IMAGE_URI", data2.toString());
                            mainActivity.startActivity(intent5);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                mainActivity.getClass();
                if (carrierIntentData.resultCode == Activity.RESULT_OK) {
                    Intent intent6 = carrierIntentData.data;
                    if (intent6 != null) {
                        // Multi-select pickers return ClipData, while a single pick may only set
                        // getData. For example, choosing three images gives a list of three URI
                        // strings. If neither is set, the collage screen still starts, with an
                        // empty list.
                        ArrayList<String> arrayList = new ArrayList<>();
                        if (intent6.getClipData() != null) {
                            int itemCount = intent6.getClipData().getItemCount();
                            while (i2 < itemCount) {
                                arrayList.add(intent6.getClipData().getItemAt(i2).getUri().toString());
                                i2++;
                            }
                        } else if (intent6.getData() != null) {
                            arrayList.add(intent6.getData().toString());
                        }
                        Intent intent7 = new Intent(mainActivity, CollageActivity.class);
                        // Here IMAGE_URI holds a list of strings, not the single string used by
                        // the other branches.
                        intent7.putStringArrayListExtra("IMAGE_URI", arrayList);
                        mainActivity.startActivity(intent7);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
