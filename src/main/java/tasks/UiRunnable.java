package tasks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.MainActivity;
import com.ralvarex.photoeditor.R;

import app.editor.BillingError;
import app.image.ActivityUtils;

// Main-thread steps of several screens, picked by kind:
// 5 collage container measured; 6/11/12 product details (editor/square/main);
// 7/9/13 purchase confirmed with a message (editor/square/main); 8/10/14 acknowledge result
// (editor/square/main); 15 focus the text sticker field and show the keyboard.
public class UiRunnable implements Runnable {
    /**
     * Target is the screen. What value holds depends on kind: a View for 5, a BillingError for
     * 6/11/12, a String for 7/9/13, a w2.f for 8/10/14, an EditText otherwise. A mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object value;

    public UiRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // The container now has its size: it bounds the tiles' random offsets, and a new
                // measure pass of the collage places the tiles of photos that were decoded before
                // this ran.
                View container = (View) value;
                CollageActivity.instanceCount = Math.min(container.getWidth(), container.getHeight());
                ((CollageActivity) target).collageView.requestLayout();
                return;
            }
            case 6:
            case 11:
            case 12: {
                BillingError details = (BillingError) value;
                // A message shows only when product details are missing or empty. With details
                // present this step shows nothing.
                if (details.productDetails == null || details.productDetails.isEmpty()) {
                    message(((Activity) target).getString(R.string.strBillingNotReady));
                }
                return;
            }
            case 7:
            case 9:
            case 13:
                purchased((String) value);
                return;
            case 8:
            case 10:
            case 14: {
                Activity activity = (Activity) target;
                // Only a response code of 0 unlocks Pro. Any other code reports a parse failure
                // and unlocks nothing.
                if (((w2.f) value).responseCode == 0) {
                    purchased(activity.getString(R.string.strPurchaseSuccessful));
                } else {
                    message(activity.getString(R.string.strFailedToParsePurchaseData));
                }
                return;
            }
            // Every kind not listed above takes this branch, not just 15.
            default: {
                EditText editText = (EditText) value;
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, so the keyboard request is skipped then.
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    // The store confirmed the Pro purchase: remember it and hide the ads.
    private void purchased(String text) {
        Activity activity = (Activity) target;
        // The purchase is stored before the screen checks, so it is kept even for a screen not
        // listed below. Only the editor also sets isPro.
        ActivityUtils.markAppPurchased(activity);
        if (activity instanceof ImageEditorActivity) {
            ImageEditorActivity editor = (ImageEditorActivity) activity;
            editor.isPro = true;
            hide(editor.adContainer);
        } else if (activity instanceof ImageSquareActivity) {
            hide(((ImageSquareActivity) activity).nativeAdContainer);
        } else if (activity instanceof MainActivity) {
            hide(((MainActivity) activity).adContainer);
        }
        message(text);
    }

    private void message(String text) {
        Activity activity = (Activity) target;
        // The purchase is already stored and the ads hidden before this check, so a closed screen
        // loses only the message.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // The square screen tells purchase news with a toast, the others with an alert.
        if (activity instanceof ImageSquareActivity) {
            ActivityUtils.showToast(activity, text);
        } else {
            ActivityUtils.showAlertDialog(activity, text);
        }
    }

    private static void hide(View view) {
        // A screen without that container has nothing to hide.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
