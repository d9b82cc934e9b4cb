// Stand-in for the mobile ads SDK's native AdLoader.Builder.
package m3;

import android.content.Context;

import adsbase.AdEventListener;
import b4.b_2;

public final class d_2 {
    private final Context context;
    private AdEventListener adListener;

    public d_2(Context context, String adUnitId) {
        this.context = context;
    }

    // No ad is ever delivered, so the loaded-ad listener is not kept.
    public void forNativeAd(b_2 listener) {
    }

    public void withAdListener(AdEventListener listener) {
        this.adListener = listener;
    }

    public e_2 build() {
        return new e_2(context, adListener);
    }
}
