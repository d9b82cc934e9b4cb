/*
 * Runs a square-framing editor: a foreground image view is centered inside a background view whose
 * frame follows a chosen aspect ratio, and tool buttons switch between blur and size sliders, a
 * ratio list and a color list. selectedMenuType, aspectRatioIndex and sizeValue are shared state
 * that updateToolColors and updatePreviewSize read to recolor the tools and resize the views.
 * Saving writes a snapshot of containerToFit to the file named in onCreate, has it media-scanned,
 * then shows a loaded interstitial or opens the share screen. Ads load only while
 * ActivityUtils.isAppPurchased is false, and billing results arrive through handlePurchase and
 * handleBillingResponse.
 */
package com.ralvarex.photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.s_2;
import androidx.activity.result.contract.ActivityResultContracts;
import app.editor.BackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.AdClientFlag;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.NativeAdLoadTask;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;
import app.util.AppHelpers;
import com.ralvarex.photoeditor.libs.TouchImageView;
import com.ralvarex.photoeditor.utils.VerticalSeekBar;

import purchases.ParamsBuilder;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.internal.ads.InternalAdRequestBuilder;

import app.editor.ActivityFinishClickListener;
import app.editor.AdLoadCallback;
import app.editor.DismissClickListener;
import app.editor.ImageSquareAdCallback;
import app.editor.ImageSquareAdapter;
import app.editor.ImageSquareCallbacks;
import app.editor.ImageSquareSeekListener;
import app.editor.InterstitialContentCallback;
import app.editor.ProgressDismissTask;
import app.editor.ScrollSyncListener;

import com.google.android.gms.internal.ads.AdFlagValues;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.InternalAdRequest;


import com.google.android.gms.ads.internal.util.client.Logger;
import com.google.android.gms.ads.internal.util.client.AdExecutors;

import app.image.ActivityUtils;
import app.image.AppExecutors;
import app.util.MediaScanListener;

import tasks.UiRunnable;

/**
 * The activity is its own click listener for the six tool buttons wired in onCreate, and onClick
 * tells them apart by view id.
 */
