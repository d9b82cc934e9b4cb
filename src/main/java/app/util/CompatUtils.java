package app.util;

import s3.r_2;
import adclient.AdRequestBundle;
import adclient.AdResponseInfo;

import adsignal.AdSignalTask;

import android.content.Context;
import android.graphics.Point;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EdgeEffect;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import animation.KeyframeSet;

import behavior.CoordinatorBehavior;

import bundlecompat.BundleApi34;

import com.google.android.gms.internal.ads.ar0;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.ze0;
import com.google.android.gms.internal.ads.zl;
import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.internal.play_billing.f2_2;
import com.google.android.gms.internal.play_billing.h1_2;
import com.google.android.gms.internal.play_billing.z3_2;

import coroutine.CoroutineFailure;
import coroutine.CoroutineSuspendState;

import curve.PointKeyframe;

import debug.CoroutineDebugger;

import display.RoundedCornerInfo;

import edgeeffect.EdgeEffectApi31;

import function.SuspendFunction;

import futures.FutureListener;
import futures.FutureTarget;
import futures.ScrollListener;

import intrinsics.CoroutineMarker;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import keyframe.DefaultKeyframe;
import keyframe.DurationKeyframe;
import keyframe.ScaleKeyframe;
import keyframe.ShadowKeyframe;

import parcel.ParcelableClassHolder;

import platform.InstantAppCheck;

import scope.CoroutineContext;

import app.imaging.StringUtils;

import suspend.SuspendMarker;

import timing.ContextTimingCurve;

import tooltip.TooltipApi;
import tooltip.TooltipHelper;

import viewalpha.ViewAlphaCompat;

import window.WindowInsetsHelper;

public abstract class CompatUtils {
    public static Class themedCacheClass;
    public static Field unthemedEntriesField;
    public static boolean themedCacheClassLoaded = false;
    public static boolean unthemedEntriesFetched = false;

    public static boolean viewFlagsFetched;
    public static Field viewFlagsField;

    public static Field extraField;

    public static boolean extraFieldFetched = false;
    public static Context appContext;
    public static Boolean cachedInstantApp;

    public static Field spareField;
    public static boolean spareFieldFetched;

