// Stand-in for AppCompat AlertDialog, on the framework AlertDialog, with its Builder (R8 had placed the Builder in the ads package).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public final AlertController.AlertParams params;
        private final int themeResId;

        public Builder(Context context, int themeResId) {
            this.params = new AlertController.AlertParams(context);
            this.themeResId = themeResId;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(params.context, themeResId);
            // Only the title, message and two buttons are applied here, whereas AppCompat's create
            // also applies the cancelable flag and the cancel, dismiss and key listeners.
            if (params.title != null) {
                dialog.setTitle(params.title);
            }
            if (params.message != null) {
                dialog.setMessage(params.message);
            }
            if (params.positiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
            }
            if (params.negativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
            }
            return dialog;
        }

        // CallbackToFutureAdapter.Resolver's attachCompleter, merged in here; nothing resolves through it.
        public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
            return null;
        }
    }
}