public class ImageSquareActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int REQUEST_NONE = 0;
    /**
     * Parsed from the IMAGE_URI intent extra in onCreate; its string form decides whether the
     * output files get a .png or a .jpg extension.
     */
    public Uri sourceUri;
    /**
     * Created in onCreate next to finalOutputFile with the same timestamp and extension, differing
     * only in its temp_ prefix.
     */
    public File tempOutputFile;
    /**
     * Target of the save action and the path handed to the share screen; it gets the IMG_ prefix
     * and is fixed once per activity instance, so repeated saves in one session overwrite the same
     * file.
     */
    public File finalOutputFile;
    /**
     * Looked up again and hidden on every loadNativeAd call, and emptied of views whenever
     * nativeAd is destroyed.
     */
    public FrameLayout nativeAdContainer;
    /**
     * Destroyed and set to null before each reload in onConfigurationChanged and again in
     * onDestroy.
     */
    public NativeAd nativeAd;
    /**
     * Read after a successful save: when non-null it is shown before leaving the screen, otherwise
     * the share screen opens directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * Dismissed, if it is showing, on every configuration change and in onDestroy.
     */
    public Dialog adDialog;
    /**
     * The second native ad, requested from onCreate under the counter rule; together with
     * dialogAdLoading, the null check there keeps a new request from starting while one is held or
     * pending.
     */
    public NativeAd dialogAd;
    public RelativeLayout resizeToFit;
    /**
     * Its connection is ended and the field cleared in onDestroy; handlePurchase and
     * handleBillingResponse call into it, so they rely on it being set before they run.
     */
    public w2.c_2 c_billingManager;
    /**
     * The view whose drawing cache becomes the saved image, so whatever it holds on screen at save
     * time is what gets written.
     */
    public RelativeLayout containerToFit;
    /**
     * Sized to the aspect-ratio frame by updatePreviewSize; onCreate bounds its zoom between 1 and
     * 10.
     */
    public TouchImageView imageBlur;
    /**
     * Sized by updatePreviewSize to a square derived from the frame's short side and sizeValue;
     * onCreate lets it zoom from a quarter up to ten times.
     */
    public TouchImageView imageForeground;
    /**
     * Shown only while the Background tool is active; its scroll direction and thickness follow
     * the orientation.
     */
    public RecyclerView colorList;
    /**
     * Receives the aspect ratio adapter in setupRatioRecycler and is shown only while the Ratio
     * tool is active.
     */
    public RecyclerView menuTypeList;
    /**
     * Portrait and landscape twins of two controls: in the shown code at most one bar of each pair
     * is visible, chosen by the current orientation.
     */
    public SeekBar blurSeek;
    public SeekBar sizeSeek;
    public VerticalSeekBar blurVerticalSeek;
    public VerticalSeekBar sizeVerticalSeek;
    public ImageView iconBlur;
    public ImageView iconSize;
    public ImageView iconBg;
    public ImageView iconShapes;
    public ImageView iconEffects;
    public TextView labelBlur;
    public TextView labelSize;
    public TextView labelRatio;
    public TextView labelBg;
    public TextView ratioValue;
    public TextView labelShapes;
    public TextView labelEffects;
    public Bitmap sourceBitmap;
    public Bitmap blurBitmap;
    public Bitmap resultBitmap;
    /**
     * Built in setupColorRecycler; onConfigurationChanged writes the new orientation into it and
     * rebinds every item.
     */
    public ImageSquareAdapter colorAdapter;
    /**
     * Built in setupRatioRecycler and updated on configuration change the same way as
     * colorAdapter.
     */
    public ImageSquareAdapter aspectRatioAdapter;
    /**
     * Tint for the selected tool in updateToolColors; every other tool gets primaryTextColor.
     */
    public int accentColor;
    public int primaryTextColor;
    public boolean imageLoaded = false;
    public boolean effectsApplied = false;
    /**
     * Holds two values within one updatePreviewSize call: first the shorter side of the preview
     * area, then the shorter side of the aspect-ratio frame, which is what remains afterwards.
     */
    public int squareDim = 0;
    /**
     * The default 50 makes the foreground exactly as wide as the frame's short side, because
     * updatePreviewSize scales by (sizeValue + 50) / 100.
     */
    public int sizeValue = 50;
    public int blurValue = 12;
    /**
     * Replaced by a new list on each loadColorList call, so any reference taken before that call
     * keeps pointing at the previous list.
     */
    public ArrayList bgColors = new ArrayList<>();
    /**
     * Starts at -1, which is not a valid list position.
     */
    public int activeColorIndex = -1;
    /**
     * Must match one of the strings updateToolColors switches on, case included; any other value
     * leaves every tool in primaryTextColor. The "Blur" default agrees with onCreate, which shows
     * a blur bar first.
     */
    public String selectedMenuType = "Blur";
    /**
     * Index into the ratio label order of setupRatioRecycler and the cases of updatePreviewSize;
     * 0, and any value with no case there, gives a square 1:1 frame.
     */
    public int aspectRatioIndex = 0;
    public int resolution = 0;
    /**
     * Set true when onCreate starts the dialog ad request, so that request is not started a second
     * time while it is pending.
     */
    public boolean dialogAdLoading = false;
    public final ActivityResultLauncher editorLauncher;
    public boolean justCreated;
    /**
     * Set to true by every onConfigurationChanged call; nothing in this class sets it back to
     * false.
     */
    public boolean configChanged;
    /**
     * Created once in the constructor with code 6, unlike the callbacks built per call elsewhere
     * in the class.
     */
    public final ImageSquareCallbacks g_activityCallback;
    // Re-entry guards of the twin blur bars and the twin size bars, and the id of the latest blur.
    public boolean syncingBlurBars;
    public boolean syncingSizeBars = false;
    public int latestBlurId;

    /**
     * Runs during field setup, before onCreate, so no view or resource work happens here.
     */
    public ImageSquareActivity() {
        // Registration sits in the constructor because registerForActivityResult must be called
        // before the activity reaches the started state; results go to ImageSquareCallbacks with
        // code 5.
        this.editorLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageSquareCallbacks(this, 5));
        this.justCreated = true;
        this.configChanged = false;
        this.g_activityCallback = new ImageSquareCallbacks(this, 6);
    }

    /**
     * Asks for confirmation before leaving; the up button calls this instead of finishing at once.
     */
    public final void showExitDialog() {
        // Uses the alertDialog style, and the builder's params object is filled directly rather
        // than through the builder's setters.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.alertDialog);

        String title = this.getString(R.string.strExit);
        AlertController.AlertParams params = alertDialogBuilder.params;
        params.title = title;
        params.message = this.getString(R.string.strAreYouSureYouWantToExit);

        DismissClickListener negativeListener = new DismissClickListener(2);
        params.negativeButtonText = params.context.getText(android.R.string.no);
        params.negativeButtonListener = negativeListener;

        String positiveButtonText = this.getString(R.string.strExit);
        // The Exit listener is built with this activity, while the No listener gets no reference
        // to it.
        ActivityFinishClickListener positiveListener = new ActivityFinishClickListener(this, 2);
        params.positiveButtonText = positiveButtonText;
        params.positiveButtonListener = positiveListener;

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        // Button colors can only be set after show(), because the dialog creates its buttons then.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.getColor(R.color.dialogBlue));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.getColor(R.color.dialogTextSecondary));
    }

    /**
     * Requests one native ad: the container is hidden first, the loader gets ImageSquareCallbacks
     * code 3 for the ad and ImageSquareAdCallback code 0 for load events, and the request goes
     * either to a background executor or straight to the loader's service. onConfigurationChanged
     * destroys the previous nativeAd before calling this.
     */
    public final void loadNativeAd() {
        this.nativeAdContainer = this.findViewById(R.id.adContainerView);
        // GONE removes the empty container from layout, so it takes no space while the request is
        // in flight.
        this.nativeAdContainer.setVisibility(View.GONE);

        // The ad unit id comes from the adsIDNative string resource.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, this.getString(R.string.adsIDNative));
        adLoaderBuilder.forNativeAd(new ImageSquareCallbacks(this, 3));

        ImageSquareAdCallback adListener = new ImageSquareAdCallback(this, 0);
        adLoaderBuilder.withAdListener(adListener);

        AdLoader adLoader = adLoaderBuilder.build();

        // Request settings go through InternalAdRequestBuilder, whose test device collection is
        // cast to HashSet so one entry can be added.
        InternalAdRequestBuilder configBuilder = new InternalAdRequestBuilder();
        ((HashSet) configBuilder.testDevices).add("B3EEABB8EE11C2BE770B684D95219ECB");

        InternalAdRequest adRequest = new InternalAdRequest(configBuilder);

        Context context = adLoader.context;
        // The flags are loaded from the loader's context before the check below reads them.
        AdFlags.load(context);

        // The background path needs both switches on, the client flag and the
        // LOAD_AD_IN_BACKGROUND value; then the load is queued and the method returns without
        // calling the service here.
        if (AdClientFlag.LOAD_AD_ON_BACKGROUND_THREAD.get()) {
            AdFlag flagKey = AdFlags.LOAD_AD_IN_BACKGROUND;
            if (((Boolean) AdFlagValues.instance.flags.get(flagKey)).booleanValue()) {
                AdExecutors.backgroundExecutor.execute(new NativeAdLoadTask(17, adLoader, adRequest));
                return;
            }
        }

        // Otherwise the load runs on the calling thread; a RemoteException from the service is
        // logged and swallowed, so the method still returns normally.
        try {
            adLoader.service.loadAd(AdRequestParcelFactory.create(context, adRequest));
        } catch (RemoteException e) {
            Logger.error("Failed to load ad.", e);
        }
    }

    /**
     * Rebuilds the color list from scratch on each call, so calling it again never adds
     * duplicates. The order added here is the order shown, and list indexes such as
     * activeColorIndex refer to it.
     */
    public final void loadColorList() {
        // The assignment inside the first call swaps in a fresh list before anything is added,
        // which is how repeat calls avoid duplicates. Position 0 is grey_1000, ahead of the red
        // group; the method makes 236 addColor calls in all.
        AppHelpers.addColor(this, R.color.grey_1000, this.bgColors = new ArrayList<>());
        // The sixteen groups from red through deep_orange each add thirteen shades, 100 to 900 and
        // then the four A-shades, in that order.
        AppHelpers.addColor(this, R.color.red_100, this.bgColors);
        AppHelpers.addColor(this, R.color.red_200, this.bgColors);
        AppHelpers.addColor(this, R.color.red_300, this.bgColors);
        AppHelpers.addColor(this, R.color.red_400, this.bgColors);
        AppHelpers.addColor(this, R.color.red_500, this.bgColors);
        AppHelpers.addColor(this, R.color.red_600, this.bgColors);
        AppHelpers.addColor(this, R.color.red_700, this.bgColors);
        AppHelpers.addColor(this, R.color.red_800, this.bgColors);
        AppHelpers.addColor(this, R.color.red_900, this.bgColors);
        AppHelpers.addColor(this, R.color.red_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.red_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.red_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.red_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_100, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_200, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_300, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_400, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_500, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_600, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_700, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_800, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_900, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.pink_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_100, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_200, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_300, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_400, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_500, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_600, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_700, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_800, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_900, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.purple_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_100, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_200, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_300, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_400, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_500, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_600, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_700, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_800, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_900, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_purple_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_100, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_200, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_300, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_400, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_500, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_600, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_700, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_800, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_900, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.indigo_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_100, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_200, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_300, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_400, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_500, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_600, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_700, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_800, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_900, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_100, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_200, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_300, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_400, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_500, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_600, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_700, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_800, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_900, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.light_blue_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_100, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_200, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_300, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_400, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_500, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_600, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_700, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_800, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_900, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.cyan_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_100, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_200, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_300, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_400, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_500, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_600, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_700, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_800, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_900, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.teal_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.green_100, this.bgColors);
        AppHelpers.addColor(this, R.color.green_200, this.bgColors);
        AppHelpers.addColor(this, R.color.green_300, this.bgColors);
        AppHelpers.addColor(this, R.color.green_400, this.bgColors);
        AppHelpers.addColor(this, R.color.green_500, this.bgColors);
        AppHelpers.addColor(this, R.color.green_600, this.bgColors);
        AppHelpers.addColor(this, R.color.green_700, this.bgColors);
        AppHelpers.addColor(this, R.color.green_800, this.bgColors);
        AppHelpers.addColor(this, R.color.green_900, this.bgColors);
        AppHelpers.addColor(this, R.color.green_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.green_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.green_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.green_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_100, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_200, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_300, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_400, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_500, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_600, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_700, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_800, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_900, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.light_green_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_100, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_200, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_300, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_400, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_500, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_600, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_700, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_800, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_900, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.lime_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_100, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_200, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_300, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_400, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_500, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_600, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_700, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_800, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_900, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.yellow_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_100, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_200, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_300, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_400, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_500, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_600, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_700, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_800, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_900, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.amber_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_100, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_200, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_300, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_400, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_500, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_600, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_700, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_800, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_900, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.orange_a700, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_100, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_200, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_300, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_400, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_500, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_600, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_700, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_800, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_900, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_a100, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_a200, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_a400, this.bgColors);
        AppHelpers.addColor(this, R.color.deep_orange_a700, this.bgColors);
        // The last three groups, brown, grey and blue_grey, add only the nine shades 100 to 900
        // each.
        AppHelpers.addColor(this, R.color.brown_100, this.bgColors);
        AppHelpers.addColor(this, R.color.brown_200, this.bgColors);
        AppHelpers.addColor(this, R.color.brown_300, this.bgColors);
        AppHelpers.addColor(this, R.color.brown_400, this.bgColors);
        AppHelpers.addColor(this, R.color.brown_500, this.bgColors);
        AppHelpers.addColor(this, R.color.brown_600, this.bgColors);
        AppHelpers.addColor(this, R.color.brown_700, this.bgColors);
        AppHelpers.addColor(this, R.color.brown_800, this.bgColors);
        AppHelpers.addColor(this, R.color.brown_900, this.bgColors);
        // This grey group is separate from grey_1000, which stays at the very top of the list.
        AppHelpers.addColor(this, R.color.grey_100, this.bgColors);
        AppHelpers.addColor(this, R.color.grey_200, this.bgColors);
        AppHelpers.addColor(this, R.color.grey_300, this.bgColors);
        AppHelpers.addColor(this, R.color.grey_400, this.bgColors);
        AppHelpers.addColor(this, R.color.grey_500, this.bgColors);
        AppHelpers.addColor(this, R.color.grey_600, this.bgColors);
        AppHelpers.addColor(this, R.color.grey_700, this.bgColors);
        AppHelpers.addColor(this, R.color.grey_800, this.bgColors);
        AppHelpers.addColor(this, R.color.grey_900, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_grey_100, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_grey_200, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_grey_300, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_grey_400, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_grey_500, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_grey_600, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_grey_700, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_grey_800, this.bgColors);
        AppHelpers.addColor(this, R.color.blue_grey_900, this.bgColors);
    }

    /**
     * Hands the saved file's absolute path to SharePhotoActivity under the PATH key and finishes
     * this screen, so going back from the share screen does not return here. finalOutputFile must
     * already be set, which onCreate does.
     */
    public final void openSharePhoto() {
        Intent shareIntent = new Intent(this, SharePhotoActivity.class);
        shareIntent.putExtra("PATH", this.finalOutputFile.getAbsolutePath());
        this.startActivity(shareIntent);
        this.finish();
    }

    /**
     * Branches on purchase.b(): 1 with d() true shows a success toast, 1 with d() false
     * acknowledges using c(), 2 shows a pending toast, and any other value does nothing.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.b() == 1) {
            if (purchase.d()) {
                String message = this.getString(R.string.strPurchaseSuccessful);
                // runOnUiThread lets this branch be reached from any thread, since the toast has
                // to be created on the main thread.
                this.runOnUiThread(new UiRunnable(9, this, message));
            } else {
                String purchaseToken = purchase.c();
                // A null c() stops here with IllegalArgumentException before any billing call is
                // made.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                // ParamsBuilder kind 3 carries the value in its value field; the acknowledge
                // result comes back to ImageSquareCallbacks code 0.
                ParamsBuilder acknowledgeParams = new ParamsBuilder(3);
                acknowledgeParams.value = purchaseToken;

                this.c_billingManager.acknowledgePurchase(acknowledgeParams, new ImageSquareCallbacks(this, 0));
            }
        } else if (purchase.b() == 2) {
            // Only a toast is shown here; no acknowledge or query is started.
            ActivityUtils.showToast(this, this.getString(R.string.strPurchasePending));
        }
    }

    /**
     * Three outcomes: codes -2, -1, 2, 3, 4 and 5 show a failure toast; code 7 starts a query for
     * "inapp" purchases; every other code, 0 included, returns with no effect.
     */
    public final void handleBillingResponse(int responseCode) {
        if (responseCode != -2 && responseCode != -1 && responseCode != 2 && responseCode != 3 &&
                responseCode != 4 && responseCode != 5) {
            if (responseCode != 7) {
                return;
            }

            // ParamsBuilder kind 4 with the value "inapp" builds the query parameters, and the
            // query result goes to ImageSquareCallbacks code 1.
            ParamsBuilder queryParamsBuilder = new ParamsBuilder(4);
            queryParamsBuilder.value = "inapp";
            s_2 queryParams = queryParamsBuilder.build();

            this.c_billingManager.queryPurchases(queryParams, new ImageSquareCallbacks(this, 1));
        } else {
            // The same toast text covers all six codes, so they cannot be told apart on screen.
            ActivityUtils.showToast(this, this.getString(R.string.strFailedToParsePurchaseData));
        }
    }

    /**
     * Rearranges the screen for the current orientation: the tool panel and tool bar sit beside
     * the preview in landscape and below it in portrait, and the preview takes the space left
     * over. The root receives the configuration value itself as its orientation; portrait is 1,
     * equal to LinearLayout.VERTICAL. Every block rereads the configuration, and the method runs
     * at the end of onCreate and from onConfigurationChanged after the layout managers are
     * swapped.
     */
    public final void applyOrientationLayout() {
        ((LinearLayout) this.findViewById(R.id.layRoot)).setOrientation(
                this.getResources().getConfiguration().orientation);

        int orientation = this.getResources().getConfiguration().orientation;

        LinearLayout layBottomParent = this.findViewById(R.id.layBottomParent);
        LinearLayout.LayoutParams bottomParentParams = (LinearLayout.LayoutParams) layBottomParent.getLayoutParams();

        // The panel is 182dp thick when the smallest screen width is under 600dp and 242dp
        // otherwise, and -1 is MATCH_PARENT on the other side. Example: smallestScreenWidthDp 411
        // gives 182dp, 800 gives 242dp.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomParentParams.width = ActivityUtils.dpToPx(
                    this, this.getResources().getConfiguration().smallestScreenWidthDp < 600 ? 182 : 242);
            bottomParentParams.height = -1;

            // This panel runs horizontally in landscape and vertically in portrait, the opposite
            // of layBottom further down.
            layBottomParent.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            bottomParentParams.width = -1;
            // The same 182 or 242dp choice as in landscape, applied to the height instead of the
            // width.
            bottomParentParams.height = ActivityUtils.dpToPx(
                    this, this.getResources().getConfiguration().smallestScreenWidthDp < 600 ? 182 : 242);

            layBottomParent.setOrientation(LinearLayout.VERTICAL);
        }

        layBottomParent.setLayoutParams(bottomParentParams);

        int previewOrientation = this.getResources().getConfiguration().orientation;
        LinearLayout layPhotoPreview = this.findViewById(R.id.layPhotoPreview);

        LinearLayout.LayoutParams photoPreviewParams = (LinearLayout.LayoutParams) layPhotoPreview.getLayoutParams();

        // A zero size with weight 1 along the root's axis lets the preview fill whatever the
        // fixed-size panels leave.
        if (previewOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            photoPreviewParams.width = 0;
            photoPreviewParams.height = -1;
        } else {
            photoPreviewParams.width = -1;
            photoPreviewParams.height = 0;
        }

        photoPreviewParams.weight = 1.0F;
        layPhotoPreview.setLayoutParams(photoPreviewParams);

        // Both lists get their thickness from applyRecyclerSize with the same orientation value.
        int colorListOrientation = this.getResources().getConfiguration().orientation;
        this.applyRecyclerSize(this.colorList, colorListOrientation);

        int ratioListOrientation = this.getResources().getConfiguration().orientation;
        this.applyRecyclerSize(this.menuTypeList, ratioListOrientation);

        int bottomViewsOrientation = this.getResources().getConfiguration().orientation;
        RelativeLayout layBottomViews = this.findViewById(R.id.layBottomViews);

        LinearLayout.LayoutParams bottomViewsParams = (LinearLayout.LayoutParams) layBottomViews.getLayoutParams();
        // The 91dp value passes through ActivityUtils.adjustForTablet before dpToPx, and the
        // shadow drawable switches to its landscape variant with it.
        if (bottomViewsOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomViewsParams.width = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 91));
            bottomViewsParams.height = -1;

            layBottomViews.setBackgroundResource(R.drawable.view_shadow_parent_land);
        } else {
            bottomViewsParams.width = -1;
            bottomViewsParams.height = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 91));

            layBottomViews.setBackgroundResource(R.drawable.view_shadow_parent);
        }

        layBottomViews.setLayoutParams(bottomViewsParams);

        // The tool bar runs vertically in landscape and horizontally in portrait, so it lies along
        // the preview's edge.
        int bottomOrientation = this.getResources().getConfiguration().orientation;
        LinearLayout layBottom = this.findViewById(R.id.layBottom);
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) layBottom.getLayoutParams();

        if (bottomOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomParams.width = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 91));
            bottomParams.height = -1;

            layBottom.setOrientation(LinearLayout.VERTICAL);
            layBottom.setBackgroundResource(R.drawable.view_shadow_parent_land);
        } else {
            bottomParams.width = -1;
            bottomParams.height = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 91));

            layBottom.setOrientation(LinearLayout.HORIZONTAL);
            layBottom.setBackgroundResource(R.drawable.view_shadow_parent);
        }

        layBottom.setLayoutParams(bottomParams);

        // Tool buttons share the bottom bar evenly along its main axis
        int childCount = layBottom.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child is cast to LinearLayout, so any other child type would throw
            // ClassCastException here. Each row fills the bar across and takes an equal share
            // along it, and stacks its own children vertically in both orientations.
            LinearLayout layoutRow = (LinearLayout) layBottom.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutRow.getLayoutParams();

            if (bottomOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = -1;
                layoutParams.height = 0;
            } else {
                layoutParams.width = 0;
                layoutParams.height = -1;
            }

            layoutParams.weight = 1.0F;
            layoutRow.setLayoutParams(layoutParams);
            layoutRow.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * Swaps the list's layout manager for the current orientation while keeping its place: the
     * first visible position is read from the old manager, a vertical manager is used in landscape
     * and a horizontal one otherwise, and the list scrolls back to that position. With no previous
     * manager the list starts at position 0.
     */
    public final void configureRecyclerLayout(RecyclerView recyclerView) {
        int scrollPosition = 0;
        LinearLayoutManager currentLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (currentLayoutManager != null) {
            scrollPosition = currentLayoutManager.findFirstVisibleItemPosition();
        }

        LinearLayoutManager horizontalLayout = new LinearLayoutManager(RecyclerView.HORIZONTAL);

        LinearLayoutManager targetLayoutManager;
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            targetLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        } else {
            targetLayoutManager = horizontalLayout;
        }

        recyclerView.setLayoutManager(targetLayoutManager);

        // The scroll comes after setLayoutManager, so it applies to the new manager.
        recyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * Lays out both image views from the measured size of layPhotoPreviewChild, so it yields real
     * sizes only once that view has been measured; before then both sides are 0 and so is every
     * size computed below.
     */
    public final void updatePreviewSize() {
        RelativeLayout previewContainer = this.findViewById(R.id.layPhotoPreviewChild);
        int availableWidth = previewContainer.getWidth();
        int availableHeight = previewContainer.getHeight();

        // Example: a 1080 x 1400 preview area gives squareDim 1080.
        this.squareDim = Math.min(availableWidth, availableHeight);

        int bitmapWidth = this.squareDim;
        int bitmapHeight = this.squareDim;

        // Set first as the default, so index 0 and any index without a case below keep the square
        // and show 1:1.
        this.ratioValue.setText("1:1");

        // The background frame takes the selected aspect ratio inside the square area
        switch (this.aspectRatioIndex) {
            // Each case shortens one side of the square, and integer division truncates; labels
            // read width:height. With squareDim 1080: 1:2 gives 540 x 1080, 3:2 gives 1080 x 720,
            // 5:7 gives 771 x 1080, 16:9 gives 1080 x 607.
            case 1:
                bitmapWidth = this.squareDim / 2;
                this.ratioValue.setText("1:2");
                break;
            case 2:
                bitmapHeight = this.squareDim / 2;
                this.ratioValue.setText("2:1");
                break;
            case 3:
                bitmapHeight = (this.squareDim * 2) / 3;
                this.ratioValue.setText("3:2");
                break;
            case 4:
                bitmapWidth = (this.squareDim * 2) / 3;
                this.ratioValue.setText("2:3");
                break;
            case 5:
                bitmapHeight = (this.squareDim * 3) / 4;
                this.ratioValue.setText("4:3");
                break;
            case 6:
                bitmapWidth = (this.squareDim * 3) / 4;
                this.ratioValue.setText("3:4");
                break;
            case 7:
                bitmapWidth = (this.squareDim * 4) / 5;
                this.ratioValue.setText("4:5");
                break;
            case 8:
                bitmapWidth = (this.squareDim * 5) / 7;
                this.ratioValue.setText("5:7");
                break;
            case 9:
                bitmapHeight = (this.squareDim * 9) / 16;
                this.ratioValue.setText("16:9");
                break;
            case 10:
                bitmapWidth = (this.squareDim * 9) / 16;
                this.ratioValue.setText("9:16");
                break;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
        // The frame stays centered in the preview.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // Only the background view takes the frame size; the foreground is sized separately below.
        this.imageBlur.setLayoutParams(layoutParams);

        // From here on, squareDim is the shorter side of the frame; the foreground is sized from
        // it.
        this.squareDim = bitmapHeight > bitmapWidth ? bitmapWidth : bitmapHeight;

        // The result equals squareDim times (sizeValue + 50) / 100, truncated. With squareDim 720:
        // sizeValue 0 gives 360, 50 gives 720, 100 gives 1080, which is larger than the frame. The
        // division runs in float before widening to double.
        double scale = 100.0F / (this.sizeValue + 50);
        int scaledSize = (int) (this.squareDim / scale);

        RelativeLayout.LayoutParams scaledLayoutParams = new RelativeLayout.LayoutParams(scaledSize, scaledSize);
        scaledLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        this.imageForeground.setLayoutParams(scaledLayoutParams);
        // resizeToFit gets the same params object as the foreground, so both are the same centered
        // square.
        this.resizeToFit.setLayoutParams(scaledLayoutParams);
    }

    /**
     * Resets all six tools to primaryTextColor, then tints only the one named by selectedMenuType
     * with accentColor. The Ratio tool has no icon drawable; its ratioValue text takes the tint
     * instead. Icons are tinted through setColorFilter in MULTIPLY mode.
     */
    public final void updateToolColors() {
        this.iconBlur.getDrawable().setColorFilter(this.primaryTextColor, PorterDuff.Mode.MULTIPLY);
        this.labelBlur.setTextColor(this.primaryTextColor);

        this.iconSize.getDrawable().setColorFilter(this.primaryTextColor, PorterDuff.Mode.MULTIPLY);
        this.ratioValue.setTextColor(this.primaryTextColor);

        this.labelSize.setTextColor(this.primaryTextColor);
        this.labelRatio.setTextColor(this.primaryTextColor);

        this.iconBg.getDrawable().setColorFilter(this.primaryTextColor, PorterDuff.Mode.MULTIPLY);
        this.labelBg.setTextColor(this.primaryTextColor);

        this.iconShapes.getDrawable().setColorFilter(this.primaryTextColor, PorterDuff.Mode.MULTIPLY);
        this.labelShapes.setTextColor(this.primaryTextColor);

        this.iconEffects.getDrawable().setColorFilter(this.primaryTextColor, PorterDuff.Mode.MULTIPLY);
        this.labelEffects.setTextColor(this.primaryTextColor);

        String selectedTab = this.selectedMenuType;

        // A string switch compares with equals, so values must match exactly, case included.
        switch (selectedTab) {
            case "Shapes":
                this.iconShapes.getDrawable().setColorFilter(this.accentColor, PorterDuff.Mode.MULTIPLY);
                this.labelShapes.setTextColor(this.accentColor);
                break;
            case "Effects":
                this.iconEffects.getDrawable().setColorFilter(this.accentColor, PorterDuff.Mode.MULTIPLY);
                this.labelEffects.setTextColor(this.accentColor);
                break;
            case "Blur":
                this.iconBlur.getDrawable().setColorFilter(this.accentColor, PorterDuff.Mode.MULTIPLY);
                this.labelBlur.setTextColor(this.accentColor);
                break;
            case "Ratio":
                this.ratioValue.setTextColor(this.accentColor);
                this.labelRatio.setTextColor(this.accentColor);
                break;
            case "Space":
                this.iconSize.getDrawable().setColorFilter(this.accentColor, PorterDuff.Mode.MULTIPLY);
                this.labelSize.setTextColor(this.accentColor);
                break;
            case "Background":
                this.iconBg.getDrawable().setColorFilter(this.accentColor, PorterDuff.Mode.MULTIPLY);
                this.labelBg.setTextColor(this.accentColor);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the layout manager is set, loadColorList builds bgColors, and then the
     * adapter is created over that list.
     */
    public final void setupColorRecycler() {
        this.colorList.setHasFixedSize(true);
        this.configureRecyclerLayout(this.colorList);
        this.loadColorList();

        this.colorAdapter = new ImageSquareAdapter(this, this, this.bgColors, 1);
        this.colorList.setAdapter(this.colorAdapter);

        // A new ScrollSyncListener with code 0 is added on every call, so calling this twice
        // leaves two listeners on the list.
        this.colorList.addOnScrollListener(new ScrollSyncListener(0, this));
    }

    /**
     * The label order must match the aspectRatioIndex cases in updatePreviewSize, because the list
     * index is used as the aspect ratio.
     */
    public final void setupRatioRecycler() {
        // Eleven labels, indexes 0 to 10, one for the default square and one for each of the ten
        // cases in updatePreviewSize.
        ArrayList<String> ratioLabels = new ArrayList<>();
        ratioLabels.add("1:1");
        ratioLabels.add("1:2");
        ratioLabels.add("2:1");
        ratioLabels.add("3:2");
        ratioLabels.add("2:3");
        ratioLabels.add("4:3");
        ratioLabels.add("3:4");
        ratioLabels.add("4:5");
        ratioLabels.add("5:7");
        ratioLabels.add("16:9");
        ratioLabels.add("9:16");

        this.menuTypeList.setHasFixedSize(true);
        this.configureRecyclerLayout(this.menuTypeList);
        this.loadColorList();

        // The labels go in with adapter mode 0, where the color list uses mode 1.
        this.aspectRatioAdapter = new ImageSquareAdapter(this, this, ratioLabels, 0);
        this.menuTypeList.setAdapter(this.aspectRatioAdapter);
    }

    /**
     * Sets the list's thickness across its scroll direction: 90dp after adjustForTablet, as the
     * width in landscape or the height in portrait, with MATCH_PARENT on the other side. The cast
     * requires the list's parent to be a RelativeLayout.
     */
    public final void applyRecyclerSize(RecyclerView recyclerView, int orientation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 90));
            layoutParams.height = -1;
        } else {
            layoutParams.width = -1;
            layoutParams.height = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 90));
        }

        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Each tool button sets which controls are visible, updates selectedMenuType and recolors the
     * tools. Blur and Effects also show a non-cancelable progress dialog and queue a
     * ProgressDismissTask on the shared executor, with codes 6 and 1. Ids with no branch change
     * nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.layBlur) {
            // The blur bar shown follows orientation, the same rule onCreate and
            // onConfigurationChanged apply.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.blurVerticalSeek.setVisibility(View.VISIBLE);
                this.blurSeek.setVisibility(View.GONE);
            } else {
                this.blurVerticalSeek.setVisibility(View.GONE);
                this.blurSeek.setVisibility(View.VISIBLE);
            }

            this.sizeSeek.setVisibility(View.GONE);
            this.sizeVerticalSeek.setVisibility(View.GONE);
            this.colorList.setVisibility(View.GONE);

            this.menuTypeList.setVisibility(View.GONE);
            this.selectedMenuType = "Blur";
            this.updateToolColors();

            Dialog progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dialog_progress_bar_normal);

            if (progressDialog.getWindow() != null) {
                WindowManager.LayoutParams dialogLayoutParams =
                        AppHelpers.copyWindowAttributes(progressDialog.getWindow());

                // The dialog width is the smaller of 90% of the screen width and 360dp. Example: a
                // 1080px screen at density 3 gives min(972, 1080) = 972px; a 2560px screen at
                // density 2 gives min(2304, 720) = 720px.
                int maxDialogWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360.0F, this.getResources().getDisplayMetrics());
                float widthRatio = 0.9F;

                dialogLayoutParams.width = Math.min(
                        (int) ((float) this.getResources().getDisplayMetrics().widthPixels * widthRatio),
                        maxDialogWidth);

                progressDialog.getWindow().setAttributes(dialogLayoutParams);
            }

            // Not cancelable, so back presses and outside touches do not close it while the task
            // runs.
            progressDialog.setCancelable(false);

            TextView progressMessage = progressDialog.findViewById(R.id.textViewMessage);
            progressMessage.setText(this.getString(R.string.strPleaseWait));

            progressDialog.show();

            // The click returns right after queuing the task; the dialog stays up on the main
            // thread meanwhile.
            ExecutorService executorService = (ExecutorService) AppExecutors.getInstance().executor;
            executorService.execute(new ProgressDismissTask(this, progressDialog, 6));
            return;
        }


        // Space shows the size bar for the current orientation and opens no dialog.
        if (id == R.id.laySpace) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.sizeVerticalSeek.setVisibility(View.VISIBLE);
                this.sizeSeek.setVisibility(View.GONE);
            } else {
                this.sizeVerticalSeek.setVisibility(View.GONE);
                this.sizeSeek.setVisibility(View.VISIBLE);
            }

            this.blurSeek.setVisibility(View.GONE);
            this.blurVerticalSeek.setVisibility(View.GONE);

            this.colorList.setVisibility(View.GONE);
            this.menuTypeList.setVisibility(View.GONE);

            this.selectedMenuType = "Space";
            this.updateToolColors();
            return;
        }

        // Ratio hides every bar and the color list and shows the aspect ratio list.
        if (id == R.id.layRatio) {
            this.sizeSeek.setVisibility(View.GONE);
            this.sizeVerticalSeek.setVisibility(View.GONE);
            this.blurSeek.setVisibility(View.GONE);
            this.blurVerticalSeek.setVisibility(View.GONE);
            this.colorList.setVisibility(View.GONE);
            this.menuTypeList.setVisibility(View.VISIBLE);

            this.selectedMenuType = "Ratio";
            this.updateToolColors();
            return;
        }

        // Background shows only the color list.
        if (id == R.id.layBackground) {
            this.sizeSeek.setVisibility(View.GONE);
            this.sizeVerticalSeek.setVisibility(View.GONE);
            this.blurSeek.setVisibility(View.GONE);
            this.blurVerticalSeek.setVisibility(View.GONE);
            this.colorList.setVisibility(View.VISIBLE);
            this.menuTypeList.setVisibility(View.GONE);

            this.selectedMenuType = "Background";
            this.updateToolColors();
            return;
        }

        // Shapes hides every panel; onCreate hides the layShapes button itself.
        if (id == R.id.layShapes) {
            this.sizeSeek.setVisibility(View.GONE);
            this.sizeVerticalSeek.setVisibility(View.GONE);
            this.blurSeek.setVisibility(View.GONE);
            this.blurVerticalSeek.setVisibility(View.GONE);
            this.colorList.setVisibility(View.GONE);
            this.menuTypeList.setVisibility(View.GONE);

            this.selectedMenuType = "Shapes";
            this.updateToolColors();
            return;
        }

        // Effects leaves the visible controls and selectedMenuType unchanged and only runs the
        // progress dialog with task code 1.
        if (id == R.id.layEffects) {
            Dialog effectsDialog = new Dialog(this);
            effectsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            effectsDialog.setContentView(R.layout.dialog_progress_bar_normal);

            if (effectsDialog.getWindow() != null) {
                WindowManager.LayoutParams effectsLayoutParams =
                        AppHelpers.copyWindowAttributes(effectsDialog.getWindow());

                int effectsMaxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360.0F, this.getResources().getDisplayMetrics());
                float effectsRatio = 0.9F;

                effectsLayoutParams.width = Math.min(
                        (int) ((float) this.getResources().getDisplayMetrics().widthPixels * effectsRatio),
                        effectsMaxWidth);

                effectsDialog.getWindow().setAttributes(effectsLayoutParams);
            }

            effectsDialog.setCancelable(false);

            TextView effectsMessage = effectsDialog.findViewById(R.id.textViewMessage);
            effectsMessage.setText(this.getString(R.string.strPleaseWait));

            effectsDialog.show();

            ExecutorService effectsExecutor = (ExecutorService) AppExecutors.getInstance().executor;
            effectsExecutor.execute(new ProgressDismissTask(this, effectsDialog, 1));
        }
    }

    /**
     * Rebuilds orientation-dependent state in place: ads are released and, if not purchased, a new
     * native ad is requested; lists, panels and bars are re-laid out; adapters get the new
     * orientation; and a visible slider is swapped for its twin. The preview size is recomputed
     * last.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The old native ad is destroyed and its views removed before loadNativeAd asks for a new
        // one.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }

        if (this.nativeAdContainer != null) {
            this.nativeAdContainer.removeAllViews();
        }

        if (!ActivityUtils.isAppPurchased(this)) {
            this.loadNativeAd();
        }

        // The dialog ad is destroyed and not requested again here, and its dialog is closed with
        // it.
        if (this.dialogAd != null) {
            this.dialogAd.destroy();
            this.dialogAd = null;
        }

        if (this.adDialog != null && this.adDialog.isShowing()) {
            this.adDialog.dismiss();
        }

        // Layout managers are swapped before applyOrientationLayout resizes the lists.
        this.configureRecyclerLayout(this.colorList);
        this.configureRecyclerLayout(this.menuTypeList);
        this.applyOrientationLayout();

        this.configChanged = true;

        // Setting orientation alone changes nothing on screen; notifyDataSetChanged makes every
        // visible item bind again.
        if (this.colorAdapter != null) {
            this.colorAdapter.orientation = this.getResources().getConfiguration().orientation;
            this.colorAdapter.notifyDataSetChanged();
        }

        if (this.aspectRatioAdapter != null) {
            this.aspectRatioAdapter.orientation = this.getResources().getConfiguration().orientation;
            this.aspectRatioAdapter.notifyDataSetChanged();
        }

        // Only a slider pair that had a visible bar is swapped; if neither twin was showing, both
        // stay hidden.
        if (this.blurSeek.getVisibility() == View.VISIBLE || this.blurVerticalSeek.getVisibility() == View.VISIBLE) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.blurVerticalSeek.setVisibility(View.VISIBLE);
                this.blurSeek.setVisibility(View.GONE);
            } else {
                this.blurVerticalSeek.setVisibility(View.GONE);
                this.blurSeek.setVisibility(View.VISIBLE);
            }
        }

        if (this.sizeSeek.getVisibility() == View.VISIBLE || this.sizeVerticalSeek.getVisibility() == View.VISIBLE) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.sizeVerticalSeek.setVisibility(View.VISIBLE);
                this.sizeSeek.setVisibility(View.GONE);
            } else {
                this.sizeVerticalSeek.setVisibility(View.GONE);
                this.sizeSeek.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the next layout pass, so it works from the new layout sizes.
        this.findViewById(R.id.layPhotoPreviewChild).post(this::updatePreviewSize);
    }

    /**
     * Sets up the screen in order: views are found and wired, ads are requested unless purchased,
     * zoom limits and slider listeners are set, output file names are fixed, a loading dialog is
     * shown while ProgressDismissTask code 5 runs, and the orientation layout is applied last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int savedCount;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.image_square_activity);

        // Title and up arrow are set only when an action bar exists.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setTitle(this.getString(R.string.square));
        }

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Without an IMAGE_URI extra, sourceUri stays null and the file naming below cannot
            // run.
            this.sourceUri = Uri.parse(extras.getString("IMAGE_URI"));
        }

        // Back presses go to BackPressedCallback code 3, tied to this activity's lifecycle.
        this.getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this, 3), this);
        this.accentColor = this.getColor(R.color.defaultColorImageSquare);
        this.primaryTextColor = this.getColor(R.color.colorWhiteOnly);

        this.colorList = this.findViewById(R.id.recycler_view);
        this.menuTypeList = this.findViewById(R.id.recycler_view_ratio);

        // All panels start hidden; then only the blur bar for the current orientation is shown,
        // matching selectedMenuType's default.
        this.colorList.setVisibility(View.GONE);
        this.menuTypeList.setVisibility(View.GONE);
        this.imageBlur = this.findViewById(R.id.imageViewBackImage);
        this.imageForeground = this.findViewById(R.id.imageViewMainImage);
        this.blurSeek = this.findViewById(R.id.seekBarBlurPortrait);
        this.blurVerticalSeek = this.findViewById(R.id.seekBarBlurLandscape);
        this.sizeSeek = this.findViewById(R.id.seekBarSizePortrait);
        this.sizeVerticalSeek = this.findViewById(R.id.seekBarSizeLandscape);
        this.blurSeek.setVisibility(View.GONE);
        this.blurVerticalSeek.setVisibility(View.GONE);
        this.sizeSeek.setVisibility(View.GONE);
        this.sizeVerticalSeek.setVisibility(View.GONE);

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.blurVerticalSeek.setVisibility(View.VISIBLE);
        } else {
            this.blurSeek.setVisibility(View.VISIBLE);
        }

        this.resizeToFit = this.findViewById(R.id.ZoomLayout);
        this.containerToFit = this.findViewById(R.id.layToSave);
        LinearLayout layBlur = this.findViewById(R.id.layBlur);
        LinearLayout laySpace = this.findViewById(R.id.laySpace);
        LinearLayout layRatio = this.findViewById(R.id.layRatio);
        LinearLayout layBackground = this.findViewById(R.id.layBackground);
        LinearLayout layShapes = this.findViewById(R.id.layShapes);
        LinearLayout layEffects = this.findViewById(R.id.layEffects);
        // The Shapes button is hidden and cannot be tapped, though its click listener is still set
        // below.
        layShapes.setVisibility(View.GONE);
        this.iconBlur = this.findViewById(R.id.imageViewBlur);
        this.iconSize = this.findViewById(R.id.imageViewSpace);
        this.ratioValue = this.findViewById(R.id.imageViewRatio);
        this.iconBg = this.findViewById(R.id.imageViewBackground);
        this.iconShapes = this.findViewById(R.id.imageViewShapes);
        this.iconEffects = this.findViewById(R.id.imageViewEffects);
        this.labelBlur = this.findViewById(R.id.textViewBlur);
        this.labelSize = this.findViewById(R.id.textViewSpace);
        this.labelRatio = this.findViewById(R.id.textViewRatio);
        this.labelBg = this.findViewById(R.id.textViewBackground);
        this.labelShapes = this.findViewById(R.id.textViewShapes);
        this.labelEffects = this.findViewById(R.id.textViewEffects);
        layBlur.setOnClickListener(this);
        laySpace.setOnClickListener(this);
        layRatio.setOnClickListener(this);
        layBackground.setOnClickListener(this);
        layShapes.setOnClickListener(this);
        layEffects.setOnClickListener(this);

        // The labeled block lets the background ad path leave with break label86 and continue with
        // the rest of onCreate, where loadNativeAd can simply return.
        label86:
        {
            if (!ActivityUtils.isAppPurchased(this)) {
                this.loadNativeAd();

                // Counters saved in preferences decide when the interstitial and the extra native ad are loaded
                if (ActivityUtils.readIntPref(this, "pref_interstitial_ad_image_editor_save", 0) >= 1) {
                    // Trace from both counters at 0: the first open raises the interstitial count
                    // to 1 and the native count to 1; the second resets the interstitial count and
                    // loads an interstitial; the third raises it again and, with the native count
                    // at 1, resets that and requests the dialog ad. Interstitials load on every
                    // second open and dialog ads on every fourth.
                    ActivityUtils.saveIntPref(0, this, "pref_interstitial_ad_image_editor_save");

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The load result goes to AdLoadCallback code 2, and the interstitial unit id
                    // comes from the adsIDInterstitial resource.
                    InterstitialAd.load(this, this.getString(R.string.adsIDInterstitial), adRequest,
                            new AdLoadCallback(this, 2));
                } else {
                    // The native counter is only read or changed on opens that do not load an
                    // interstitial.
                    savedCount
                            = ActivityUtils.readIntPref(this, "pref_interstitial_ad_image_editor_save", 0);
                    ActivityUtils.saveIntPref(savedCount + 1, this, "pref_interstitial_ad_image_editor_save");

                    if (ActivityUtils.readIntPref(this, "pref_native_ad_image_editor_save", 0) >= 1) {
                        ActivityUtils.saveIntPref(0, this, "pref_native_ad_image_editor_save");
                        if (this.dialogAd == null && !this.dialogAdLoading) {
                            this.dialogAdLoading = true;
                            // Follows the same request path as loadNativeAd but uses
                            // ImageSquareCallbacks code 4 and ImageSquareAdCallback code 1, and
                            // leaves nativeAdContainer alone.
                            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this,
                                    this.getString(R.string.adsIDNative));

                            adLoaderBuilder.forNativeAd(new ImageSquareCallbacks(this, 4));

                            ImageSquareAdCallback adListener = new ImageSquareAdCallback(this, 1);
                            adLoaderBuilder.withAdListener(adListener);

                            AdLoader adLoader = adLoaderBuilder.build();

                            InternalAdRequestBuilder configBuilder = new InternalAdRequestBuilder();
                            ((HashSet) configBuilder.testDevices).add("B3EEABB8EE11C2BE770B684D95219ECB");

                            InternalAdRequest adRequest = new InternalAdRequest(configBuilder);

                            Context context = adLoader.context;
                            AdFlags.load(context);

                            if (AdClientFlag.LOAD_AD_ON_BACKGROUND_THREAD.get()) {
                                AdFlag flagKey = AdFlags.LOAD_AD_IN_BACKGROUND;
                                if (((Boolean) AdFlagValues.instance.flags.get(flagKey)).booleanValue()) {
                                    AdExecutors.backgroundExecutor.execute(
                                            new NativeAdLoadTask(17, adLoader, adRequest));
                                    // Leaves the labeled block, skipping the direct service call,
                                    // and carries on with onCreate.
                                    break label86;
                                }
                            }

                            try {
                                adLoader.service.loadAd(AdRequestParcelFactory.create(context, adRequest));
                            } catch (RemoteException e) {
                                Logger.error("Failed to load ad.", e);
                            }
                        }
                    } else {
                        savedCount
                                = ActivityUtils.readIntPref(this, "pref_native_ad_image_editor_save", 0);
                        ActivityUtils.saveIntPref(
                                savedCount + 1,
                                this,
                                "pref_native_ad_image_editor_save");
                    }
                }
            }
        }

        // The foreground may shrink to a quarter, while the background is kept at a zoom of at
        // least 1.
        this.imageForeground.setMinZoom(0.25F);
        this.imageForeground.setMaxZoom(10.0F);
        this.imageBlur.setMinZoom(1.0F);
        this.imageBlur.setMaxZoom(10.0F);
        // Each of the four bars gets its own listener mode, 0 to 3, in the order blur portrait,
        // blur landscape, size portrait, size landscape.
        this.blurSeek.setOnSeekBarChangeListener(new ImageSquareSeekListener(this, 0));
        this.blurVerticalSeek.setOnSeekBarChangeListener(new ImageSquareSeekListener(this, 1));
        this.sizeSeek.setOnSeekBarChangeListener(new ImageSquareSeekListener(this, 2));
        this.sizeVerticalSeek.setOnSeekBarChangeListener(new ImageSquareSeekListener(this, 3));

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; names become the
        // prefix, eight date digits, an underscore and six time digits. With second precision, two
        // instances created in the same second get the same names.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
        String dateString = dateFormatter.format(new Date());

        // The check is case-sensitive and looks at the whole URI string, so a URI ending in .PNG
        // or carrying a query after the name gets .jpg names.
        if (this.sourceUri.toString().endsWith(".png")) {
            // Both files go to a fixed subfolder of Pictures on external storage, the same folder
            // the save action creates.
            this.tempOutputFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/temp_" +
                    dateString + ".png");
            this.finalOutputFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/IMG_" +
                    dateString + ".png");
        } else {
            this.tempOutputFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/temp_" +
                    dateString + ".jpg");
            this.finalOutputFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/IMG_" +
                    dateString + ".jpg");
        }

        // Same dialog setup as in onClick, but with the Loading message; being non-cancelable, it
        // blocks the screen while the task holding it runs.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress_bar_normal);

        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams params =
                    AppHelpers.copyWindowAttributes(dialog.getWindow());

            int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360.0F, this.getResources().getDisplayMetrics());
            float percentage = 0.9F;
            params.width = Math.min(
                    (int) ((float) this.getResources().getDisplayMetrics().widthPixels * percentage),
                    maxWidth);

            dialog.getWindow().setAttributes(params);
        }

        dialog.setCancelable(false);
        TextView textViewMessage = dialog.findViewById(R.id.textViewMessage);
        textViewMessage.setText(this.getString(R.string.strLoading));
        dialog.show();

        ExecutorService executorService = (ExecutorService) AppExecutors.getInstance().executor;
        executorService.execute(new ProgressDismissTask(this, dialog, 5));

        // Runs last, after every view field is assigned, because it reads colorList and
        // menuTypeList.
        this.applyOrientationLayout();
    }

    /**
     * The save item is forced visible and the resolution item hidden whatever the menu resource
     * declares; returning true shows the menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_save, menu);
        menu.findItem(R.id.actionSave).setVisible(true);
        menu.findItem(R.id.actionResolution).setVisible(false);

        return true;
    }

    /**
     * Releases ads and billing before super.onDestroy: native ads are destroyed, the ad dialog is
     * closed, and the billing connection is ended with any exception ignored so teardown always
     * reaches super.
     */
    @Override
    public final void onDestroy() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }

        if (this.nativeAdContainer != null) {
            this.nativeAdContainer.removeAllViews();
        }

        if (this.dialogAd != null) {
            this.dialogAd.destroy();
            this.dialogAd = null;
        }

        if (this.adDialog != null && this.adDialog.isShowing()) {
            this.adDialog.dismiss();
        }

        try {
            if (this.c_billingManager != null) {
                this.c_billingManager.endConnection();
                this.c_billingManager = null;
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    /**
     * Up goes through the exit confirmation, save writes the image, and any other item goes to the
     * superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            this.showExitDialog();
            return true;
        }

        if (itemId == R.id.actionSave) {
            // The folder is created when missing; the mkdirs result is only logged, so a failure
            // surfaces later when the file is created or opened.
            File outputDir = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/");
            if (!outputDir.exists()) {
                Log.d("RESULT", String.valueOf(outputDir.mkdirs()));
            }

            // The drawing cache is turned on just for this capture and turned off in finally,
            // which also runs on the early return in the catch.
            this.containerToFit.setDrawingCacheEnabled(true);
            Bitmap bitmap = this.containerToFit.getDrawingCache();

            try {
                if (!this.finalOutputFile.exists()) {
                    Log.d("RESULT", String.valueOf(this.finalOutputFile.createNewFile()));
                }

                // try-with-resources closes the stream before the view is invalidated. Quality 100
                // is ignored for PNG, which is lossless, and gives the least JPEG compression.
                try (FileOutputStream fos = new FileOutputStream(this.finalOutputFile)) {
                    // The format follows the file's extension.
                    bitmap.compress(this.finalOutputFile.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
                }

                this.containerToFit.invalidate();

            } catch (Exception e) {
                // A null drawing cache makes compress throw, which ends up here like any I/O
                // failure.
                Log.d("ImageSquareActivity", e.toString());
                // Nothing was saved, so the screen stays and says so.
                Toast.makeText(this, this.getString(R.string.strSomethingWentWrong), Toast.LENGTH_SHORT).show();
                return true;
            } finally {
                this.containerToFit.setDrawingCacheEnabled(false);
            }

            // The scan lets media apps see the new file; it runs only after a successful write.
            MediaScannerConnection.scanFile(
                    this,
                    new String[]{this.finalOutputFile.getPath()},
                    null,
                    new MediaScanListener()
            );

            // With a loaded interstitial, it is shown with InterstitialContentCallback code 4 and
            // the method returns without calling openSharePhoto here.
            if (this.interstitialAd != null) {
                this.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(4, this));
                this.interstitialAd.show(this);
                return true;
            }

            // Without an interstitial the share screen opens at once and this activity finishes.
            this.openSharePhoto();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
