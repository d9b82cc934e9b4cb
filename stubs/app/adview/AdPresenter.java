// Stand-in for a mobile ads SDK internal presenter that holds the ad web view.
package app.adview;

import com.google.android.gms.internal.ads.v00;

public class AdPresenter {
    public v00 adView;
}
