/*
 * Bundles several small framework factories and callbacks in one class, along with static helpers
 * that launch intents for ad overlays. launchOverlay either uses the intent carried in the overlay
 * data or builds a VIEW intent from its fields, then hands it to launchIntent. launchIntent either
 * opens the data URI through the ad utilities' launchUri or starts the activity, and then reports
 * the outcome to the optional listeners. The instance methods mostly return fresh objects or fixed
 * values, and only the view model factories read variant, which the chosen constructor sets.
 */
package app.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.common.ModuleVersions;
import app.common.VersionSource;
import com.google.android.gms.internal.ads.AdFlagValues;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.di.Provider;
import com.google.android.datatransport.runtime.SafeLoggingExecutor;
import app.image.AppExecutors;
import app.insets.MultiTargetCallback;
import app.insets.ViewCallback;
import com.google.android.gms.ads.internal.util.client.Logger;
import com.google.android.gms.internal.ads.LaunchListener;
import com.google.android.gms.internal.ads.LaunchResultListener;
import com.google.android.gms.internal.ads.OverlayIntentData;
import androidx.loader.app.LoaderManagerImpl;
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback;
import com.google.android.gms.internal.ads.AdSdkHolder;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import app.task.TaskSource;
import android.text.PrecomputedText;
import app.time.Clock;
import app.util.AdUtils;
import app.util.LogTags;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.internal.ads.AdViewContainer;
import com.google.android.gms.internal.ads.AdWebViewHolder;
import com.google.android.gms.internal.ads.AdViewTracker;
import com.google.android.gms.internal.ads.AdViewConfig;
import com.google.android.gms.internal.ads.AdLaunchReporter;
import com.google.android.gms.internal.ads.AdFlags;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LauncherHelper implements ViewModelProvider.Factory, TaskSource, Clock, DiagnosticsCallback, VersionSource, SupportSQLiteOpenHelper.Factory, Provider {
    /**
     * Selects behaviour in create(); the constructors shown set 13 or 22, and create() treats 4 differently
     * from all other values.
     */
    public final int variant;

    /* Root and system processes get no cookie manager. */
    public static CookieManager getCookieManager() {
        AdSdkHolder adSdkHolder = AdSdkHolder.INSTANCE;
        AdUtils adUtils = adSdkHolder.adUtils;
        int myUid = android.os.Process.myUid();
        if (myUid == 0 || myUid == 1000) {
            return null;
        }
        // If CookieManager.getInstance throws, the failure is logged, reported under the
        // ApiLevelUtil.getCookieManager key and turned into null, so every caller must handle a
        // null result.
        try {
            return CookieManager.getInstance();
        } catch (Throwable throwable) {
            int logLevel = LogTags.logLevel;
            Logger.error("Failed to obtain CookieManager.", throwable);
            adSdkHolder.errorReporter.report("ApiLevelUtil.getCookieManager", throwable);
            return null;
        }
    }

    public LauncherHelper(int variant) {
        this.variant = variant;
    }

    /**
     * Returns whether the launch counted as successful. With useCustomTab, only the intent's data
     * URI and the bundle are used, and success means launchUri returned 5. Otherwise the whole
     * intent is started, and success means no ActivityNotFoundException was thrown.
     */
    public static final boolean launchIntent(Context context, Intent intent, LaunchListener launchListener, LaunchResultListener resultListener, boolean useCustomTab, AdLaunchReporter reporter, String label, Bundle bundle) {
        int result;
        if (useCustomTab) {
            Uri data = intent.getData();
            try {
                result = AdSdkHolder.INSTANCE.adUtils.launchUri(context, data, bundle);
                if (launchListener != null) {
                    // Runs only when launchUri returns without throwing, whatever result code it
                    // returned.
                    launchListener.onLaunched();
                }
            } catch (ActivityNotFoundException e) {
                String message = e.getMessage();
                int logLevel = LogTags.logLevel;
                Logger.warn(message);
                // A missing activity becomes result code 6, so resultListener still receives a
                // code; since 6 is not 5 the method then returns false.
                result = 6;
            }
            if (resultListener != null) {
                resultListener.onResultCode(result);
            }
            if (result == 5) {
                return true;
            }
            return false;
        }
        try {
            String uri = intent.toURI();
            // The capacity is the URI length plus the 21 characters of the "Launching an intent: "
            // prefix, so the builder never has to grow.
            StringBuilder builder = new StringBuilder(String.valueOf(uri).length() + 21);
            builder.append("Launching an intent: ");
            builder.append(uri);
            LogTags.debug(builder.toString());
            // When REPORT_ACTIVITY_STARTS is on, the reporting start also receives reporter and
            // label; on the plain start both are unused.
            if (((Boolean) AdFlagValues.instance.flags.get(AdFlags.REPORT_ACTIVITY_STARTS)).booleanValue()) {
                AdSdkHolder adSdkHolder = AdSdkHolder.INSTANCE;
                AdUtils adUtils = adSdkHolder.adUtils;
                AdUtils.startActivityReporting(context, intent, reporter, label);
            } else {
                AdSdkHolder adSdkHolder = AdSdkHolder.INSTANCE;
                AdUtils adUtils = adSdkHolder.adUtils;
                AdUtils.startActivity(context, intent);
            }
            if (launchListener != null) {
                launchListener.onLaunched();
            }
            if (resultListener != null) {
                // This branch reports a boolean through onLaunchAttempted instead of a result code
                // through onResultCode.
                resultListener.onLaunchAttempted(true);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            String message = e.getMessage();
            int logLevel = LogTags.logLevel;
            Logger.warn(message);
            if (resultListener != null) {
                resultListener.onLaunchAttempted(false);
            }
            return false;
        }
    }

    /**
     * Returns false without launching when intentData is null, when it has neither an intent nor a
     * URL, or when its component name has no slash; in every other case the result comes from
     * launchIntent.
     */
    public static final boolean launchOverlay(Context context, OverlayIntentData intentData, LaunchListener launchListener, LaunchResultListener resultListener, AdLaunchReporter reporter, String label) {
        if (intentData == null) {
            int logLevel = LogTags.logLevel;
            Logger.warn("No intent data for launcher overlay.");
            return false;
        }
        // Loads the flags for this context before the flag checks below and the one inside
        // launchIntent.
        AdFlags.load(context);
        Intent intent = intentData.intent;
        // A ready-made intent takes precedence: url, mimeType, package, component and flags are
        // then ignored, though customTab and extras still apply.
        if (intent != null) {
            return launchIntent(context, intent, launchListener, resultListener, intentData.customTab, reporter, label, intentData.extras);
        }
        Intent viewIntent = new Intent();
        String url = intentData.url;
        if (TextUtils.isEmpty(url)) {
            int logLevel = LogTags.logLevel;
            Logger.warn("Open GMSG did not contain a URL.");
            return false;
        }
        String mimeType = intentData.mimeType;
        if (!TextUtils.isEmpty(mimeType)) {
            viewIntent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            viewIntent.setData(Uri.parse(url));
        }
        viewIntent.setAction("android.intent.action.VIEW");
        String packageName = intentData.packageName;
        if (!TextUtils.isEmpty(packageName)) {
            viewIntent.setPackage(packageName);
        }
        String componentName = intentData.componentName;
        if (!TextUtils.isEmpty(componentName)) {
            // A limit of 2 splits only at the first slash: "com.a/com.a.Main" gives package
            // "com.a" and class "com.a.Main", while "com.a" yields one part and aborts the launch.
            String[] parts = componentName.split("/", 2);
            if (parts.length < 2) {
                int logLevel = LogTags.logLevel;
                Logger.warn("Could not parse component name from open GMSG: ".concat(componentName));
                return false;
            }
            viewIntent.setClassName(parts[0], parts[1]);
        }
        String flags = intentData.flags;
        if (!TextUtils.isEmpty(flags)) {
            // An unparseable string such as "abc" is logged and leaves flagBits at 0, so addFlags
            // adds nothing and the launch still goes ahead.
            int flagBits = 0;
            try {
                flagBits = Integer.parseInt(flags);
            } catch (NumberFormatException e) {
                int logLevel = LogTags.logLevel;
                Logger.warn("Could not parse intent flags.");
            }
            viewIntent.addFlags(flagBits);
        }
        AdFlagValues adConfigHolder = AdFlagValues.instance;
        // OPEN_IN_NEW_TASK is checked first, and when it is set CONFIGURE_VIEW_INTENT is ignored.
        if (((Boolean) adConfigHolder.flags.get(AdFlags.OPEN_IN_NEW_TASK)).booleanValue()) {
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The opt-out extra is added only together with the new-task flag.
            viewIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else if (((Boolean) adConfigHolder.flags.get(AdFlags.CONFIGURE_VIEW_INTENT)).booleanValue()) {
            AdSdkHolder adSdkHolder = AdSdkHolder.INSTANCE;
            AdUtils adUtils = adSdkHolder.adUtils;
            AdUtils.configureIntent(context, viewIntent);
        }
        // The built intent takes the same launchIntent path as a ready-made one, including the
        // custom tab branch, which uses only its data URI.
        return launchIntent(context, viewIntent, launchListener, resultListener, intentData.customTab, reporter, label, intentData.extras);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // configuration.callback must be an AppExecutors instance, or the cast throws
        // ClassCastException before any helper is created.
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, (AppExecutors) configuration.callback, configuration.useNoBackupDirectory);
    }

    @Override
    public int getRemoteVersion(Context context, boolean flag) {
        return ModuleVersions.getRemoteVersion(context, flag);
    }

    @Override
    public ViewModel create(Class cls) {
        // The requested class is ignored and the variant alone picks the type, so callers get the
        // same kind of view model whatever class they ask for.
        switch (this.variant) {
            case 4:
                return new FragmentManagerViewModel(true);
            default:
                return new LoaderManagerImpl.LoaderViewModel();
        }
    }

    @Override
    public long now() {
        // Wall-clock time in milliseconds, so successive values can jump backwards or forwards if
        // the device clock is changed.
        return System.currentTimeMillis();
    }

    public boolean isSpanned(CharSequence charSequence) {
        // True only for PrecomputedText; other spanned text returns false.
        return charSequence instanceof PrecomputedText;
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResultReceived(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Codes 6 to 8 are failures, logged at error level with data cast to Throwable, so data
        // must be a Throwable or null for them. Every other code goes to debug level; unknown ones
        // such as 9 log an empty message.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
    }

    @Override
    public Object get() {
        // Each call creates a new single-thread executor, and nothing in this class shuts it down,
        // so the caller owns its lifetime.
        return new SafeLoggingExecutor(0, Executors.newSingleThreadExecutor());
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // Both branches delegate to create(Class), so extras are ignored and the variant is
        // applied there.
        switch (this.variant) {
            case 4:
                return create(cls);
            default:
                return create(cls);
        }
    }

    public AdWebViewHolder createAdView(AdViewContainer view, AdViewConfig config, boolean enabled, AdViewTracker tracker) {
        // Each call returns a new holder built from the arguments as given.
        return new AdWebViewHolder(view, config, enabled, tracker);
    }

    @Override
    public int getLocalVersion(Context context) {
        return ModuleVersions.getLocalVersion(context);
    }

    public int getNetworkTypeCode(Context context, TelephonyManager telephonyManager) {
        // Returns a fixed value; neither argument is read.
        return 3;
    }

    public void onPrepare(Context context) {
    }

    public boolean isSupported(Context context) {
        // Returns false regardless of the context.
        return false;
    }

    public Intent createNotificationSettingsIntent(Activity activity) {
        // The extras carry this activity's package name and uid, so the settings screen that opens
        // refers to this app.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    public void onPrepareSettings(Activity activity) {
    }

    public int getRingerMode(AudioManager audioManager) {
        // Returns a fixed value; the audio manager is not read.
        return 0;
    }

    public int getNetworkType2(Context context) {
        // Looks up the telephony service by its "phone" name; any exception from the lookup or
        // from getNetworkType is not caught here.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    /* Reads the pricing phase fields; the values are not kept. */
    public LauncherHelper(JSONObject object) {
        // optString, optLong and optInt return defaults for missing keys, so an object lacking any
        // of these fields still constructs without throwing.
        variant = 22;
        object.optString("billingPeriod");
        object.optString("priceCurrencyCode");
        object.optString("formattedPrice");
        object.optLong("priceAmountMicros");
        object.optInt("recurrenceMode");
        object.optInt("billingCycleCount");
    }

    public LauncherHelper(View view) {
        variant = 13;
        // On API 30 and above a MultiTargetCallback is built and its target is set to the view;
        // below that, a ViewCallback is built instead. Neither object is kept by this instance.
        if (Build.VERSION.SDK_INT >= 30) {
            new MultiTargetCallback(0, view).target = view;
        } else {
            new ViewCallback(0, view);
        }
    }
}
