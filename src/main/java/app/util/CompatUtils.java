/*
 * Static helpers wrap platform-version differences in views, windows, edge effects, tooltips,
 * rounded corners, bundles and WebView loading. They also reach hidden framework fields by
 * reflection, caching each lookup in static fields that a matching "fetched" or "loaded" flag
 * guards, so every lookup is tried once. Other helpers classify ad request data, build photo
 * filter chains, check index ranges with formatted messages, and write tagged, length-prefixed
 * fields into a Parcel. The Parcel writers depend on beginHeader and finishHeader being called as
 * a pair on the same parcel, with the payload written between them. A set of abstract instance
 * methods with no body here is left for a concrete subclass to supply.
 */
package app.util;

import com.google.android.gms.internal.ads.AdFlagValues;
import com.google.android.gms.internal.ads.AdRequestBundle;
import com.google.android.gms.internal.ads.AdResponseInfo;

import com.google.android.gms.internal.ads.AdSignalTask;

import android.content.Context;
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

import com.zomato.photofilters.imageprocessors.Filter;

import com.google.android.gms.internal.ads.AdRequestState;
import com.google.android.gms.ads.internal.util.client.AdExecutors;
import com.google.android.gms.internal.ads.AdSignalSource;
import com.google.android.gms.internal.ads.AdFlags;
import androidx.concurrent.futures.AbstractResolvableFuture;
import com.google.android.gms.internal.play_billing.h1_2;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import com.zomato.photofilters.geometry.Point;

import kotlin.jvm.internal.TypeIntrinsics;

import androidx.core.view.RoundedCornerCompat;

import kotlin.jvm.functions.Function2;

import futures.FutureListener;
import futures.AbstractFuture;
import futures.FutureWaiter;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSaturationSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import parcel.ParcelableClassHolder;

import com.google.android.gms.common.util.PlatformVersion;

import kotlinx.coroutines.internal.ScopeCoroutine;

import app.imaging.ImageFilters;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;

import androidx.appcompat.widget.TooltipCompatHandler;

public abstract class CompatUtils {
    /**
     * Set by flushThemedResourceCache on its first call and left null if the class lookup failed;
     * themedCacheClassLoaded is set either way, so the lookup is never repeated.
     */
    public static Class themedCacheClass;
    /**
     * Reflected field that flushThemedResourceCache reads; null when the lookup failed, with
     * unthemedEntriesFetched recording that the lookup already ran.
     */
    public static Field unthemedEntriesField;
    public static boolean themedCacheClassLoaded = false;
    public static boolean unthemedEntriesFetched = false;

    /**
     * Once true, setViewFlagsMasked reuses viewFlagsField as it is, even when null, instead of
     * looking the field up again.
     */
    public static boolean viewFlagsFetched;
    public static Field viewFlagsField;

    public static Field extraField;

    public static boolean extraFieldFetched = false;
    /**
     * appContext and cachedInstantApp are the cache for isInstantApp2 and are read and written
     * only inside its lock on the class object.
     */
    public static Context appContext;
    public static Boolean cachedInstantApp;

    public static Field spareField;
    public static boolean spareFieldFetched;

