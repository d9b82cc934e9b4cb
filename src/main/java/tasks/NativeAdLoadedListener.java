/*
 * Takes a loaded native ad for the collage or share screen and stores it on that activity,
 * releasing the one it held before. It then hands the ad to bind, which inflates the inline ad
 * layout and registers its headline, body, call-to-action and icon views. bind fills each asset,
 * hides the ones the ad lacks, and swaps the result into the container. EditorCallback reuses bind
 * for the editor screen.
 */
package tasks;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.R;
import com.ralvarex.photoeditor.SharePhotoActivity;

// Shows a loaded inline native ad: kind 9 on the collage screen, 10 on the share screen.
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Activity activity;

    public NativeAdLoadedListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // An ad that arrives after the screen closed is released instead of shown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        FrameLayout container;
        // Any kind other than 9 is cast to SharePhotoActivity.
        if (kind == 9) {
            CollageActivity collage = (CollageActivity) activity;
            if (collage.nativeAd != null) {
                // The held ad is released before replacement, so each screen keeps only its newest
                // ad.
                collage.nativeAd.destroy();
            }
            collage.nativeAd = ad;
            container = collage.adContainer;
        } else {
            SharePhotoActivity share = (SharePhotoActivity) activity;
            if (share.nativeAd != null) {
                share.nativeAd.destroy();
            }
            share.nativeAd = ad;
            container = share.adContainer;
        }
        bind(activity, container, ad);
    }

    // Fills the inline ad layout with the ad and shows it in the container.
    public static void bind(Activity activity, FrameLayout container, NativeAd ad) {
        // Inflated without attaching, so the view is only added after it is fully filled.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_inline, container, false);
        adView.setHeadlineView(adView.findViewById(R.id.inline_ad_headline));
        adView.setBodyView(adView.findViewById(R.id.inline_ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.inline_ad_cta));
        adView.setIconView(adView.findViewById(R.id.inline_ad_icon));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        show(adView.getBodyView(), ad.getBody());
        show(adView.getCallToActionView(), ad.getCallToAction());
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes after the asset views are registered, so the ad is tied to those
        // views.
        adView.setNativeAd(ad);
        // Clearing first keeps a single ad view in the container across reloads.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    private static void show(View view, String text) {
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
