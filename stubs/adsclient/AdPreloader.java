// Stand-in for the mobile ads SDK's ad preloader: preloads nothing.
package adsclient;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;

public final class AdPreloader {
    public AdPreloader(Context context, AdFormat format) {
    }
}