    /**
     * Finds the class loader that loaded the WebView implementation, then calls a static
     * no-argument factory method in that loader and casts the result to InvocationHandler.
     * Failures on the pre-28 path are wrapped in RuntimeException. Failures of the final lookup or
     * call surface as the declared checked exceptions.
     */
    public static InvocationHandler getWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader webViewClassLoader;
        // From API 28 the loader comes from a public method; below that it has to be taken from
        // the class of the object returned by the hidden getFactory method.
        if (Build.VERSION.SDK_INT >= 28) {
            webViewClassLoader = WebView.getWebViewClassLoader();
        } else {
            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory");
                getFactory.setAccessible(true);
                // getFactory is static, so it is invoked with a null receiver; the cast to Object
                // only lets getClass be called on the result.
                webViewClassLoader = ((Object) getFactory.invoke(null)).getClass().getClassLoader();
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // The false argument loads the class without running its static initializer at this step;
        // invoking the static method on the same line then initializes it as Java requires.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }

    /**
     * Prefers getTransitionAlpha. The first NoSuchMethodError clears the static canUseAlphaApi,
     * which setViewAlpha shares, so from then on both methods go straight to the plain alpha
     * calls.
     */
    public float getViewAlpha(View view) {
        if (canUseAlphaApi) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                canUseAlphaApi = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float alpha) {
        if (canUseAlphaApi) {
            try {
                // The return after a successful setTransitionAlpha keeps setAlpha below from also
                // running.
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                canUseAlphaApi = false;
            }
        }
        view.setAlpha(alpha);
    }

    /**
     * Edits the hidden mViewFlags field. The mask -13 is ~12, so bits 4 and 8 are cleared and
     * every other bit is kept before flags is ORed in. Example: viewFlags 15 with flags 4 gives
     * (15 & ~12) | 4 = 3 | 4 = 7. Bits of flags outside 4 and 8 are ORed in without being cleared
     * first. If the field was not found or access fails, the view is left unchanged.
     */
    public void setViewFlagsMasked(View view, int flags) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            // Set even after a failed lookup, so the failure is logged once and not retried on
            // every call.
            viewFlagsFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int viewFlags = viewFlagsField.getInt(view);
                viewFlagsField.setInt(view, (viewFlags & (-13)) | flags);
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Default hook that does nothing; a subclass may override it.
     */
    public void onReset() {
    }

    /**
     * Default hook that always reports false; a subclass may override it.
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * Static and shared by every instance; the shown code only ever clears it, on the first
     * NoSuchMethodError from the transition-alpha calls.
     */
    public static boolean canUseAlphaApi = true;

    /**
     * The cached answer is reused only while the same application context instance (compared with
     * ==) is passed in; any other instance triggers a fresh check. On API 26 and above the package
     * manager answers. Below that, the answer is true exactly when the runtime class named below
     * can be loaded through the given context's class loader.
     */
    public static boolean isInstantApp2(Context context) {
        synchronized (CompatUtils.class) {
            Context applicationContext = context.getApplicationContext();
            if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
                return cachedInstantApp.booleanValue();
            }
            // Cleared before recomputing, so if the package manager call throws, a later call
            // finds null and computes again rather than returning a stale value.
            cachedInstantApp = null;
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = Boolean.FALSE;
                }
            }
            // Recorded only after a result exists, which the cache test at the top relies on when
            // it requires both fields to be non-null.
            appContext = applicationContext;
            return cachedInstantApp.booleanValue();
        }
    }

    /**
     * Reads the mUnthemedEntries LongSparseArray from obj, the resource cache instance passed in,
     * and clears it. Each reflective step is attempted once and logged on failure. A missing
     * class, a missing field or a failed read makes the method return without changing anything.
     */
    public static void flushThemedResourceCache(Object obj) {
        LongSparseArray longSparseArray = null;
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
                    // On IllegalAccessException the array stays null, so the clear below is
                    // skipped.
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

    /**
     * Below API 26 the tag is cut to 23 characters. The prefix is 9 characters long, so a
     * 20-character name becomes 29 characters and only its first 14 characters survive. From API
     * 26 the full concatenation is returned.
     */
    public static String prefixLogTag(String str) {
        if (Build.VERSION.SDK_INT >= 26) {
            return "TRuntime.".concat(str);
        }
        String str2 = "TRuntime.".concat(str);
        return str2.length() > 23 ? str2.substring(0, 23) : str2;
    }

    /**
     * The same prefixed tag is used for the isLoggable check and for the log call; level 6 is
     * Log.ERROR.
     */
    public static void logError(String str, String str2, Exception exc) {
        String prefixLogTag = prefixLogTag(str);
        if (Log.isLoggable(prefixLogTag, 6)) {
            Log.e(prefixLogTag, str2, exc);
        }
    }

    /**
     * Formatting happens only when debug level (3) is loggable for the tag, so disabled logging
     * skips the String.format cost. str2 must be a format string that takes the single argument
     * obj.
     */
    public static void logDebug(String str, String str2, Object obj) {
        String prefixLogTag = prefixLogTag(str);
        if (Log.isLoggable(prefixLogTag, 3)) {
            Log.d(prefixLogTag, String.format(str2, obj));
        }
    }

    /**
     * Returns "unspecified" when the bundle or its extras is null. When extras exists but lacks
     * the key, getString gives null, so a caller can receive null here.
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
     * Maps "requester_type_N" for N from 0 to 8 to the digit "N". A null or empty input gives
     * "unspecified", and TextUtils.isEmpty also keeps null out of the switch. Any other string
     * comes back unchanged, so "requester_type_9" stays as it is.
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
     * Looks for the key first in the nested bundle stored under the adapter key and falls back to
     * the outer bundle when that nested bundle is absent. Codes are shifted: requester_type_0
     * gives 1, and requester_type_N for N from 1 to 8 gives N + 2, so requester_type_5 gives 7. A
     * missing, empty or unknown value gives 2. The bundle argument must be non-null.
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
     * When s is set, returns 2 without reading the bundle. Otherwise the result depends on whether
     * responseInfo and queryString are present: neither gives 1, both give 5, only responseInfo
     * gives 3, and only queryString gives 4. requestBundle must be non-null on this path.
     */
    public static int classifyAdRequest(AdRequestState adRequestState) {
        if (adRequestState.s) {
            return 2;
        }
        AdRequestBundle adRequestBundle = adRequestState.requestBundle;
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

    public static void logSignalAsync(AdSignalSource adSignalSource, String str, Pair... pairArr) {
        // The flag is read on the calling thread; when it is off, nothing is queued and the pairs
        // are never touched.
        if (((Boolean) AdFlagValues.instance.flags.get(AdFlags.LOG_SIGNALS)).booleanValue()) {
            // The source, message and pairs are handed to the shared task executor, so the signal
            // is recorded off the calling thread; the trailing 2 is passed to the task as it is.
            AdExecutors.taskExecutor.execute(new AdSignalTask(adSignalSource, str, pairArr, 2));
        }
    }

    /**
     * Returns null below API 31 or when the display reports no corner at the requested position.
     * The nested checks copy platform positions 0 to 3 unchanged into cornerPosition, so 2 stays
     * 2. Any other value throws IllegalArgumentException.
     */
    public static RoundedCornerCompat getRoundedCornerInfo(Display display, int position) {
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
        // Written out in full because the imported Point is the photo filter geometry class, not
        // the graphics one.
        android.graphics.Point center = roundedCorner.getCenter();
        return new RoundedCornerCompat(cornerPosition, radius, center);
    }

    /**
     * On API 34 and above, the typed lookup returns any stored Parcelable. Below that, the value
     * is returned only if it is a ParcelableClassHolder, so a stored Parcelable of another type
     * gives null on older versions.
     */
    public static Object getParcelableCompat(String str, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return bundle.getParcelable(str, Parcelable.class);
        }
        Parcelable parcelable = bundle.getParcelable(str);
        if (parcelable instanceof ParcelableClassHolder) {
            return parcelable;
        }
        return null;
    }

    /**
     * From API 31 the result is the distance the effect actually consumed. Earlier versions call
     * onPull and report the full deltaDistance as consumed.
     */
    public static float onPullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT < 31) {
            edgeEffect.onPull(deltaDistance, displacement);
            return deltaDistance;
        }
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }

    /**
     * Before API 31 this returns 0, since no distance is read from the effect there.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT < 31) {
            return 0.0f;
        }
        return edgeEffect.getDistance();
    }

    /**
     * From API 30, both version branches make the same platform call. Below 30 the decor view's
     * systemUiVisibility is edited instead. The mask -1793 is ~1792, so enabled clears bits 256,
     * 512 and 1024, and disabled sets them. Example: visibility 1 with enabled false becomes 1793,
     * and 1793 with enabled true goes back to 1.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean enabled) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 35) {
            window.setDecorFitsSystemWindows(enabled);
            return;
        }
        if (sdkInt >= 30) {
            window.setDecorFitsSystemWindows(enabled);
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(enabled ? systemUiVisibility & (-1793) : systemUiVisibility | 1792);
    }

    /**
     * API 26 and above delegates to the platform. Earlier versions first drop a pending handler
     * anchored on this view, so old text cannot appear later. Empty or null text hides this view's
     * active tooltip and removes the long-click and hover listeners. Any other text builds a new
     * handler for the view.
     */
    public static void setTooltipText(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(charSequence);
            return;
        }
        TooltipCompatHandler pendingHandler = TooltipCompatHandler.pendingHandler;
        if (pendingHandler != null && pendingHandler.anchor == view) {
            TooltipCompatHandler.setPendingHandler(null);
        }
        if (TextUtils.isEmpty(charSequence)) {
            TooltipCompatHandler activeHandler = TooltipCompatHandler.activeHandler;
            if (activeHandler != null && activeHandler.anchor == view) {
                activeHandler.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The handler is created only for its side effects on the view. The reference is not kept.
        new TooltipCompatHandler(view, charSequence);
    }

    // Quotes a byte sequence as a C-style escaped string.
    public static String escapeBytes(h1_2 bytes) {
        // The builder capacity comes from e(); escapes add characters, so the builder may still
        // grow.
        StringBuilder builder = new StringBuilder(bytes.e());
        for (int index = 0; index < bytes.e(); index++) {
            byte b = bytes.b(index);
            // Java bytes are signed, so values 128 to 255 arrive negative and always reach the
            // default branch.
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
                    // Printable ASCII from 32 to 126 is copied as is; the quote, apostrophe and
                    // backslash in that range are caught by the cases above.
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                        break;
                    }
                    // Non-printable bytes become three-digit octal escapes.
                    builder.append('\\');
                    // b is promoted to int with sign extension before the shift, but each mask
                    // keeps only the bits needed, and adding 48 turns 0 to 7 into the characters
                    // '0' to '7'. Byte -1 gives digits 3, 7, 7 for \377; byte 27 gives 0, 3, 3 for
                    // \033; byte 0 gives \000.
                    builder.append((char) ((b >>> 6 & 3) + 48));
                    builder.append((char) ((b >>> 3 & 7) + 48));
                    builder.append((char) ((b & 7) + 48));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Starts with a brightness lift of 30, then applies the two ContrastSaturationSubFilter
     * settings, a vignette of 100 that needs the context, and a color overlay built with its
     * default settings.
     */
    public static Filter createOldManFilter(Context context) {
        // Every filter gets its sub-filters added in order. Each point table
        // starts at (0, 0) and ends at (255, 255).
        Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubFilter(30));
        filter.addSubFilter(new ContrastSaturationSubFilter(1, 0.8f));
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.3f));
        filter.addSubFilter(new VignetteSubFilter(context, 100));
        filter.addSubFilter(new ColorOverlaySubFilter());
        return filter;
    }

    /**
     * Uses the same first three sub-filters and values as createAudreyFilter, without its tone
     * curve.
     */
    public static Filter createCruzFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSaturationSubFilter(1, -100.0f));
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.3f));
        filter.addSubFilter(new BrightnessSubFilter(20));
        return filter;
    }

    /**
     * Applies one ContrastSaturationSubFilter with value 1.5, then a brightness lift of 10; there
     * is no curve or vignette.
     */
    public static Filter createMarsFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.5f));
        filter.addSubFilter(new BrightnessSubFilter(10));
        return filter;
    }

    /**
     * Only the fourth curve argument is set. Its knots all lie above the identity line, for
     * example input 36 maps to 99, so that curve raises every level between the endpoints.
     */
    public static Filter createAmazonFilter() {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(11.0f, 40.0f), new Point(36.0f, 99.0f), new Point(86.0f, 151.0f), new Point(167.0f, 209.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.2f));
        filter.addSubFilter(new ToneCurveSubFilter(null, null, null, pointArr));
        return filter;
    }

    /**
     * Uses the same two point tables as createAprilFilter and differs only in its values: 1.9
     * against 1.5, brightness 60 against 5, and vignette 200 against 150.
     */
    public static Filter createRiseFilter(Context context) {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(39.0f, 70.0f), new Point(150.0f, 200.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr2 = {new Point(0.0f, 0.0f), new Point(45.0f, 64.0f), new Point(170.0f, 190.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.9f));
        filter.addSubFilter(new BrightnessSubFilter(60));
        filter.addSubFilter(new VignetteSubFilter(context, 200));
        // The second table goes in the second curve slot and the first table in the fourth; the
        // other slots are null.
        filter.addSubFilter(new ToneCurveSubFilter(null, pointArr2, null, pointArr));
        return filter;
    }

    /**
     * Reuses the knots of createRiseFilter, (39, 70) and (150, 200) in the fourth slot and (45,
     * 64) and (170, 190) in the second, with milder values.
     */
    public static Filter createAprilFilter(Context context) {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(39.0f, 70.0f), new Point(150.0f, 200.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr2 = {new Point(0.0f, 0.0f), new Point(45.0f, 64.0f), new Point(170.0f, 190.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.5f));
        filter.addSubFilter(new BrightnessSubFilter(5));
        filter.addSubFilter(new VignetteSubFilter(context, 150));
        filter.addSubFilter(new ToneCurveSubFilter(null, pointArr2, null, pointArr));
        return filter;
    }

    /**
     * Follows the same pattern as createCruzFilter, with -1.0 instead of -100.0 as the first
     * setting, 1.7 as the second, and a brightness of 70.
     */
    public static Filter createMetropolisFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSaturationSubFilter(1, -1.0f));
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.7f));
        filter.addSubFilter(new BrightnessSubFilter(70));
        return filter;
    }

    /**
     * A single interior knot (165, 114) maps input 165 to 114, so the fourth curve sits below the
     * identity line between its endpoints.
     */
    public static Filter createLimeFilter() {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(165.0f, 114.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(null, null, null, pointArr));
        return filter;
    }

    /**
     * The only factory here that sets all four curve slots, after a ContrastSaturationSubFilter of
     * 1.5.
     */
    public static Filter createWhisperFilter() {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(174.0f, 109.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr2 = {new Point(0.0f, 0.0f), new Point(70.0f, 114.0f), new Point(157.0f, 145.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr3 = {new Point(0.0f, 0.0f), new Point(109.0f, 138.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr4 = {new Point(0.0f, 0.0f), new Point(113.0f, 152.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.5f));
        filter.addSubFilter(new ToneCurveSubFilter(pointArr, pointArr2, pointArr3, pointArr4));
        return filter;
    }

    /**
     * Only the first curve slot is set. Its knots dip below the identity line at low inputs (100
     * maps to 58) and rise above it at high inputs (207 maps to 233), giving an S-shaped curve.
     */
    public static Filter createStarlitFilter() {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(34.0f, 6.0f), new Point(69.0f, 23.0f), new Point(100.0f, 58.0f), new Point(150.0f, 154.0f), new Point(176.0f, 196.0f), new Point(207.0f, 233.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(pointArr, null, null, null));
        return filter;
    }

    /**
     * Unlike most factories here, this one applies the curve first, in the second slot, and only
     * then brightness and the ContrastSaturationSubFilter setting.
     */
    public static Filter createBluemessFilter() {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(86.0f, 34.0f), new Point(117.0f, 41.0f), new Point(146.0f, 80.0f), new Point(170.0f, 151.0f), new Point(200.0f, 214.0f), new Point(225.0f, 242.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(null, pointArr, null, null));
        filter.addSubFilter(new BrightnessSubFilter(30));
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.0f));
        return filter;
    }

    /**
     * Sets the second, third and fourth curve slots; each knot maps to a higher output, for
     * example 126 maps to 220 in the fourth slot.
     */
    public static Filter createClarendonFilter() {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(56.0f, 68.0f), new Point(196.0f, 206.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr2 = {new Point(0.0f, 0.0f), new Point(46.0f, 77.0f), new Point(160.0f, 200.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr3 = {new Point(0.0f, 0.0f), new Point(33.0f, 86.0f), new Point(126.0f, 220.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.5f));
        // This brightness is negative, unlike every other filter.
        filter.addSubFilter(new BrightnessSubFilter(-10));
        filter.addSubFilter(new ToneCurveSubFilter(null, pointArr, pointArr2, pointArr3));
        return filter;
    }

    /**
     * Matches createCruzFilter and adds a second-slot curve whose knot maps 124 to 138.
     */
    public static Filter createAudreyFilter() {
        Filter filter = new Filter();
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(124.0f, 138.0f), new Point(255.0f, 255.0f)};
        filter.addSubFilter(new ContrastSaturationSubFilter(1, -100.0f));
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.3f));
        filter.addSubFilter(new BrightnessSubFilter(20));
        filter.addSubFilter(new ToneCurveSubFilter(null, pointArr, null, null));
        return filter;
    }

    /**
     * Consists of curves alone, one per slot, with no other sub-filter; the slots have from five
     * to seven knots.
     */
    public static Filter createStruckFilter() {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(80.0f, 43.0f), new Point(149.0f, 102.0f), new Point(201.0f, 173.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr2 = {new Point(0.0f, 0.0f), new Point(125.0f, 147.0f), new Point(177.0f, 199.0f), new Point(213.0f, 228.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr3 = {new Point(0.0f, 0.0f), new Point(57.0f, 76.0f), new Point(103.0f, 130.0f), new Point(167.0f, 192.0f), new Point(211.0f, 229.0f), new Point(255.0f, 255.0f)};
        Point[] pointArr4 = {new Point(0.0f, 0.0f), new Point(38.0f, 62.0f), new Point(75.0f, 112.0f), new Point(116.0f, 158.0f), new Point(171.0f, 204.0f), new Point(212.0f, 233.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(pointArr, pointArr2, pointArr3, pointArr4));
        return filter;
    }

    /**
     * Accepts index == size, so the allowed range is 0 to size inclusive. With size 3, index 3
     * passes and index 4 throws with "index (4) must not be greater than size (3)". Index -1
     * throws with "index (-1) must not be negative".
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatRangeMessage("index", index, size));
        }
    }

    /**
     * The negative-index test comes first, so a negative index with a negative size still returns
     * the "must not be negative" text. Only a non-negative index with a negative size throws
     * IllegalArgumentException instead of returning a message. The 26 is only a starting capacity.
     */
    public static String formatRangeMessage(String str, int index, int size) {
        if (index < 0) {
            return ImageFilters.lenientFormat("%s (%s) must not be negative", str, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        }
        return ImageFilters.lenientFormat("%s (%s) must not be greater than size (%s)", str, index, size);
    }

    /**
     * Passes when 0 <= start <= end <= size. Otherwise the message names the first failing part: a
     * bad start, then a bad end, then end before start. Example: start 2, end 1, size 5 gives "end
     * index (1) must not be less than start index (2)"; start 6, size 5 reports the start index.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String formatRangeMessage;
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        if (start < 0 || start > size) {
            formatRangeMessage = formatRangeMessage("start index", start, size);
        } else if (end < 0 || end > size) {
            formatRangeMessage = formatRangeMessage("end index", end, size);
        } else {
            formatRangeMessage = ImageFilters.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
        }
        throw new IndexOutOfBoundsException(formatRangeMessage);
    }

    /**
     * Half-open check: 0 <= index < size, so index == size fails and size 0 rejects every index.
     * Example: index 3, size 3 gives "index (3) must be less than size (3)". A negative size only
     * raises IllegalArgumentException when the index is non-negative.
     */
    public static void checkIndexInRange(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
            }
            message = ImageFilters.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = ImageFilters.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Applies the same rule, order and messages as checkIndexInRange; only the negative-size
     * message is built with plain concatenation.
     */
    public static void checkIndexBounds(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = ImageFilters.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = ImageFilters.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Uses the same rule and message order as checkPositionIndexes. The outer condition picks the
     * start-index message whenever start lies outside 0 to size; the inner one picks the end-index
     * message, and end before start is the remaining case.
     */
    public static void checkIndexRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? ImageFilters.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : describeRangeError("end index", end, size) : describeRangeError("start index", start, size);
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Gives the same results as formatRangeMessage: a negative index always wins over a negative
     * size.
     */
    public static String describeRangeError(String str, int index, int size) {
        if (index < 0) {
            return ImageFilters.lenientFormat("%s (%s) must not be negative", str, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return ImageFilters.lenientFormat("%s (%s) must not be greater than size (%s)", str, index, size);
    }

    /**
     * Bounds are checked before order. Example: fromIndex 4, toIndex 9, size 5 throws
     * IndexOutOfBoundsException; fromIndex 3, toIndex 2, size 5 throws IllegalArgumentException.
     * fromIndex == toIndex is allowed as an empty range.
     */
    public static void checkSubRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /**
     * A null argument is ignored and IOException from close is swallowed; unchecked exceptions
     * thrown by close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * A null value writes nothing, not even a header, so the field is absent from the parcel.
     * Otherwise the payload sits between beginHeader and finishHeader, and the stored size counts
     * only the payload bytes.
     */
    public static void writeByteArrayField(Parcel parcel, int id, byte[] bArr) {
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

    /**
     * Writes the element count, then one int per element followed by that element's bytes. Null
     * elements get 0. For a non-null element, a 1 is written first and then overwritten, after the
     * element is written, with the element's byte length. An element that writes 12 bytes leaves
     * 12 followed by those 12 bytes.
     */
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
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int dataPosition3 = parcel.dataPosition();
                // Seeks back to the int written just above, replaces it with the payload length,
                // then returns to the end so the next element is appended after this one.
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishHeader(parcel, beginHeader);
    }

    /**
     * Uses the same per-element layout as writeParcelableArrayField, but every element is written
     * with flags 0 and each entry is cast to Parcelable.
     */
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

    /**
     * Packs id into the low 16 bits and size into the high 16 bits of one int; id 3 with size 8
     * gives 3 | (8 << 16) = 524291. Because id is not masked, it must fit in 16 bits, and size
     * must be below 65536 to survive the shift.
     */
    public static void writeHeaderWithSize(Parcel parcel, int id, int size) {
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
        // -65536 | id sets every bit of the high half, where writeHeaderWithSize would put a real
        // size; the size goes in the next int instead, written as 0 for now.
        parcel.writeInt(-65536 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Back-fills the size written by beginHeader.
    public static void finishHeader(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        // start - 4 is the placeholder int that beginHeader wrote. Example: payload from 108 to
        // 140 writes 32 at 104, then returns to 140 so later writes append after the field.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * The abstract methods from here on have no implementation in this class; a concrete subclass
     * must supply them, and none of the methods here call them.
     */
    public abstract int getStartBound();

    /**
     * One group of hooks, declared over AbstractResolvableFuture waiters, listeners and values.
     */
    public abstract void putNextWaiter(AbstractResolvableFuture.Waiter waiter, AbstractResolvableFuture.Waiter next);

    public abstract int getEndBound();

    public abstract void putWaiterThread(AbstractResolvableFuture.Waiter waiter, Thread thread);

    public abstract int getMinBound();

    public abstract int getMaxBound();

    public abstract boolean casListeners(AbstractResolvableFuture future, AbstractResolvableFuture.Listener expect,
            AbstractResolvableFuture.Listener update);

    public abstract int getViewDimension(View view);

    public abstract boolean casValue(AbstractResolvableFuture future, Object expect, Object update);

    public abstract int getParentDimension(CoordinatorLayout parent);

    public abstract boolean casWaiters(AbstractResolvableFuture future, AbstractResolvableFuture.Waiter expect,
            AbstractResolvableFuture.Waiter update);

    public abstract int getRestBound();

    public abstract boolean checkVelocity(float velocity);

    public abstract boolean checkView(View view);

    public abstract boolean checkVelocities(float velocityX, float velocityY);

    public abstract void onError(Throwable throwable);

    public abstract View getViewAt(int index);

    public abstract boolean isReady();

    public abstract void attachBehavior(CoordinatorLayout.Behavior behavior);

    public abstract int getMargin(ViewGroup.MarginLayoutParams params);

    /**
     * A parallel group of hooks over futures.AbstractFuture with its own FutureWaiter and
     * FutureListener types.
     */
    public abstract void putNextFutureWaiter(FutureWaiter waiter, FutureWaiter next);

    public abstract void putFutureWaiterThread(FutureWaiter waiter, Thread thread);

    public abstract float getFraction(int value);

    public abstract boolean casFutureListeners(AbstractFuture future, FutureListener expect, FutureListener update);

    public abstract boolean casFutureValue(AbstractFuture future, Object expect, Object update);

    public abstract boolean casFutureWaiters(AbstractFuture future, FutureWaiter expect, FutureWaiter update);

    public abstract boolean checkViewVelocity(View view, float velocity);

    public abstract void onStarted();

    public abstract void onStopped();

    public abstract void updateMargin(ViewGroup.MarginLayoutParams params, int start, int end);

    /**
     * Uses the same brightness (60) and vignette (200) as createRiseFilter with a lower setting of
     * 1.3. Its only curve is in the third slot, where the knot maps 113 to 142, above the identity
     * line.
     */
    public static Filter createHaanFilter(Context context) {
        Point[] pointArr = {new Point(0.0f, 0.0f), new Point(113.0f, 142.0f), new Point(255.0f, 255.0f)};
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSaturationSubFilter(0, 1.3f));
        filter.addSubFilter(new BrightnessSubFilter(60));
        filter.addSubFilter(new VignetteSubFilter(context, 200));
        filter.addSubFilter(new ToneCurveSubFilter(null, null, pointArr, null));
        return filter;
    }

    /**
     * Runs the block directly when it is a BaseContinuationImpl (after checking that it takes two
     * arguments), otherwise through ImageFilters. Any throwable from the block is caught and
     * wrapped in a CompletedExceptionally, so it goes through makeCompletingOnce like a normal result instead
     * of escaping early.
     */
    public static final Object runSuspending(ScopeCoroutine coroutine, ScopeCoroutine receiver, Function2 block) {
        Object obj;
        try {
            if (!(block instanceof BaseContinuationImpl)) {
                obj = ImageFilters.invokeSuspendBlock(block, receiver, coroutine);
            } else {
                // A block whose arity is not two fails here and is caught below, turning into a
                // CompletedExceptionally like any other throwable.
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                obj = block.invoke(receiver, coroutine);
            }
        } catch (Throwable th) {
            obj = new CompletedExceptionally(th, false);
        }
        CoroutineSingletons coroutineMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A block that suspended returns COROUTINE_SUSPENDED without completing the coroutine.
        // COMPLETING_WAITING_CHILDREN also returns the marker, since children are still running.
        // Any other state is rethrown if exceptional and otherwise unboxed as the result.
        if (obj != coroutineMarker && (obj = coroutine.makeCompletingOnce(obj)) != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            if (obj instanceof CompletedExceptionally) {
                throw sneakyThrow(((CompletedExceptionally) obj).cause);
            }
            return JobSupportKt.unboxState(obj);
        }
        return coroutineMarker;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates unchanged whatever its
        // type. The method never returns normally; its RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    // Murmur3-style scrambling of a hash code.
    public static int murmurMix(int value) {
        // Multiplies, rotates left by 15 bits, then multiplies again. Doing the products in long
        // and casting back keeps the same low 32 bits that int multiplication would give. Every
        // step maps 0 to 0, so an input of 0 returns 0.
        long widened = value;
        int rotateLeft = Integer.rotateLeft((int) (widened * (-862048943)), 15);
        long rotated = rotateLeft;
        return (int) (rotated * 461845907L);
    }

    public static boolean isTraceEnabled() {
        // Asks the platform on every call, with no cached value.
        return Trace.isEnabled();
    }
}
