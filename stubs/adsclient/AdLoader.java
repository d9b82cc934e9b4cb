// Stand-in for the mobile ads SDK's ad preloader: preloads nothing.
package adsclient;

import android.content.Context;

import adsformat.AdFormat;

public final class AdLoader {
    public AdLoader(Context context, AdFormat format) {
    }
}
