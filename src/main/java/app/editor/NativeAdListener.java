package app.editor;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ralvarex.photoeditor.R;

/**
 * Native ad listener of the ImageEditor (kinds 0 and 5), Collage (1), Main (2), PhotoEditor (3)
 * and SharePhoto (4) screens: when no ad loads, the ad container stays hidden.
 */
public final class NativeAdListener extends AdListener {
    public final Activity activity;
    public final int kind;

    public NativeAdListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Each of these screens keeps its ad container under the same id.
        View adContainer = activity.findViewById(R.id.adContainerView);
        // findViewById returns null when the current layout has no such view.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
