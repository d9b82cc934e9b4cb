// Stand-in for the mobile ads SDK's native AdLoader.
package m3;

import android.content.Context;

import adsbase.AdEventListener;
import s3.IAdLoader;

public final class e_2 {
    public final Context context;
    public final IAdLoader service;

    public e_2(Context context, AdEventListener adListener) {
        this.context = context;
        this.service = new IAdLoader(adListener);
    }
}
