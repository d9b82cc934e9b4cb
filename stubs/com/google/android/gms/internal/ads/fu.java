// Stand-in for the mobile ads SDK's NativeAd: never created, since no ad is ever delivered.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public abstract class fu {
    public Image c;

    public abstract void destroy();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public static final class Image {
        public Drawable p;
    }
}
