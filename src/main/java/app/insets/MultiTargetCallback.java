/*
 * Serves as one callback object for many unrelated listener interfaces: layout bounds checks,
 * flinging a scroll view, ad and profile-install logging, JSON logging of a request body, a task
 * continuation for app set ID lookup, and billing connection results. Every method casts the
 * shared target field to the type it needs, so an instance only works for the methods matching the
 * object it was given, and a mismatched call throws ClassCastException. The kind field is read
 * only by the two billing methods, where it decides which screen's activity target is. The
 * no-argument constructor instead makes target an accessibility node provider that holds this
 * object.
 */
package app.insets;

import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.ads.AdRequestTimingListener;
import com.google.android.gms.internal.ads.AdItemReceiver;
import com.google.android.gms.internal.ads.AdItemListener;
import com.google.android.gms.internal.ads.AdItem;
import com.google.android.gms.internal.ads.AdWebViewLoadListener;
import com.google.android.gms.internal.ads.AdWebView;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.MainActivity;
import com.ralvarex.photoeditor.R;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import app.accessibility.NodeProvider;
import app.accessibility.NodeProviderApi26;
import com.google.android.gms.internal.ads.Hashing;
import com.google.android.gms.internal.ads.JsonLoggable;
import com.google.android.gms.internal.ads.LogSettings;
import com.google.android.gms.internal.ads.AdRequestTracker;
import com.google.android.gms.internal.ads.AdPresenter;
import app.appset.FallbackAppSetIdClient;
import com.google.android.gms.common.api.ApiException;
import app.editor.BillingCallbackAdapter;
import app.editor.ImageSquareCallbacks;
import app.editor.PurchaseQueryListener;
import app.image.ActivityUtils;
import app.image.AppExecutors;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewBoundsCheck;
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Collections;

