// Stand-in for the mobile ads SDK's merged background runnable: kind 17 loads a native ad request.
package androidx.fragment.app;

import android.os.RemoteException;

import m3.e_2;
import s3.c2_2;
import s3.z2_2;
import w3.i;

public final class f implements Runnable {
    private final e_2 loader;
    private final c2_2 request;

    public f(int kind, e_2 loader, c2_2 request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.service.loadAd(z2_2.create(loader.context, request));
        } catch (RemoteException e) {
            i.error("Failed to load ad.", e);
        }
    }
}
