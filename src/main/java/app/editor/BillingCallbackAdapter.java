/*
 * Wraps one untyped target object and serves several unrelated callback roles, so what an instance
 * does depends on what was stored in target. Target may be the activity for billing callbacks, a
 * product list when used as a flow-params builder, or a parcelable for the remote call. It may
 * also be a RecyclerView layout manager for bounds checks, a PhotoView attacher for zooming, or an
 * overlay host. Methods cast target to the type they need, so calling one that does not match the
 * stored object throws ClassCastException. As a builder, setProducts must run before
 * buildFlowParams.
 */
package app.editor;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.google.android.gms.internal.ads.OverlayEvent;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.OverlayHost;
import com.google.android.gms.internal.ads.AdFlagValues;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ralvarex.photoeditor.MainActivity;
import com.ralvarex.photoeditor.R;

import app.common.BaseProxy;
import app.common.ParcelHelper;
import app.common.ServiceClient;
import app.common.ServiceProxy;
import app.image.ActivityUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewBoundsCheck;

public final class BillingCallbackAdapter implements w2.d_2, RemoteCall, ViewBoundsCheck.Callback {


    public Object target;

    public BillingCallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Starts with an empty map: a ConcurrentHashMap for 9, and otherwise a LinkedHashMap with
     * accessOrder true, whose iteration follows least-recently-accessed order, so each get moves
     * an entry to the end.
     */
    public BillingCallbackAdapter(int i) {
        switch (i) {
            case 9:
                target = new ConcurrentHashMap<>();
                new AtomicInteger(0);
                return;
            default:
                target = new LinkedHashMap<>(0, 0.75F, true);
                return;
        }
    }

    /**
     * Leaves target null until setProducts fills it.
     */
    public BillingCallbackAdapter() {
        super();
    }


    /**
     * With a zero response code and a usable client, queries details for the single in-app upgrade
     * product and sends the result to MainActivityCallbacks with mode 2. Any other code shows the
     * purchase-data failure alert.
     */
    @Override
    public void onBillingResult(w2.f billingResult) {
        MainActivity mainActivity = (MainActivity) target;
        if (billingResult.responseCode == 0) {
            w2.c_2 billingClient = mainActivity.billingClient;
            // checkReady is only called when ready is false; a null client skips the query and
            // only logs a warning.
            if (billingClient != null && (billingClient.ready || billingClient.checkReady())) {
                // A fresh adapter serves as the params builder, so this instance's target, the
                // activity, is left as it is.
                BillingCallbackAdapter paramsBuilder = new BillingCallbackAdapter();
                u6.a_2 productBuilder = new u6.a_2(20, false);
                productBuilder.productId = "midi_pencil_sketch_pro_upgrade";
                productBuilder.productType = "inapp";
                paramsBuilder.setProducts(Collections.singletonList(productBuilder.build()));
                app.insets.MultiTargetCallback params = paramsBuilder.buildFlowParams();

                mainActivity.billingClient.queryProductDetails(params, new MainActivityCallbacks(mainActivity, 2));
            } else {
                Log.w("Billing", mainActivity.getString(R.string.strBillingNotReady));
            }
        } else {
            String message = mainActivity.getString(R.string.strFailedToParsePurchaseData);
            ActivityUtils.showAlertDialog(mainActivity, message);
        }
    }

    @Override
    public void onBillingDisconnected() {
        Context context = (MainActivity) target;
        String message = context.getString(R.string.strFailedToParsePurchaseData);
        ActivityUtils.showAlertDialog(context, message);
    }


