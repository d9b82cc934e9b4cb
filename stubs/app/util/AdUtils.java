// Stand-in for the AdMob util helper that starts ad landing pages.
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.AdLaunchReporter;

public class AdUtils {
    // Opens the URI in a viewer; 5 is the code for a launch that went through.
    public int launchUri(Context context, Uri uri, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
        return 5;
    }

    public static void startActivityReporting(Context context, Intent intent, AdLaunchReporter reporter, String label) {
        startActivity(context, intent);
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    // No custom-tab browser is configured here, so the intent goes unchanged.
    public static void configureIntent(Context context, Intent intent) {
    }
}
