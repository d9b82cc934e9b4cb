// Stand-in for the AdMob ad-launcher intent data.
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;

public class OverlayIntentData {
    public Intent intent;
    public boolean customTab;
    public Bundle extras;
    public String url;
    public String mimeType;
    public String packageName;
    public String componentName;
    public String flags;
}