    /**
     * Rejects a null or empty list, then requires one shared b value, ignoring products whose b is
     * play_pass_subs. Example: inapp, inapp passes; inapp, subs gives two values and throws;
     * inapp, play_pass_subs passes. On success the list replaces target.
     */
    public void setProducts(List list) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet<String> productTypes = new java.util.HashSet<>();
        for (w2.l_2 product : (List<w2.l_2>) list) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.target = com.google.android.gms.internal.play_billing.q_2.j(list);
    }

    /**
     * The new params object receives this whole builder, not only the list.
     */
    public app.insets.MultiTargetCallback buildFlowParams() {
        com.google.android.gms.internal.play_billing.q_2 productList = (com.google.android.gms.internal.play_billing.q_2) this.target;
        if (productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        return new app.insets.MultiTargetCallback(this);
    }


    /**
     * Writes the service interface token and target into a fresh parcel and sends it with
     * transaction code 1 and no reply parcel, so nothing is read back. The task gets its null
     * result only after transact returns; a RemoteException skips setResult and propagates.
     */
    @Override
    public void accept(Object ob, Object ob1) throws RemoteException {
        BaseGmsClient request = (ServiceClient) ob;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) ob1;
        BaseProxy baseProxy = (ServiceProxy) request.getService();
        AbstractSafeParcelable responseInfo = (AbstractSafeParcelable) target;

        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(baseProxy.descriptor);

        int readFlag = ParcelHelper.flag;

        // A leading int marks presence: 0 alone for a null target, 1 followed by the parcelable's
        // own fields.
        if (responseInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            responseInfo.writeToParcel(parcel, 0);
        }

        // recycle sits in finally so the pooled parcel is returned even when transact throws.
        try {
            baseProxy.binder.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }

        taskCompletionSource.setResult(null);
    }

    @Override
    public View getChildAt(int i) {
        return ((RecyclerView.LayoutManager) target).getChildAt(i);
    }

    @Override
    public int getParentStart() {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView.LayoutManager) target);
        return layoutManager.getPaddingLeft();
    }

    /**
     * Example: width 1080 with right padding 16 gives 1064.
     */
    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView.LayoutManager) target);
        return layoutManager.width - layoutManager.getPaddingRight();
    }

    @Override
    public int getChildStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Left edge including the decoration inset decorInsets.left and the left margin.
        // getChildEnd mirrors this on the right.
        return view.getLeft() - params.decorInsets.left - params.leftMargin;
    }

    /**
     * Example: right edge 500, decoration inset 8 and right margin 4 give 512.
     */
    @Override
    public int getChildEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return view.getRight() + params.decorInsets.right + params.rightMargin;
    }

    /**
     * Multiplies the supplementary matrix by val about the point (xPos, yPos), then calls
     * checkAndDisplayMatrix; val above 1 zooms in, below 1 zooms out.
     */
    public void zoomBy(float val, float xPos, float yPos) {
        PhotoViewAttacher attacher = (PhotoViewAttacher) target;
        float scale = attacher.getScale();

        // Zooming in only happens while the scale is below mMaxScale. Zooming out (val < 1) is
        // always applied. One step can overshoot mMaxScale: a scale of 2.9 with mMaxScale of 3 and
        // val of 1.5 gives 4.35.
        if (scale < attacher.mMaxScale || val < 1f) {
            attacher.mSuppMatrix.postScale(val, val, xPos, yPos);
            attacher.checkAndDisplayMatrix();
        }
    }

    /**
     * Keeps non-empty event data on the host unless DROP_OVERLAY_EVENT_DATA is on, then maps the
     * code to an action: three codes send opened, clicked or close events with empty maps, one
     * clears stored state, three send a failure event, and other codes do nothing.
     */
    public void handleOverlayEvent(OverlayEvent overlayEvent) {
        OverlayHost overlayHost = (OverlayHost) target;

        int eventCode = overlayEvent.code;
        String eventData = overlayEvent.data;

        if (!TextUtils.isEmpty(eventData)) {
            AdFlag flag = AdFlags.DROP_OVERLAY_EVENT_DATA;
            if (!((Boolean) AdFlagValues.instance.flags.get(flag)).booleanValue()) {
                overlayHost.eventData = eventData;
            }
        }
        switch (eventCode) {
            case 8152:
                overlayHost.sendEvent("onLMDOverlayOpened", new HashMap<>());
                break;
            case 8153:
                overlayHost.sendEvent("onLMDOverlayClicked", new HashMap<>());
                break;
            case 8155:
                overlayHost.sendEvent("onLMDOverlayClose", new HashMap<>());
                break;
            // Clears eventData together with p and n, so data stored above for this same event is
            // dropped at once.
            case 8157:
                overlayHost.eventData = null;
                overlayHost.p = null;
                overlayHost.n = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                // Example: code 8161 sends a map holding error = "8161".
                HashMap<String, String> map = new HashMap<>();
                map.put("error", String.valueOf(eventCode));
                overlayHost.sendEvent("onLMDOverlayFailedToOpen", map);
                break;
        }
    }

}
