// Stand-in for the mobile ads SDK's NativeAd.OnNativeAdLoadedListener.
package b4;

import com.google.android.gms.internal.ads.fu;

public interface b_2 {
    void onNativeAdLoaded(fu nativeAd);
}
