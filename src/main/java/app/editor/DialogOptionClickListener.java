/*
 * Handles taps on the options of one dialog, with mode choosing the action: 0 rebuilds the
 * activity's billing client, 1 shows a loading dialog and starts a rewarded video ad load, 2
 * records the rating and opens the store page, 3 resets the rating counter, and any other value
 * records that rating was declined. Every mode dismisses the dialog it was built with.
 */
package app.editor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.util.AppHelpers;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.R;

import app.image.ActivityUtils;
import app.insets.MultiTargetCallback;

// Listens for options clicked on the Dialog: ("Upgrade", "Watch a video ad", "Rate this App"
public final class DialogOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageEditorActivity activity;

    public final Dialog dialog;


    public DialogOptionClickListener(ImageEditorActivity hightPassFilterActivity, Dialog bottomSheetDialog, int mode) {
        this.mode = mode;
        this.activity = hightPassFilterActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // The old client's connection is ended and the field cleared before a new client
                // is built; exceptions there are swallowed so the rebuild below still runs.
                try {
                    if (activity.billingClient != null) {
                        activity.billingClient.endConnection();
                        activity.billingClient = null;
                    }
                } catch (Exception ignored) {
                }
                w2.b_2 builder = new w2.b_2(activity);
                builder.callback = activity.activityResultCallback;
                builder.options = new m4.i();
                builder.enabled = true;
                activity.billingClient = builder.build();
                activity.billingClient.setCallback(new MultiTargetCallback(29, activity));
                dialog.dismiss();

                break;

            case 1:
                // I want to watch a video ad
                Dialog dialog1 = new Dialog(activity);

                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog1.setContentView(R.layout.dialog_progress_bar_normal);

                if (dialog1.getWindow() != null) {
                    WindowManager.LayoutParams lp = AppHelpers.copyWindowAttributes(dialog1.getWindow());

                    // Width is 90% of the screen capped at 360dp: a 1080px screen at density 3
                    // gives min(972, 1080) = 972px, while density 2 gives min(972, 720) = 720px.
                    int measuredWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.90f);
                    int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, activity.getResources().getDisplayMetrics());
                    lp.width = Math.min(measuredWidth, maxWidth);

                    dialog1.getWindow().setAttributes(lp);
                }
                // Not cancelable, so back or an outside tap cannot close it; it goes to
                // RewardedVideoLoadCallback along with the activity.
                dialog1.setCancelable(false);
                TextView textView = dialog1.findViewById(R.id.textViewMessage);
                textView.setText(activity.getString(R.string.strLoadingAd));
                dialog1.show();

                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(activity, activity.getString(R.string.adsIDRewardedVideo), adRequest, new RewardedVideoLoadCallback(activity, dialog1));
                dialog.dismiss();
                break;
            case 2:
                // Preferences live in a file named after the package; apply writes in the
                // background, so dismissing and opening the store do not wait for disk.
                SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("rate_app", "RATED");
                editor.apply();

                dialog.dismiss();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No store app is installed to open the link.
                    Toast.makeText(activity, activity.getString(R.string.strSomethingWentWrong), Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                // Resets rate_app_count through saveIntPref with 0 and leaves rate_app as it was.
                ActivityUtils.saveIntPref(0, activity, "rate_app_count");
                dialog.dismiss();
                break;

            default:
                // NEVER goes to the same rate_app key that option 2 sets to RATED.
                SharedPreferences prefs2 = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.putString("rate_app", "NEVER");
                editor2.apply();

                dialog.dismiss();

        }
    }
}