public class MultiTargetCallback implements
        w2.d_2,
        DiagnosticsCallback,
        AdRequestTimingListener,
        FlingTarget,
        ViewBoundsCheck.Callback,
        AdWebViewLoadListener,
        AdItemListener,
        JsonLoggable,
        Continuation {

    /**
     * The no-argument constructor sets 2 and the adapter constructor sets 13. onBillingResult and
     * onBillingDisconnected treat 3 as the image-square screen, 29 as the sketch editor and every
     * other value as the main screen.
     */
    public final int kind;

    /**
     * Holds the object each interface method acts on, and its type must match whichever method is
     * called; the single-int constructor leaves it null until it is assigned.
     */
    public Object target;

    public MultiTargetCallback(int type) {
        kind = type;
    }

    /**
     * The parent end for bounds checks is the layout manager's height minus its bottom padding, so
     * height 1000 and padding 20 give 980.
     */
    @Override public int getParentEnd() { RecyclerView.LayoutManager lm=((RecyclerView.LayoutManager)target);return lm.height-lm.getPaddingBottom(); }
    @Override public void onItem(AdItem item) { ((AdItemReceiver)target).receive(item); }
    /**
     * The child start takes off the top decoration inset and top margin: top 100, inset 8 and
     * margin 4 give 88. getChildEnd adds the bottom ones the same way.
     */
    @Override public int getChildStart(View view) { RecyclerView.LayoutParams lp=(RecyclerView.LayoutParams)view.getLayoutParams();return view.getTop()-lp.decorInsets.top-lp.topMargin; }
    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        Object settings = LogSettings.DEFAULT;
        jsonWriter.name("params").beginObject();
        // target must be the raw body bytes here; bodylength below is their count before Base64
        // encoding.
        byte[] bodyData = (byte[]) this.target;
        int bodyLength = bodyData.length;
        String encodedBody = Base64.encodeToString(bodyData, Base64.DEFAULT);
        // Bodies under 10000 bytes are logged whole as Base64. Longer ones are logged only as an
        // MD5 digest of the encoded text, and that key is left out entirely when hashing returns
        // null.
        if (bodyLength < 10000) {
            jsonWriter.name("body").value(encodedBody);
        } else {
            String digest = Hashing.digest(encodedBody, "MD5");
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value(bodyLength);
        jsonWriter.endObject();
    }
    /**
     * Zero velocity is refused with false; otherwise any running fling is aborted first, and the
     * velocity is truncated to int for the new one.
     */
    @Override public boolean startFling(float velocity) { if(velocity==0.0f)return false;stopFling();((NestedScrollView)target).fling((int)velocity);return true; }
    @Override public void onProfileCompressed() { Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"); }
    /**
     * Maps each known result code to its name and forwards the code to the receiver. Codes 6, 7
     * and 8 log as errors with err cast to Throwable, the rest log at debug, and an unlisted code
     * such as 9 logs an empty message.
     */
    @Override public void onResultReceived(int code,Object err) { String p=""; switch(code){case 1: p="RESULT_INSTALL_SUCCESS";break; case 2: p="RESULT_ALREADY_INSTALLED";break; case 3: p="RESULT_UNSUPPORTED_ART_VERSION";break; case 4: p="RESULT_NOT_WRITABLE";break; case 5: p="RESULT_DESIRED_FORMAT_UNSUPPORTED";break; case 6: p="RESULT_BASELINE_PROFILE_NOT_FOUND";break; case  7: p="RESULT_IO_EXCEPTION";break; case 8: p="RESULT_PARSE_EXCEPTION";break; case 10: p="RESULT_INSTALL_SKIP_FILE_SUCCESS";break;case 11: p="RESULT_DELETE_SKIP_FILE_SUCCESS";break;} if(code==6||code==7||code==8)Log.e("ProfileInstaller",p,(Throwable)err); else Log.d("ProfileInstaller",p); ((ProfileInstallReceiver)target).setResultCode(code); }
    /**
     * Successful or cancelled tasks pass through unchanged. For an ApiException, statuses 43001,
     * 43002, 43003 and 17 retry through the fallback client, and 43000 and 15 become a new failed
     * task with a readable message. Any other status or exception type returns the original task.
     */
    @Override public Object then(Task task) { final FallbackAppSetIdClient controller = (FallbackAppSetIdClient) this.target; if (task.isSuccessful() || task.isCanceled()) return task; Exception exception = task.getException(); if (exception instanceof ApiException) { int status = ((ApiException) exception).status.statusCode; if (status == 43001 || status == 43002 || status == 43003 || status == 17) { return controller.fallback.getAppSetIdInfo(); } if (status == 43000) { Exception error = new Exception("Failed to get app set ID due to an internal error. Please try again later."); Task failed = new Task(); failed.setException(error); return failed; } if (status == 15) { Exception error = new Exception("The operation to get app set ID timed out. Please try again later."); Task failed = new Task(); failed.setException(error); return failed; } } return task; }
    @Override public View getChildAt(int i) { return ((RecyclerView.LayoutManager)target).getChildAt(i); }
    @Override public int getParentStart() { return ((RecyclerView.LayoutManager)target).getPaddingTop(); }
    @Override public int getChildEnd(View view) { RecyclerView.LayoutParams lp=(RecyclerView.LayoutParams)view.getLayoutParams();return view.getBottom()+lp.decorInsets.bottom+lp.bottomMargin; }
    @Override
    public void onPageLoaded(String url, int width, String unused, boolean isClickable) {
        AdWebView adView = ((AdPresenter) target).adView;
        if (adView != null) {
            adView.onPageLoaded();
        }
    }
    @Override
    public void reportSince(int type, long startTime, String extra) {
        // Elapsed time is System.currentTimeMillis minus the caller's stamp, so startTime must
        // come from that same clock.
        long duration = System.currentTimeMillis() - startTime;
        ((AdRequestTracker) target).callback.report(type, duration, null, null, extra);
    }
    /**
     * The sign of the view's vertical scroll factor is flipped here.
     */
    @Override public float getScaledScrollFactor() { return -((NestedScrollView)target).getVerticalScrollFactorCompat(); }
    @Override public void stopFling() { ((NestedScrollView)target).scroller.abortAnimation(); }
    /**
     * These three stubs report no node and no handled action.
     */
    public AccessibilityNodeInfoCompat getSpanInfo(int i) { return null; }
    public AccessibilityNodeInfoCompat getAdapterItem(int i) { return null; }
    public boolean performAction(int a,int b,Bundle a2) { return false; }

    @Override
    public void onBillingResult(w2.f billingResult) {
        // kind decides how target is cast, so a kind that does not match the target's real class
        // throws ClassCastException.
        switch (kind) {
            case 3:
                int responseCode = billingResult.responseCode;
                // Any response code other than 0 counts as a failed setup and is shown as an
                // alert.
                if (responseCode != 0) {
                    ImageSquareActivity activity = (ImageSquareActivity) this.target;
                    ActivityUtils.showAlertDialog(activity, activity.getString(R.string.strFailedToParsePurchaseData));
                } else {
                    ImageSquareActivity activity = (ImageSquareActivity) this.target;
                    w2.c_2 billingClient = activity.c_billingManager;
                    // Uses the client's cached ready flag and calls checkReady only when that flag
                    // is false.
                    if (billingClient != null && (billingClient.ready ? true : billingClient.checkReady())) {
                        BillingCallbackAdapter callbackAdapter = new BillingCallbackAdapter();
                        // Builds a one-product query for the in-app upgrade; the details reply
                        // goes to ImageSquareCallbacks with mode 2.
                        u6.a_2 productDetails = new u6.a_2(20, false);
                        productDetails.productId = "midi_pencil_sketch_pro_upgrade";
                        productDetails.productType = "inapp";
                        callbackAdapter.setProducts(Collections.singletonList(productDetails.build()));
                        MultiTargetCallback flowParams = callbackAdapter.buildFlowParams();
                        activity.c_billingManager.queryProductDetails(flowParams, new ImageSquareCallbacks(activity, 2));
                    } else {
                        ImageSquareActivity activity2 = (ImageSquareActivity) this.target;
                        Log.w("Billing", activity2.getString(R.string.strBillingNotReady));
                    }
                }
                break;
            case 29: {
                // The sketch editor's upgrade (DialogOptionClickListener 0): once connected, the
                // product is looked up as on the square screen; ImageEditorCallbacks gets the answer.
                com.ralvarex.photoeditor.ImageEditorActivity editor = (com.ralvarex.photoeditor.ImageEditorActivity) this.target;
                if (billingResult.responseCode != 0) {
                    ActivityUtils.showAlertDialog(editor, editor.getString(R.string.strFailedToParsePurchaseData));
                } else {
                    BillingCallbackAdapter callbackAdapter = new BillingCallbackAdapter();
                    u6.a_2 productDetails = new u6.a_2(20, false);
                    productDetails.productId = "midi_pencil_sketch_pro_upgrade";
                    productDetails.productType = "inapp";
                    callbackAdapter.setProducts(Collections.singletonList(productDetails.build()));
                    editor.billingClient.queryProductDetails(callbackAdapter.buildFlowParams(), new app.editor.ImageEditorCallbacks(editor, 1));
                }
                break;
            }
            default:
                int billingResultCode = billingResult.responseCode;
                if (billingResultCode != 0) {
                    MainActivity mainActivity = (MainActivity) this.target;
                    mainActivity.handleBillingError();
                } else {
                    // On the main screen a successful connection queries owned in-app purchases,
                    // and PurchaseQueryListener gets the result while holding this callback.
                    purchases.ParamsBuilder consumeParams = new purchases.ParamsBuilder(4);
                    consumeParams.value = "inapp";
                    androidx.emoji2.text.s_2 purchasesParams = consumeParams.build();
                    MainActivity mainActivity = (MainActivity) this.target;
                    mainActivity.billingClient.queryPurchases(purchasesParams, new PurchaseQueryListener(this));
                }
                break;
        }
    }

    @Override
    public void onBillingDisconnected() {
        // On the two editor screens a lost connection shows the same alert as a failed setup; on
        // the main screen it goes to handleBillingError.
        switch (kind) {
            case 3:
                ImageSquareActivity activity = (ImageSquareActivity) this.target;
                ActivityUtils.showAlertDialog(activity, activity.getString(R.string.strFailedToParsePurchaseData));
                break;
            case 29:
                com.ralvarex.photoeditor.ImageEditorActivity editor = (com.ralvarex.photoeditor.ImageEditorActivity) this.target;
                ActivityUtils.showAlertDialog(editor, editor.getString(R.string.strFailedToParsePurchaseData));
                break;
            default:
                MainActivity activity2 = (MainActivity) this.target;
                activity2.handleBillingError();
                break;
        }
    }

    @Override
    public void reportTimeSince(int type, long startTime) {
        long duration = System.currentTimeMillis() - startTime;
        ((AdRequestTracker) target).callback.reportTime(type, duration);
    }

    /**
     * Sets both kind and target, so this is the form to use for callbacks whose methods read
     * target.
     */
    public MultiTargetCallback(int type, Object target) {
        super();
        this.kind = type;
        this.target = target;
    }

    /**
     * target is taken from the adapter's own target and cast to the billing type, and kind is
     * fixed at 13.
     */
    public MultiTargetCallback(BillingCallbackAdapter billingCallbackAdapter) {
        super();
        this.kind = 13;
        this.target = (com.google.android.gms.internal.play_billing.q_2) billingCallbackAdapter.target;
    }

    public MultiTargetCallback() {
        super();
        this.kind = 2;
        // 0x1A is API 26: newer devices get the API 26 node provider and older ones the base one,
        // each built around this object.
        if (Build.VERSION.SDK_INT >= 0x1A) {
            this.target = new NodeProviderApi26(this);
        } else {
            this.target = new NodeProvider(this);
        }
    }

}