    public static InvocationHandler getWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader webViewClassLoader;
        // Before API 28 there is no public getter for the WebView class loader, so it is taken
        // from the factory returned by the hidden getFactory method. On those versions, reflection
        // failures are rethrown as unchecked exceptions.
        if (Build.VERSION.SDK_INT >= 28) {
            webViewClassLoader = WebView.getWebViewClassLoader();
        } else {
            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory");
                getFactory.setAccessible(true);
                webViewClassLoader = ((Object) getFactory.invoke(null)).getClass().getClassLoader();
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // The class is loaded without initialising it, through the WebView provider's own loader,
        // because the app's loader cannot see it.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }

    public float getViewAlpha(View view) {
        if (canUseAlphaApi) {
            try {
                return ViewAlphaCompat.getAlpha(view);
            } catch (NoSuchMethodError e) {
                canUseAlphaApi = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float alpha) {
        if (canUseAlphaApi) {
            try {
                ViewAlphaCompat.setAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError e) {
                canUseAlphaApi = false;
            }
        }
        view.setAlpha(alpha);
    }

    public void setViewFlagsMasked(View view, int flags) {
        // The reflective lookup is attempted only once. The fetched flag is set even when the
        // lookup fails, so a missing field is not looked up again and the method then does
        // nothing.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int viewFlags = viewFlagsField.getInt(view);
                // The mask -13 (~0b1100) clears bits 2 and 3 of mView Flags before the new flags
                // are ORed in. Any bits in flags outside those two are ORed in as well and never
                // cleared.
                viewFlagsField.setInt(view, (viewFlags & (-13)) | flags);
            } catch (IllegalAccessException e) {
            }
        }
    }

    public void onReset() {
    }

    public boolean isEnabled() {
        return false;
    }

    public static boolean canUseAlphaApi = true;

    public static boolean isInstantApp2(Context context) {
        // The result is cached per application context, compared by identity. A different
        // application context clears the cache and checks again. The lock keeps the cached context
        // and the cached result consistent with each other.
        synchronized (CompatUtils.class) {
            Context applicationContext = context.getApplicationContext();
            if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
                return cachedInstantApp.booleanValue();
            }
            cachedInstantApp = null;
            if (InstantAppCheck.supportsInstantAppCheck()) {
                cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    // When the platform check is not available, the app is treated as an instant
                    // app only if this runtime class can be loaded.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = Boolean.FALSE;
                }
            }
            appContext = applicationContext;
            return cachedInstantApp.booleanValue();
        }
    }

    public static void flushThemedResourceCache(Object obj) {
        LongSparseArray longSparseArray = null;
        // The class and field lookups are each tried once, and a failure is remembered through the
        // flags. After a failure, later calls skip straight to doing nothing.
        if (!themedCacheClassLoaded) {
            try {
                themedCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedCacheClassLoaded = true;
        }
        Class cls = themedCacheClass;
        if (cls != null) {
            if (!unthemedEntriesFetched) {
                try {
                    unthemedEntriesField = cls.getDeclaredField("mUnthemedEntries");
                    unthemedEntriesField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
                }
                unthemedEntriesFetched = true;
            }
            Field field = unthemedEntriesField;
            if (field != null) {
                try {
                    // obj must be a ThemedResourceCache instance. A failed read leaves
                    // longSparseArray null, so nothing is cleared.
                    longSparseArray = (LongSparseArray) field.get(obj);
                } catch (IllegalAccessException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
                }
                if (longSparseArray != null) {
                    longSparseArray.clear();
                }
            }
        }
    }

    public static String prefixLogTag(String str) {
        // Before API 26, Log.isLoggable throws when a tag is longer than 23 characters. The prefix
        // "TRuntime." is 9 characters, so any name longer than 14 characters is cut off. For
        // example, "ABCDEFGHIJKLMNOP" becomes "TRuntime.ABCDEFGHIJKLMN".
        if (Build.VERSION.SDK_INT >= 26) {
            return "TRuntime.".concat(str);
        }
        String str2 = "TRuntime.".concat(str);
        return str2.length() > 23 ? str2.substring(0, 23) : str2;
    }

    public static void logError(String str, String str2, Exception exc) {
        String prefixLogTag = prefixLogTag(str);
        if (Log.isLoggable(prefixLogTag, 6)) {
            Log.e(prefixLogTag, str2, exc);
        }
    }

    public static void logDebug(String str, String str2, Object obj) {
        String prefixLogTag = prefixLogTag(str);
        if (Log.isLoggable(prefixLogTag, 3)) {
            Log.d(prefixLogTag, String.format(str2, obj));
        }
    }

    /**
     * Returns null, not "unspecified", when extras exist but have no query_info_type key.
     */
    public static String getQueryInfoType(AdRequestBundle adRequestBundle) {
        if (adRequestBundle != null) {
            BaseBundle baseBundle = adRequestBundle.extras;
            if (baseBundle != null) {
                return baseBundle.getString("query_info_type");
            }
        }
        return "unspecified";
    }

    /**
     * Turns requester_type_0 to requester_type_8 into their digit. An empty value gives
     * "unspecified", and any other value is returned unchanged.
     */
    public static String normalizeRequesterType(String str) {
        String str2;
        if (TextUtils.isEmpty(str)) {
            return "unspecified";
        }
        switch (str) {
            case "requester_type_0":
                str2 = "0";
                break;
            case "requester_type_1":
                str2 = "1";
                break;
            case "requester_type_2":
                str2 = "2";
                break;
            case "requester_type_3":
                str2 = "3";
                break;
            case "requester_type_4":
                str2 = "4";
                break;
            case "requester_type_5":
                str2 = "5";
                break;
            case "requester_type_6":
                str2 = "6";
                break;
            case "requester_type_7":
                str2 = "7";
                break;
            case "requester_type_8":
                str2 = "8";
                break;
            default:
                str2 = str;
                break;
        }
        return str2;
    }

    /**
     * Looks for query_info_type in the nested adapter bundle first, then falls back to the outer
     * bundle. requester_type_N maps to N+2, except type 0, which maps to 1. A missing, empty or
     * unknown value gives 2.
     */
    public static int getRequesterTypeCode(Bundle bundle) {
        Bundle bundle2 = bundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter");
        if (bundle2 == null) {
            bundle2 = bundle;
        }
        String string = bundle2.getString("query_info_type");
        if (TextUtils.isEmpty(string)) {
            return 2;
        }
        switch (string) {
            case "requester_type_0":
                return 1;
            case "requester_type_1":
                return 3;
            case "requester_type_2":
                return 4;
            case "requester_type_3":
                return 5;
            case "requester_type_4":
                return 6;
            case "requester_type_5":
                return 7;
            case "requester_type_6":
                return 8;
            case "requester_type_7":
                return 9;
            case "requester_type_8":
                return 10;
            default:
                return 2;
        }
    }

    /**
     * The order of checks matters: the s flag wins first. Otherwise: 1 when there is neither
     * response info nor a query string, 5 when there are both, 3 for response info only, and 4 for
     * a query string only.
     */
    public static int classifyAdRequest(ar0 adRequestState) {
        if (adRequestState.s) {
            return 2;
        }
        AdRequestBundle adRequestBundle = adRequestState.d;
        AdResponseInfo adResponseInfo = adRequestBundle.responseInfo;
        String str = adRequestBundle.queryString;
        if (adResponseInfo == null && str == null) {
            return 1;
        }
        if (adResponseInfo != null && str != null) {
            return 5;
        }
        if (adResponseInfo != null) {
            return 3;
        }
        return 4;
    }

    public static void logSignalAsync(ze0 adSignalSource, String str, Pair... pairArr) {
        // Nothing is logged unless the configured flag is true. When it is, the task runs on the
        // executor rather than on the calling thread.
        if (((Boolean) r_2.instance.flags.get(zl.Q7)).booleanValue()) {
            iy.a.execute(new AdSignalTask(adSignalSource, str, pairArr, 2));
        }
    }

    public static RoundedCornerInfo getRoundedCornerInfo(Display display, int position) {
        // Returns null below API 31 and when the display reports no corner at the requested
        // position. Any position outside 0 to 3 throws instead of being mapped.
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        RoundedCorner roundedCorner = display.getRoundedCorner(position);
        if (roundedCorner == null) {
            return null;
        }
        int position2 = roundedCorner.getPosition();
        int cornerPosition = 0;
        if (position2 != 0) {
            cornerPosition = 1;
            if (position2 != 1) {
                cornerPosition = 2;
                if (position2 != 2) {
                    if (position2 != 3) {
                        throw new IllegalArgumentException("Invalid position: " + position2);
                    }
                    cornerPosition = 3;
                }
            }
        }
        int radius = roundedCorner.getRadius();
        Point center = roundedCorner.getCenter();
        return new RoundedCornerInfo(cornerPosition, radius, center);
    }

    public static Object getParcelableCompat(String str, Bundle bundle) {
        // Below API 34, the value is returned only if it is a ParcelableClassHolder. Any other
        // type gives null rather than a ClassCastException.
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34.getParcelable(str, bundle);
        }
        Parcelable parcelable = bundle.getParcelable(str);
        if (parcelable instanceof ParcelableClassHolder) {
            return parcelable;
        }
        return null;
    }

    public static float onPullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        // Before API 31, the whole delta is reported as consumed, because the pull distance cannot
        // be measured there.
        if (Build.VERSION.SDK_INT < 31) {
            edgeEffect.onPull(deltaDistance, displacement);
            return deltaDistance;
        }
        return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
    }

    public static float getEdgeVelocity(EdgeEffect edgeEffect) {
        // Always 0 before API 31.
        if (Build.VERSION.SDK_INT < 31) {
            return 0.0f;
        }
        return EdgeEffectApi31.getDistance(edgeEffect);
    }

    public static void setLightStatusBars(Window window, boolean enabled) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The API 35 path is checked before the API 30 path. Below API 30, bits 0x700 of the decor
        // view's system UI visibility are cleared when enabled is true and set when it is false,
        // and all other bits are left as they were.
        if (sdkInt >= 35) {
            WindowInsetsHelper.setLightStatusBarsApi35(window, enabled);
            return;
        }
        if (sdkInt >= 30) {
            WindowInsetsHelper.setLightStatusBarsApi30(window, enabled);
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(enabled ? systemUiVisibility & (-1793) : systemUiVisibility | 1792);
    }

    public static void setTooltipText(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipApi.setTooltipText(view, charSequence);
            return;
        }
        // Before API 26, any pending tooltip for this view is cancelled first, so an old request
        // cannot show after the text has changed.
        TooltipHelper tooltipHelper = TooltipHelper.pendingTooltip;
        if (tooltipHelper != null && tooltipHelper.anchor == view) {
            TooltipHelper.setPendingTooltip(null);
        }
        // Empty or null text hides this view's active tooltip and removes the long-click and hover
        // listeners. This also turns off long-click on the view, even if it was enabled for
        // another reason.
        if (TextUtils.isEmpty(charSequence)) {
            TooltipHelper tooltipHelper2 = TooltipHelper.activeTooltip;
            if (tooltipHelper2 != null && tooltipHelper2.anchor == view) {
                tooltipHelper2.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The helper is created only for its side effects on the view. The reference is not kept.
        new TooltipHelper(view, charSequence);
    }

    // Quotes a byte sequence as a C-style escaped string.
    public static String escapeBytes(h1_2 bytes) {
        // The builder is sized to the input length. Escapes can make the output up to four times
        // longer, in which case the builder grows as needed.
        StringBuilder builder = new StringBuilder(bytes.e());
        for (int index = 0; index < bytes.e(); index++) {
            byte b = bytes.b(index);
            switch (b) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    // Java bytes are signed, so every value from 128 to 255 arrives negative,
                    // fails this check and is escaped in octal.
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                        break;
                    }
                    // Non-printable bytes become three-digit octal escapes.
                    builder.append('\\');
                    // Produces a three-digit octal escape from the unsigned byte value. For
                    // example, byte -1 (0xFF) gives \377 and byte 1 gives \001. The first digit
                    // takes only the top two bits (& 3), so it is never above 3.
                    builder.append((char) ((b >>> 6 & 3) + 48));
                    builder.append((char) ((b >>> 3 & 7) + 48));
                    builder.append((char) ((b & 7) + 48));
                    break;
            }
        }
        return builder.toString();
    }

    public static KeyframeSet createBounceCurves(Context context) {
        // Every set is created with 13, and the keyframes are added in order. Each point table
        // starts at (0, 0) and ends at (255, 255).
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new DurationKeyframe(30));
        keyframeSet.addKeyframe(new ScaleKeyframe(1, 0.8f));
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.3f));
        keyframeSet.addKeyframe(new ContextTimingCurve(context, 100));
        keyframeSet.addKeyframe(new DefaultKeyframe());
        return keyframeSet;
    }

    public static KeyframeSet createTapCurves() {
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ScaleKeyframe(1, -100.0f));
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.3f));
        keyframeSet.addKeyframe(new DurationKeyframe(20));
        return keyframeSet;
    }

    public static KeyframeSet createMinimalCurves() {
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.5f));
        keyframeSet.addKeyframe(new DurationKeyframe(10));
        return keyframeSet;
    }

    public static KeyframeSet createShortCurves() {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(11.0f, 40.0f), new PointKeyframe(36.0f, 99.0f), new PointKeyframe(86.0f, 151.0f), new PointKeyframe(167.0f, 209.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.2f));
        keyframeSet.addKeyframe(new ShadowKeyframe(null, null, null, pointKeyframeArr));
        return keyframeSet;
    }

    public static KeyframeSet createPulseCurves(Context context) {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(39.0f, 70.0f), new PointKeyframe(150.0f, 200.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr2 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(45.0f, 64.0f), new PointKeyframe(170.0f, 190.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.9f));
        keyframeSet.addKeyframe(new DurationKeyframe(60));
        keyframeSet.addKeyframe(new ContextTimingCurve(context, 200));
        keyframeSet.addKeyframe(new ShadowKeyframe(null, pointKeyframeArr2, null, pointKeyframeArr));
        return keyframeSet;
    }

    public static KeyframeSet createSoftCurves(Context context) {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(39.0f, 70.0f), new PointKeyframe(150.0f, 200.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr2 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(45.0f, 64.0f), new PointKeyframe(170.0f, 190.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.5f));
        keyframeSet.addKeyframe(new DurationKeyframe(5));
        keyframeSet.addKeyframe(new ContextTimingCurve(context, 150));
        keyframeSet.addKeyframe(new ShadowKeyframe(null, pointKeyframeArr2, null, pointKeyframeArr));
        return keyframeSet;
    }

    public static KeyframeSet createFastCurves() {
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ScaleKeyframe(1, -1.0f));
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.7f));
        keyframeSet.addKeyframe(new DurationKeyframe(70));
        return keyframeSet;
    }

    public static KeyframeSet createSlideCurves() {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(165.0f, 114.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ShadowKeyframe(null, null, null, pointKeyframeArr));
        return keyframeSet;
    }

    public static KeyframeSet createLongCurves() {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(174.0f, 109.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr2 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(70.0f, 114.0f), new PointKeyframe(157.0f, 145.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr3 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(109.0f, 138.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr4 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(113.0f, 152.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.5f));
        keyframeSet.addKeyframe(new ShadowKeyframe(pointKeyframeArr, pointKeyframeArr2, pointKeyframeArr3, pointKeyframeArr4));
        return keyframeSet;
    }

    public static KeyframeSet createRampCurves() {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(34.0f, 6.0f), new PointKeyframe(69.0f, 23.0f), new PointKeyframe(100.0f, 58.0f), new PointKeyframe(150.0f, 154.0f), new PointKeyframe(176.0f, 196.0f), new PointKeyframe(207.0f, 233.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ShadowKeyframe(pointKeyframeArr, null, null, null));
        return keyframeSet;
    }

    public static KeyframeSet createEaseCurves() {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(86.0f, 34.0f), new PointKeyframe(117.0f, 41.0f), new PointKeyframe(146.0f, 80.0f), new PointKeyframe(170.0f, 151.0f), new PointKeyframe(200.0f, 214.0f), new PointKeyframe(225.0f, 242.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ShadowKeyframe(null, pointKeyframeArr, null, null));
        keyframeSet.addKeyframe(new DurationKeyframe(30));
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.0f));
        return keyframeSet;
    }

    public static KeyframeSet createSharpCurves() {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(56.0f, 68.0f), new PointKeyframe(196.0f, 206.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr2 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(46.0f, 77.0f), new PointKeyframe(160.0f, 200.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr3 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(33.0f, 86.0f), new PointKeyframe(126.0f, 220.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.5f));
        // This duration is negative, unlike every other set.
        keyframeSet.addKeyframe(new DurationKeyframe(-10));
        keyframeSet.addKeyframe(new ShadowKeyframe(null, pointKeyframeArr, pointKeyframeArr2, pointKeyframeArr3));
        return keyframeSet;
    }

    public static KeyframeSet createWideCurves() {
        KeyframeSet keyframeSet = new KeyframeSet(13);
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(124.0f, 138.0f), new PointKeyframe(255.0f, 255.0f)};
        keyframeSet.addKeyframe(new ScaleKeyframe(1, -100.0f));
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.3f));
        keyframeSet.addKeyframe(new DurationKeyframe(20));
        keyframeSet.addKeyframe(new ShadowKeyframe(null, pointKeyframeArr, null, null));
        return keyframeSet;
    }

    public static KeyframeSet createExpandCurves() {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(80.0f, 43.0f), new PointKeyframe(149.0f, 102.0f), new PointKeyframe(201.0f, 173.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr2 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(125.0f, 147.0f), new PointKeyframe(177.0f, 199.0f), new PointKeyframe(213.0f, 228.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr3 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(57.0f, 76.0f), new PointKeyframe(103.0f, 130.0f), new PointKeyframe(167.0f, 192.0f), new PointKeyframe(211.0f, 229.0f), new PointKeyframe(255.0f, 255.0f)};
        PointKeyframe[] pointKeyframeArr4 = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(38.0f, 62.0f), new PointKeyframe(75.0f, 112.0f), new PointKeyframe(116.0f, 158.0f), new PointKeyframe(171.0f, 204.0f), new PointKeyframe(212.0f, 233.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ShadowKeyframe(pointKeyframeArr, pointKeyframeArr2, pointKeyframeArr3, pointKeyframeArr4));
        return keyframeSet;
    }

    /**
     * Allows index == size, which is a position check and not an element check. A negative size is
     * reported only when the index is not negative.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatRangeMessage("index", index, size));
        }
    }

    public static String formatRangeMessage(String str, int index, int size) {
        if (index < 0) {
            return StringUtils.lenientFormat("%s (%s) must not be negative", str, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        }
        return StringUtils.lenientFormat("%s (%s) must not be greater than size (%s)", str, index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        String formatRangeMessage;
        // Start is reported ahead of end. The message saying end is before start is used only when
        // both values are within 0 to size.
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        if (start < 0 || start > size) {
            formatRangeMessage = formatRangeMessage("start index", start, size);
        } else if (end < 0 || end > size) {
            formatRangeMessage = formatRangeMessage("end index", end, size);
        } else {
            formatRangeMessage = StringUtils.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
        }
        throw new IndexOutOfBoundsException(formatRangeMessage);
    }

    public static void checkIndexInRange(int index, int size) {
        // Upper bound is exclusive here, so index == size throws. For example, index 3 with size 3
        // fails.
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
            }
            message = StringUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = StringUtils.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkIndexBounds(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = StringUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = StringUtils.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkIndexRange(int start, int end, int size) {
        // Same precedence as checkPositionIndexes: start errors first, then end, then the message
        // about the order of start and end.
        if (start < 0 || end < start || end > size) {
            String message = start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? StringUtils.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : describeRangeError("end index", end, size) : describeRangeError("start index", start, size);
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static String describeRangeError(String str, int index, int size) {
        if (index < 0) {
            return StringUtils.lenientFormat("%s (%s) must not be negative", str, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return StringUtils.lenientFormat("%s (%s) must not be greater than size (%s)", str, index, size);
    }

    public static void checkSubRange(int fromIndex, int toIndex, int size) {
        // Bounds errors throw IndexOutOfBoundsException. A reversed range that is otherwise in
        // bounds throws IllegalArgumentException instead.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException(androidx.fragment.app.a_2.p(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * Exceptions from close are swallowed, so a failed close cannot be detected by the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static void writeByteArrayField(Parcel parcel, int id, byte[] bArr) {
        // A null value writes nothing, not even a header, so the field is simply absent when the
        // parcel is read. The other write*Field methods follow the same rule.
        if (bArr == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeByteArray(bArr);
        finishHeader(parcel, beginHeader);
    }

    public static void writeBinderField(Parcel parcel, int id, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeStrongBinder(iBinder);
        finishHeader(parcel, beginHeader);
    }

    public static void writeStringField(Parcel parcel, int id, String str) {
        if (str == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeString(str);
        finishHeader(parcel, beginHeader);
    }

    public static void writeStringListField(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeStringList(list);
        finishHeader(parcel, beginHeader);
    }

    public static void writeStringArrayField(Parcel parcel, int id, String[] strArr) {
        if (strArr == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeStringArray(strArr);
        finishHeader(parcel, beginHeader);
    }

    public static void writeParcelableArrayField(Parcel parcel, int id, Parcelable[] parcelableArr, int flags) {
        if (parcelableArr == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        int length = parcelableArr.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelableArr[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // Each non-null element is written as an int followed by its data. The int is
                // first written as 1, then overwritten with the byte length of the element,
                // measured from after that int to the end of the element. A null element writes
                // just 0.
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int dataPosition3 = parcel.dataPosition();
                // The position has to be moved back to overwrite the marker and then restored to
                // the end of the element. If the restore were missed, the next element would
                // overwrite this one.
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishHeader(parcel, beginHeader);
    }

    public static void writeParcelableListField(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // Same layout as the array writer, but every element is written with flags 0
                // instead of the flags the caller passed in.
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishHeader(parcel, beginHeader);
    }

    public static void writeBundleField(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishHeader(parcel, beginHeader);
    }

    public static void writeHeaderWithSize(Parcel parcel, int id, int size) {
        // Packs the size into the upper 16 bits and the id into the lower 16 bits. The size must
        // be below 65536 and the id below 65536, or the halves collide. For example, id 3 with
        // size 8 gives 0x00080003.
        parcel.writeInt(id | (size << 16));
    }

    public static void writeParcelableField(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, beginHeader);
    }

    // Writes a field header with a placeholder size and returns the position after it.
    public static int beginHeader(Parcel parcel, int id) {
        // The high 16 bits are all set (0xFFFF), which marks the header as having its size in the
        // following int rather than packed into the header. The id must fit in the low 16 bits, or
        // it would overlap the marker.
        parcel.writeInt(-65536 | id);
        parcel.writeInt(0);
        // The returned position is just after the size placeholder. finishHeader relies on this,
        // because it steps back 4 bytes from it to reach the placeholder.
        return parcel.dataPosition();
    }

    // Back-fills the size written by beginHeader.
    public static void finishHeader(Parcel parcel, int start) {
        // The size counts only the payload written since beginHeader. For example, start 8 and an
        // end position of 20 write 12 into bytes 4 to 7, and the position then goes back to 20 so
        // that later writes append.
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    public abstract int getStartBound();

    public abstract void putNextWaiter(z3_2 waiter, z3_2 next);

    public abstract int getEndBound();

    public abstract void putWaiterThread(z3_2 waiter, Thread thread);

    public abstract int getMinBound();

    public abstract int getMaxBound();

    public abstract boolean casListeners(a4_2 future, f2_2 expect, f2_2 update);

    public abstract int getViewDimension(View view);

    public abstract boolean casValue(a4_2 future, Object expect, Object update);

    public abstract int getParentDimension(CoordinatorLayout parent);

    public abstract boolean casWaiters(a4_2 future, z3_2 expect, z3_2 update);

    public abstract int getRestBound();

    public abstract boolean checkVelocity(float velocity);

    public abstract boolean checkView(View view);

    public abstract boolean checkVelocities(float velocityX, float velocityY);

    public abstract void onError(Throwable throwable);

    public abstract View getViewAt(int index);

    public abstract boolean isReady();

    public abstract void attachBehavior(CoordinatorBehavior behavior);

    public abstract int getMargin(ViewGroup.MarginLayoutParams params);

    public abstract void putNextFutureWaiter(ScrollListener waiter, ScrollListener next);

    public abstract void putFutureWaiterThread(ScrollListener waiter, Thread thread);

    public abstract float getFraction(int value);

    public abstract boolean casFutureListeners(FutureTarget future, FutureListener expect, FutureListener update);

    public abstract boolean casFutureValue(FutureTarget future, Object expect, Object update);

    public abstract boolean casFutureWaiters(FutureTarget future, ScrollListener expect, ScrollListener update);

    public abstract boolean checkViewVelocity(View view, float velocity);

    public abstract void onStarted();

    public abstract void onStopped();

    public abstract void updateMargin(ViewGroup.MarginLayoutParams params, int start, int end);

    public static KeyframeSet createFadeCurves(Context context) {
        PointKeyframe[] pointKeyframeArr = {new PointKeyframe(0.0f, 0.0f), new PointKeyframe(113.0f, 142.0f), new PointKeyframe(255.0f, 255.0f)};
        KeyframeSet keyframeSet = new KeyframeSet(13);
        keyframeSet.addKeyframe(new ScaleKeyframe(0, 1.3f));
        keyframeSet.addKeyframe(new DurationKeyframe(60));
        keyframeSet.addKeyframe(new ContextTimingCurve(context, 200));
        keyframeSet.addKeyframe(new ShadowKeyframe(null, null, pointKeyframeArr, null));
        return keyframeSet;
    }

    /**
     * Runs the block directly when it is a SuspendMarker (after checking that it takes two
     * arguments), otherwise through StringUtils. Any throwable from the block is caught and
     * wrapped in a CoroutineFailure, so it goes through completeWith like a normal result instead
     * of escaping early.
     */
    public static final Object runSuspending(CoroutineContext coroutineContext, CoroutineContext innerContext, SuspendFunction block) {
        Object obj;
        try {
            if (!(block instanceof SuspendMarker)) {
                obj = StringUtils.invokeSuspendBlock(block, innerContext, coroutineContext);
            } else {
                CoroutineDebugger.checkArity(2, block);
                obj = block.invoke(innerContext, coroutineContext);
            }
        } catch (Throwable th) {
            obj = new CoroutineFailure(th, false);
        }
        CoroutineMarker coroutineMarker = CoroutineMarker.COROUTINE_SUSPENDED;
        // COROUTINE_SUSPENDED and the completing marker are both passed back as
        // COROUTINE_SUSPENDED. Only a finished result is unwrapped here: a failure is rethrown
        // with its original cause, and any other value is unboxed.
        if (obj != coroutineMarker && (obj = coroutineContext.completeWith(obj)) != CoroutineSuspendState.completingMarker) {
            if (obj instanceof CoroutineFailure) {
                throw sneakyThrow(((CoroutineFailure) obj).cause);
            }
            return CoroutineSuspendState.unbox(obj);
        }
        return coroutineMarker;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Murmur3-style scrambling of a hash code.
    public static int murmurMix(int value) {
        // The multiply is done on a long and then cut back to int. This gives the same low 32 bits
        // as an int multiply that wraps around, so results stay the same on every platform.
        // Changing the order of the multiply, rotate and multiply steps changes every hash.
        long widened = value;
        int rotateLeft = Integer.rotateLeft((int) (widened * (-862048943)), 15);
        long rotated = rotateLeft;
        return (int) (rotated * 461845907L);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
