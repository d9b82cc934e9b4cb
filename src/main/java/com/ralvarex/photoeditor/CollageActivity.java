/*
 * Shows a collage of images and lets the user pick its background, then saves the collage as an
 * image file. The images arrive as a string list under "IMAGE_URI", and a background task builds
 * the collage while a progress dialog is on screen. An options bar opens one of two pickers: a
 * palette of colors or a strip of bundled photos, each in its own recycler. Back and home close an
 * open picker first, and ask before leaving when the options bar shows. Every size, list direction
 * and adapter orientation follows the current configuration, both in onCreate and when the
 * activity handles a configuration change itself. Saving draws the collage into a bitmap, writes
 * it to a timestamped file, shows an interstitial if one is loaded, and otherwise opens the share
 * screen.
 */
package com.ralvarex.photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.NativeAdLoadTask;
import app.editor.BackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasks.NativeAdLoadedListener;
import tasks.UiRunnable;

import com.google.android.gms.internal.ads.AdClientFlag;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import app.editor.NativeAdListener;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;
import app.util.AppHelpers;
import com.ralvarex.photoeditor.libs.collage.CollageView;

import app.editor.ActivityFinishClickListener;
import app.editor.AdLoadCallback;
import app.editor.CollageLoadTask;
import app.editor.CollageScrollListener;
import app.editor.DismissClickListener;
import app.editor.EditorItemAdapter;
import app.editor.EmojiPickerAdapter;
import app.editor.InterstitialContentCallback;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.internal.ads.InternalAdRequestBuilder;

import com.google.android.gms.internal.ads.AdFlagValues;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;

import com.google.android.gms.ads.internal.util.client.Logger;
import com.google.android.gms.ads.internal.util.client.AdExecutors;

import app.image.ActivityUtils;
import app.image.AppExecutors;
import app.util.MediaScanListener;

/**
 * The activity is its own click listener, but only for the two option tiles; onClick tells them
 * apart by view id.
 */
public class CollageActivity extends AppCompatActivity implements View.OnClickListener {
    public static int instanceCount;

    /**
     * Holds the images and the chosen background, and is the view drawn into the bitmap when the
     * user saves.
     */
    public CollageView collageView;
    /**
     * Built once in onCreate from the timestamp, so every save in the same activity instance
     * writes over the same file.
     */
    public File outputFile;
    /**
     * Starts empty and is replaced by the intent's string list when there is one; onCreate makes
     * sure it is never null afterwards.
     */
    public ArrayList imageUris = new ArrayList<>();
    public final ArrayList tempList = new ArrayList<>();
    public RecyclerView backgroundRecycler;
    public RecyclerView backgroundColorsRecycler;
    /**
     * Its orientation is kept in step with the configuration in onConfigurationChanged before it
     * rebinds.
     */
    public EditorItemAdapter backgroundAdapter;
    /**
     * Binds the color palette; like the photo adapter, it gets the new orientation on every
     * handled configuration change.
     */
    public EmojiPickerAdapter colorAdapter;
    /**
     * This class only reads it, when saving: null means the share screen opens at once, non-null
     * means the ad is shown first.
     */
    public InterstitialAd interstitialAd;
    /**
     * Resolved ARGB ints from getColor, in the order onCreate adds them; an adapter position is an
     * index into this list.
     */
    public ArrayList colorValues = new ArrayList<>();
    /**
     * Parallel to thumbnailIds: the same index in both lists is the same background, full size
     * here and small in the other.
     */
    public ArrayList photoIds = new ArrayList<>();
    public ArrayList thumbnailIds = new ArrayList<>();
    public LinearLayout optionsLayout;
    /**
     * Destroyed and set to null before each reload and on destroy, so no old ad outlives the
     * emptied container.
     */
    public NativeAd nativeAd;
    /**
     * Looked up again on every ad load, so it always points at the view in the current layout.
     */
    public FrameLayout adContainer;
    /**
     * The value -1 matches RecyclerView.NO_POSITION, so at first the list scrolls nowhere; any
     * value stored here is scrolled to whenever the layout managers are rebuilt.
     */
    public int backgroundScrollPosition = -1, colorsScrollPosition = -1;
    public boolean colorPanelShown = true;
    public boolean skipBackgroundScroll = true;
    /**
     * Starts false and turns true after the first configuration change handled here; this class
     * never clears it.
     */
    public boolean configChanged = false;

    // Asks to leave when the options bar is shown, otherwise returns from a picker to the options bar.
    public final void handleBackNavigation() {
        // The options bar is visible only when neither picker is open, because onClick hides it
        // when it opens one.
        if (optionsLayout.getVisibility() == View.VISIBLE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
            AlertController.AlertParams params = builder.params;
            params.title = getString(R.string.strExit);
            params.message = getString(R.string.strAreYouSureYouWantToExit);
            DismissClickListener dismissListener = new DismissClickListener(0);
            params.negativeButtonText = params.context.getText(android.R.string.no);
            params.negativeButtonListener = dismissListener;
            String exitText = getString(R.string.strExit);
            ActivityFinishClickListener finishListener = new ActivityFinishClickListener(this, 0);
            params.positiveButtonText = exitText;
            params.positiveButtonListener = finishListener;
            AlertDialog dialog = builder.create();
            dialog.show();
            // AlertDialog creates its buttons only once it is shown, so getButton would return
            // null before show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.dialogBlue));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.dialogTextSecondary));
            return;
        }
        // Closing a picker hides both lists at once, so it does not matter which one was open.
        optionsLayout.setVisibility(View.VISIBLE);
        backgroundColorsRecycler.setVisibility(View.GONE);
        backgroundRecycler.setVisibility(View.GONE);
    }

    public final void loadNativeAd() {
        adContainer = findViewById(R.id.adContainerView);
        // The container is hidden at the start of every load; this method never shows it again.
        adContainer.setVisibility(View.GONE);
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.adsIDNative));
        // The listener for the loaded ad and the general ad listener both get this activity.
        builder.forNativeAd(new NativeAdLoadedListener(9, this));
        builder.withAdListener(new NativeAdListener(this, 1));
        AdLoader adLoader = builder.build();
        InternalAdRequestBuilder request = new InternalAdRequestBuilder();
        ((HashSet) request.testDevices).add("YOUR_TEST_DEVICE_ID");
        InternalAdRequest adRequest = new InternalAdRequest(request);
        Context context = adLoader.context;
        // The flags must be loaded for this context before either flag below is read.
        AdFlags.load(context);
        // Two checks decide the thread: the client flag, then the flag value stored for
        // LOAD_AD_IN_BACKGROUND; both must be true to take the background path.
        if (AdClientFlag.LOAD_AD_ON_BACKGROUND_THREAD.get()) {
            AdFlag flag = AdFlags.LOAD_AD_IN_BACKGROUND;
            // When the flag is on, the request is sent from the background executor instead.
            if ((Boolean) AdFlagValues.instance.flags.get(flag)) {
                AdExecutors.backgroundExecutor.execute(new NativeAdLoadTask(17, adLoader, adRequest));
                return;
            }
        }
        try {
            // Otherwise the request is built into a parcel for this context and sent to the ad
            // service on the calling thread, which here is the UI thread.
            adLoader.service.loadAd(AdRequestParcelFactory.create(context, adRequest));
        } catch (RemoteException e) {
            // A failed remote call is only logged: no ad appears and no retry is made until the
            // next call to this method.
            Logger.error("Failed to load ad.", e);
        }
    }

    public final void openSharePhoto() {
        Intent intent = new Intent(this, SharePhotoActivity.class);
        // The share screen gets the saved file's absolute path under "PATH", so the file must
        // exist before this runs.
        intent.putExtra("PATH", outputFile.getAbsolutePath());
        startActivity(intent);
        // Finishing means that going back from the share screen does not return to this collage.
        finish();
    }

    public final void updateLayoutOrientation() {
        ((LinearLayout) findViewById(R.id.layRoot))
                .setOrientation(getResources().getConfiguration().orientation);
        int orientation = getResources().getConfiguration().orientation;
        RelativeLayout layout = findViewById(R.id.layBottomParent);
        // The bottom panel's parent must be a LinearLayout for this cast and for the weight below.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The same 101 dp, run through adjustForTablet and turned into pixels, is the width in
            // landscape and the height in portrait, so the bar keeps its thickness across the
            // turn.
            params.width = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 101));
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.setBackgroundResource(R.drawable.view_shadow_parent_land);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 101));
            layout.setBackgroundResource(R.drawable.view_shadow_parent);
        }
        layout.setLayoutParams(params);
        orientation = getResources().getConfiguration().orientation;
        LinearLayout linearLayout = findViewById(R.id.layPhotoPreview);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A zero size along the root's direction plus weight 1 lets the preview take all the
            // space the bottom panel leaves.
            params2.width = 0;
            params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.height = 0;
        }
        params2.weight = 1;
        linearLayout.setLayoutParams(params2);
        orientation = getResources().getConfiguration().orientation;
        // Both picker lists get the same size rules as the options bar, so they fill exactly its
        // place when they replace it.
        updateRecyclerLayout(backgroundRecycler, orientation);
        orientation = getResources().getConfiguration().orientation;
        updateRecyclerLayout(backgroundColorsRecycler, orientation);
        orientation = getResources().getConfiguration().orientation;
        // The options bar's parent must be a RelativeLayout, since its params are cast to that
        // type.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) optionsLayout.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params1.width = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 100));
            params1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            optionsLayout.setOrientation(LinearLayout.VERTICAL);
            optionsLayout.setBackgroundResource(R.drawable.view_shadow_parent_land);
        } else {
            params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params1.height = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 100));
            optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
            optionsLayout.setBackgroundResource(R.drawable.view_shadow_parent);
        }
        optionsLayout.setLayoutParams(params1);
        // Every child must be a LinearLayout, or the cast throws; with weight 1 each, the tiles
        // share the bar equally, e.g. two tiles get half each.
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            LinearLayout option = (LinearLayout)
                    optionsLayout.getChildAt(i);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) option.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params3.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params3.height = 0;
            } else {
                params3.width = 0;
                params3.height = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            params3.weight = 1;
            option.setLayoutParams(params3);
            // Each tile stacks its own content vertically in both orientations; only the bar's
            // direction changes.
            option.setOrientation(LinearLayout.VERTICAL);
        }
    }

    public final void setupRecyclerView(RecyclerView recyclerView, int scrollPosition) {
        // A fresh layout manager is made on every call: horizontal in portrait and vertical in
        // landscape, matching the strip shape set by updateRecyclerLayout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerView.HORIZONTAL);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        // Replacing the manager loses the old scroll offset, so the stored position is applied
        // again; -1 leaves the list at its start.
        recyclerView.scrollToPosition(scrollPosition);
    }

    public final void updateRecyclerLayout(RecyclerView recyclerView, int orientation) {
        // Each recycler's parent must be a RelativeLayout for this cast.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 100));
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            recyclerView.setBackgroundResource(R.drawable.view_shadow_parent_land);
        } else {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 100));
            recyclerView.setBackgroundResource(R.drawable.view_shadow_parent);
        }
        recyclerView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only one picker can open, because the options bar holding both tiles is hidden at once;
        // any other id is ignored.
        if (viewId == R.id.layColors) {
            optionsLayout.setVisibility(View.GONE);
            backgroundColorsRecycler.setVisibility(View.VISIBLE);
            colorPanelShown = true;
        } else if (viewId == R.id.layBackground) {
            optionsLayout.setVisibility(View.GONE);
            // Unlike the color branch, this branch leaves colorPanelShown as it is.
            backgroundRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // This runs only when the activity handles the change itself rather than being recreated,
        // so every view stays in place and must be adjusted here.
        super.onConfigurationChanged(newConfig);
        // The old ad is destroyed and its views removed before a new load, so a rotation never
        // keeps two ads.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        // Users who have paid get no new ad; the old one is still destroyed above.
        boolean isBasic = ActivityUtils.isAppPurchased(this);
        if (!isBasic) {
            loadNativeAd();
        }
        // The managers are rebuilt before the sizes change, so each list scrolls in the direction
        // of its new strip shape.
        setupRecyclerView(backgroundRecycler, backgroundScrollPosition);
        setupRecyclerView(backgroundColorsRecycler, colorsScrollPosition);
        updateLayoutOrientation();
        configChanged = true;
        // The adapters get the new orientation before notifyDataSetChanged(), so the items they
        // bind use the new layout.
        if (colorAdapter != null) {
            colorAdapter.orientation = getResources().getConfiguration().orientation;
            colorAdapter.notifyDataSetChanged();
        }
        if (backgroundAdapter != null) {
            backgroundAdapter.orientation = getResources().getConfiguration().orientation;
            backgroundAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_collage);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.collage));
        }
        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this, 1), this);
        collageView = findViewById(R.id.collage);
        collageView.setFixedCollage(false);
        collageView.setBackgroundColor(getColor(R.color.colorWhite));
        backgroundRecycler = findViewById(R.id.recyclerViewBackground);
        backgroundColorsRecycler = findViewById(R.id.recyclerViewBackgroundColors);
        backgroundRecycler.setVisibility(View.GONE);
        backgroundColorsRecycler.setVisibility(View.GONE);
        optionsLayout = findViewById(R.id.layOptions);
        LinearLayout layColors = findViewById(R.id.layColors);
        LinearLayout layBackground = findViewById(R.id.layBackground);
        layColors.setOnClickListener(this);
        layBackground.setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageViewBackground))
                .setColorFilter(getColor(R.color.colorWhite));

        // Locale.ENGLISH keeps the digits ASCII on every device; a save at 15:04:05 gives a name
        // ending in _150405.png.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // The name always ends in .png, which decides the compression format on save.
        outputFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/IMG_" + timeStamp + ".png");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // A missing key gives null here, which the next check replaces with an empty list.
            imageUris = b.getStringArrayList("IMAGE_URI");
        }

        if (imageUris == null) {
            imageUris = new ArrayList<>();
        }

        Dialog dialogLoading = new Dialog(this);
        dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoading.setContentView(R.layout.dialog_progress_bar_normal);

        if (dialogLoading.getWindow() != null) {
            WindowManager.LayoutParams params = AppHelpers.copyWindowAttributes(dialogLoading.getWindow());
            // The loading dialog is 90% of the screen width but at most 360 dp: on a 1080 px
            // screen at density 3, 972 px is below 1080 px, so it is 972 px wide.
            int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics());
            params.width = Math.min((int) (getResources().getDisplayMetrics().widthPixels * 0.9F), maxWidth);
            dialogLoading.getWindow().setAttributes(params);
        }

        // The dialog cannot be cancelled, so back does not dismiss it while the collage loads.
        dialogLoading.setCancelable(false);
        TextView textViewMessage = dialogLoading.findViewById(R.id.textViewMessage);
        textViewMessage.setText(getString(R.string.strPleaseWait));
        dialogLoading.show();

        // The load runs on the shared app executor and gets both this activity and the dialog;
        // nothing else in this class dismisses the dialog.
        AppExecutors.getInstance().executor.execute(new CollageLoadTask(this, dialogLoading, 0));

        // Fixed size lets the list skip relayout when its contents change, since the strip's size
        // is set by layout params, not by its items.
        backgroundColorsRecycler.setHasFixedSize(true);

        // The manager must be set before the adapter is attached below.
        setupRecyclerView(backgroundColorsRecycler, colorsScrollPosition);
        colorValues = new ArrayList<>();
        // The palette has 237 entries: two greys first, then the color families in order, so
        // positions run from 0 to 236.
        colorValues.add(getColor(R.color.grey_0));
        colorValues.add(getColor(R.color.grey_1000));
        colorValues.add(getColor(R.color.red_100));
        colorValues.add(getColor(R.color.red_200));
        colorValues.add(getColor(R.color.red_300));
        colorValues.add(getColor(R.color.red_400));
        colorValues.add(getColor(R.color.red_500));
        colorValues.add(getColor(R.color.red_600));
        colorValues.add(getColor(R.color.red_700));
        colorValues.add(getColor(R.color.red_800));
        colorValues.add(getColor(R.color.red_900));
        colorValues.add(getColor(R.color.red_a100));
        colorValues.add(getColor(R.color.red_a200));
        colorValues.add(getColor(R.color.red_a400));
        colorValues.add(getColor(R.color.red_a700));
        colorValues.add(getColor(R.color.pink_100));
        colorValues.add(getColor(R.color.pink_200));
        colorValues.add(getColor(R.color.pink_300));
        colorValues.add(getColor(R.color.pink_400));
        colorValues.add(getColor(R.color.pink_500));
        colorValues.add(getColor(R.color.pink_600));
        colorValues.add(getColor(R.color.pink_700));
        colorValues.add(getColor(R.color.pink_800));
        colorValues.add(getColor(R.color.pink_900));
        colorValues.add(getColor(R.color.pink_a100));
        colorValues.add(getColor(R.color.pink_a200));
        colorValues.add(getColor(R.color.pink_a400));
        colorValues.add(getColor(R.color.pink_a700));
        colorValues.add(getColor(R.color.purple_100));
        colorValues.add(getColor(R.color.purple_200));
        colorValues.add(getColor(R.color.purple_300));
        colorValues.add(getColor(R.color.purple_400));
        colorValues.add(getColor(R.color.purple_500));
        colorValues.add(getColor(R.color.purple_600));
        colorValues.add(getColor(R.color.purple_700));
        colorValues.add(getColor(R.color.purple_800));
        colorValues.add(getColor(R.color.purple_900));
        colorValues.add(getColor(R.color.purple_a100));
        colorValues.add(getColor(R.color.purple_a200));
        colorValues.add(getColor(R.color.purple_a400));
        colorValues.add(getColor(R.color.purple_a700));
        colorValues.add(getColor(R.color.deep_purple_100));
        colorValues.add(getColor(R.color.deep_purple_200));
        colorValues.add(getColor(R.color.deep_purple_300));
        colorValues.add(getColor(R.color.deep_purple_400));
        colorValues.add(getColor(R.color.deep_purple_500));
        colorValues.add(getColor(R.color.deep_purple_600));
        colorValues.add(getColor(R.color.deep_purple_700));
        colorValues.add(getColor(R.color.deep_purple_800));
        colorValues.add(getColor(R.color.deep_purple_900));
        colorValues.add(getColor(R.color.deep_purple_a100));
        colorValues.add(getColor(R.color.deep_purple_a200));
        colorValues.add(getColor(R.color.deep_purple_a400));
        colorValues.add(getColor(R.color.deep_purple_a700));
        colorValues.add(getColor(R.color.indigo_100));
        colorValues.add(getColor(R.color.indigo_200));
        colorValues.add(getColor(R.color.indigo_300));
        colorValues.add(getColor(R.color.indigo_400));
        colorValues.add(getColor(R.color.indigo_500));
        colorValues.add(getColor(R.color.indigo_600));
        colorValues.add(getColor(R.color.indigo_700));
        colorValues.add(getColor(R.color.indigo_800));
        colorValues.add(getColor(R.color.indigo_900));
        colorValues.add(getColor(R.color.indigo_a100));
        colorValues.add(getColor(R.color.indigo_a200));
        colorValues.add(getColor(R.color.indigo_a400));
        colorValues.add(getColor(R.color.indigo_a700));
        colorValues.add(getColor(R.color.blue_100));
        colorValues.add(getColor(R.color.blue_200));
        colorValues.add(getColor(R.color.blue_300));
        colorValues.add(getColor(R.color.blue_400));
        colorValues.add(getColor(R.color.blue_500));
        colorValues.add(getColor(R.color.blue_600));
        colorValues.add(getColor(R.color.blue_700));
        colorValues.add(getColor(R.color.blue_800));
        colorValues.add(getColor(R.color.blue_900));
        colorValues.add(getColor(R.color.blue_a100));
        colorValues.add(getColor(R.color.blue_a200));
        colorValues.add(getColor(R.color.blue_a400));
        colorValues.add(getColor(R.color.blue_a700));
        colorValues.add(getColor(R.color.light_blue_100));
        colorValues.add(getColor(R.color.light_blue_200));
        colorValues.add(getColor(R.color.light_blue_300));
        colorValues.add(getColor(R.color.light_blue_400));
        colorValues.add(getColor(R.color.light_blue_500));
        colorValues.add(getColor(R.color.light_blue_600));
        colorValues.add(getColor(R.color.light_blue_700));
        colorValues.add(getColor(R.color.light_blue_800));
        colorValues.add(getColor(R.color.light_blue_900));
        colorValues.add(getColor(R.color.light_blue_a100));
        colorValues.add(getColor(R.color.light_blue_a200));
        colorValues.add(getColor(R.color.light_blue_a400));
        colorValues.add(getColor(R.color.light_blue_a700));
        colorValues.add(getColor(R.color.cyan_100));
        colorValues.add(getColor(R.color.cyan_200));
        colorValues.add(getColor(R.color.cyan_300));
        colorValues.add(getColor(R.color.cyan_400));
        colorValues.add(getColor(R.color.cyan_500));
        colorValues.add(getColor(R.color.cyan_600));
        colorValues.add(getColor(R.color.cyan_700));
        colorValues.add(getColor(R.color.cyan_800));
        colorValues.add(getColor(R.color.cyan_900));
        colorValues.add(getColor(R.color.cyan_a100));
        colorValues.add(getColor(R.color.cyan_a200));
        colorValues.add(getColor(R.color.cyan_a400));
        colorValues.add(getColor(R.color.cyan_a700));
        colorValues.add(getColor(R.color.teal_100));
        colorValues.add(getColor(R.color.teal_200));
        colorValues.add(getColor(R.color.teal_300));
        colorValues.add(getColor(R.color.teal_400));
        colorValues.add(getColor(R.color.teal_500));
        colorValues.add(getColor(R.color.teal_600));
        colorValues.add(getColor(R.color.teal_700));
        colorValues.add(getColor(R.color.teal_800));
        colorValues.add(getColor(R.color.teal_900));
        colorValues.add(getColor(R.color.teal_a100));
        colorValues.add(getColor(R.color.teal_a200));
        colorValues.add(getColor(R.color.teal_a400));
        colorValues.add(getColor(R.color.teal_a700));
        colorValues.add(getColor(R.color.green_100));
        colorValues.add(getColor(R.color.green_200));
        colorValues.add(getColor(R.color.green_300));
        colorValues.add(getColor(R.color.green_400));
        colorValues.add(getColor(R.color.green_500));
        colorValues.add(getColor(R.color.green_600));
        colorValues.add(getColor(R.color.green_700));
        colorValues.add(getColor(R.color.green_800));
        colorValues.add(getColor(R.color.green_900));
        colorValues.add(getColor(R.color.green_a100));
        colorValues.add(getColor(R.color.green_a200));
        colorValues.add(getColor(R.color.green_a400));
        colorValues.add(getColor(R.color.green_a700));
        colorValues.add(getColor(R.color.light_green_100));
        colorValues.add(getColor(R.color.light_green_200));
        colorValues.add(getColor(R.color.light_green_300));
        colorValues.add(getColor(R.color.light_green_400));
        colorValues.add(getColor(R.color.light_green_500));
        colorValues.add(getColor(R.color.light_green_600));
        colorValues.add(getColor(R.color.light_green_700));
        colorValues.add(getColor(R.color.light_green_800));
        colorValues.add(getColor(R.color.light_green_900));
        colorValues.add(getColor(R.color.light_green_a100));
        colorValues.add(getColor(R.color.light_green_a200));
        colorValues.add(getColor(R.color.light_green_a400));
        colorValues.add(getColor(R.color.light_green_a700));
        colorValues.add(getColor(R.color.lime_100));
        colorValues.add(getColor(R.color.lime_200));
        colorValues.add(getColor(R.color.lime_300));
        colorValues.add(getColor(R.color.lime_400));
        colorValues.add(getColor(R.color.lime_500));
        colorValues.add(getColor(R.color.lime_600));
        colorValues.add(getColor(R.color.lime_700));
        colorValues.add(getColor(R.color.lime_800));
        colorValues.add(getColor(R.color.lime_900));
        colorValues.add(getColor(R.color.lime_a100));
        colorValues.add(getColor(R.color.lime_a200));
        colorValues.add(getColor(R.color.lime_a400));
        colorValues.add(getColor(R.color.lime_a700));
        colorValues.add(getColor(R.color.yellow_100));
        colorValues.add(getColor(R.color.yellow_200));
        colorValues.add(getColor(R.color.yellow_300));
        colorValues.add(getColor(R.color.yellow_400));
        colorValues.add(getColor(R.color.yellow_500));
        colorValues.add(getColor(R.color.yellow_600));
        colorValues.add(getColor(R.color.yellow_700));
        colorValues.add(getColor(R.color.yellow_800));
        colorValues.add(getColor(R.color.yellow_900));
        colorValues.add(getColor(R.color.yellow_a100));
        colorValues.add(getColor(R.color.yellow_a200));
        colorValues.add(getColor(R.color.yellow_a400));
        colorValues.add(getColor(R.color.yellow_a700));
        colorValues.add(getColor(R.color.amber_100));
        colorValues.add(getColor(R.color.amber_200));
        colorValues.add(getColor(R.color.amber_300));
        colorValues.add(getColor(R.color.amber_400));
        colorValues.add(getColor(R.color.amber_500));
        colorValues.add(getColor(R.color.amber_600));
        colorValues.add(getColor(R.color.amber_700));
        colorValues.add(getColor(R.color.amber_800));
        colorValues.add(getColor(R.color.amber_900));
        colorValues.add(getColor(R.color.amber_a100));
        colorValues.add(getColor(R.color.amber_a200));
        colorValues.add(getColor(R.color.amber_a400));
        colorValues.add(getColor(R.color.amber_a700));
        colorValues.add(getColor(R.color.orange_100));
        colorValues.add(getColor(R.color.orange_200));
        colorValues.add(getColor(R.color.orange_300));
        colorValues.add(getColor(R.color.orange_400));
        colorValues.add(getColor(R.color.orange_500));
        colorValues.add(getColor(R.color.orange_600));
        colorValues.add(getColor(R.color.orange_700));
        colorValues.add(getColor(R.color.orange_800));
        colorValues.add(getColor(R.color.orange_900));
        colorValues.add(getColor(R.color.orange_a100));
        colorValues.add(getColor(R.color.orange_a200));
        colorValues.add(getColor(R.color.orange_a400));
        colorValues.add(getColor(R.color.orange_a700));
        colorValues.add(getColor(R.color.deep_orange_100));
        colorValues.add(getColor(R.color.deep_orange_200));
        colorValues.add(getColor(R.color.deep_orange_300));
        colorValues.add(getColor(R.color.deep_orange_400));
        colorValues.add(getColor(R.color.deep_orange_500));
        colorValues.add(getColor(R.color.deep_orange_600));
        colorValues.add(getColor(R.color.deep_orange_700));
        colorValues.add(getColor(R.color.deep_orange_800));
        colorValues.add(getColor(R.color.deep_orange_900));
        colorValues.add(getColor(R.color.deep_orange_a100));
        colorValues.add(getColor(R.color.deep_orange_a200));
        colorValues.add(getColor(R.color.deep_orange_a400));
        colorValues.add(getColor(R.color.deep_orange_a700));
        colorValues.add(getColor(R.color.brown_100));
        colorValues.add(getColor(R.color.brown_200));
        colorValues.add(getColor(R.color.brown_300));
        colorValues.add(getColor(R.color.brown_400));
        colorValues.add(getColor(R.color.brown_500));
        colorValues.add(getColor(R.color.brown_600));
        colorValues.add(getColor(R.color.brown_700));
        colorValues.add(getColor(R.color.brown_800));
        colorValues.add(getColor(R.color.brown_900));
        colorValues.add(getColor(R.color.grey_100));
        colorValues.add(getColor(R.color.grey_200));
        colorValues.add(getColor(R.color.grey_300));
        colorValues.add(getColor(R.color.grey_400));
        colorValues.add(getColor(R.color.grey_500));
        colorValues.add(getColor(R.color.grey_600));
        colorValues.add(getColor(R.color.grey_700));
        colorValues.add(getColor(R.color.grey_800));
        colorValues.add(getColor(R.color.grey_900));
        colorValues.add(getColor(R.color.blue_grey_100));
        colorValues.add(getColor(R.color.blue_grey_200));
        colorValues.add(getColor(R.color.blue_grey_300));
        colorValues.add(getColor(R.color.blue_grey_400));
        colorValues.add(getColor(R.color.blue_grey_500));
        colorValues.add(getColor(R.color.blue_grey_600));
        colorValues.add(getColor(R.color.blue_grey_700));
        colorValues.add(getColor(R.color.blue_grey_800));
        colorValues.add(getColor(R.color.blue_grey_900));
        // The adapter is built after the list is full and is passed this activity twice.
        colorAdapter = new EmojiPickerAdapter(this, this, colorValues);
        backgroundColorsRecycler.setAdapter(colorAdapter);
        // Each list gets its own scroll listener instance, told apart by the integer argument.
        backgroundColorsRecycler.addOnScrollListener(new CollageScrollListener(this, 0));

        backgroundRecycler.setHasFixedSize(true);

        setupRecyclerView(backgroundRecycler, backgroundScrollPosition);

        // Fresh lists are made on each onCreate, so the entries below are never added twice.
        photoIds = new ArrayList<>();
        thumbnailIds = new ArrayList<>();

        // These 29 entries must stay in the same order as the thumbnails: index 4 is photo5 here
        // and photo5s there.
        photoIds.add(R.drawable.photo1);
        photoIds.add(R.drawable.photo2);
        photoIds.add(R.drawable.photo3);
        photoIds.add(R.drawable.photo4);
        photoIds.add(R.drawable.photo5);
        photoIds.add(R.drawable.photo6);
        photoIds.add(R.drawable.photo7);
        photoIds.add(R.drawable.photo8);
        photoIds.add(R.drawable.photo9);
        photoIds.add(R.drawable.photo10);
        photoIds.add(R.drawable.photo11);
        photoIds.add(R.drawable.photo12);
        photoIds.add(R.drawable.photo13);
        photoIds.add(R.drawable.photo14);
        photoIds.add(R.drawable.photo15);
        photoIds.add(R.drawable.photo16);
        photoIds.add(R.drawable.photo17);
        photoIds.add(R.drawable.photo18);
        photoIds.add(R.drawable.photo19);
        photoIds.add(R.drawable.photo20);
        photoIds.add(R.drawable.photo21);
        photoIds.add(R.drawable.photo22);
        photoIds.add(R.drawable.photo23);
        photoIds.add(R.drawable.photo24);
        photoIds.add(R.drawable.photo25);
        photoIds.add(R.drawable.photo26);
        photoIds.add(R.drawable.photo27);
        photoIds.add(R.drawable.photo28);
        photoIds.add(R.drawable.photo29);

        // Same length and order as photoIds, so one index picks one background in both lists.
        thumbnailIds.add(R.drawable.photo1s);
        thumbnailIds.add(R.drawable.photo2s);
        thumbnailIds.add(R.drawable.photo3s);
        thumbnailIds.add(R.drawable.photo4s);
        thumbnailIds.add(R.drawable.photo5s);
        thumbnailIds.add(R.drawable.photo6s);
        thumbnailIds.add(R.drawable.photo7s);
        thumbnailIds.add(R.drawable.photo8s);
        thumbnailIds.add(R.drawable.photo9s);
        thumbnailIds.add(R.drawable.photo10s);
        thumbnailIds.add(R.drawable.photo11s);
        thumbnailIds.add(R.drawable.photo12s);
        thumbnailIds.add(R.drawable.photo13s);
        thumbnailIds.add(R.drawable.photo14s);
        thumbnailIds.add(R.drawable.photo15s);
        thumbnailIds.add(R.drawable.photo16s);
        thumbnailIds.add(R.drawable.photo17s);
        thumbnailIds.add(R.drawable.photo18s);
        thumbnailIds.add(R.drawable.photo19s);
        thumbnailIds.add(R.drawable.photo20s);
        thumbnailIds.add(R.drawable.photo21s);
        thumbnailIds.add(R.drawable.photo22s);
        thumbnailIds.add(R.drawable.photo23s);
        thumbnailIds.add(R.drawable.photo24s);
        thumbnailIds.add(R.drawable.photo25s);
        thumbnailIds.add(R.drawable.photo26s);
        thumbnailIds.add(R.drawable.photo27s);
        thumbnailIds.add(R.drawable.photo28s);
        thumbnailIds.add(R.drawable.photo29s);

        // The adapter gets no list of its own, so the photo lists above must be filled before it
        // is created.
        backgroundAdapter = new EditorItemAdapter(this, this);
        backgroundRecycler.setAdapter(backgroundAdapter);
        backgroundRecycler.addOnScrollListener(new CollageScrollListener(this, 1));
        RelativeLayout rlContainer = findViewById(R.id.collageParent);
        // The posted task runs later on the UI thread, after onCreate returns and the container
        // has been attached, and it gets the container itself.
        rlContainer.post(new UiRunnable(5, this, rlContainer));

        // Users who have paid get neither the native ad nor the interstitial, and their visit
        // counter is left alone.
        boolean isBasic = ActivityUtils.isAppPurchased(this);
        if (!isBasic) {
            loadNativeAd();
            // The interstitial is loaded on every second visit; the counter is kept in preferences.
            if (ActivityUtils.readIntPref(this, "pref_interstitial_ad_image_editor_save", 0) >= 1) {
                // Trace: a stored 0 becomes 1 and no ad loads; on the next visit 1 is read, 0 is
                // stored and the ad is requested.
                ActivityUtils.saveIntPref(0, this, "pref_interstitial_ad_image_editor_save");
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.adsIDInterstitial), adRequest, new AdLoadCallback(this, 0));
            } else {
                ActivityUtils.saveIntPref(ActivityUtils.readIntPref(this, "pref_interstitial_ad_image_editor_save", 0) + 1, this,
                        "pref_interstitial_ad_image_editor_save");
            }
        }
        // This runs last because it resizes the recyclers and the options bar, which must already
        // be found.
        updateLayoutOrientation();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // The same menu file also holds a resolution action; this screen shows only the save
        // action.
        menu.findItem(R.id.actionSave).setVisible(true);
        menu.findItem(R.id.actionResolution).setVisible(false);
        return true;
    }

    @Override
    public final void onDestroy() {
        // The ad is released before super.onDestroy(), while its views are still attached.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home arrow follows the same rules as back: close a picker, or ask before leaving.
        if (itemId == android.R.id.home) {
            handleBackNavigation();
            return true;
        }
        if (itemId == R.id.actionSave) {
            // The result of mkdirs is only logged. If it fails, opening the output stream throws,
            // and the exception is caught below.
            File destinationDirectory = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/");
            if (!destinationDirectory.exists()) {
                boolean isDirectoryCreated = destinationDirectory.mkdirs();
                Log.d("RESULT", String.valueOf(isDirectoryCreated));
            }
            // The view is measured, capped at its current size, and laid out at its current
            // bounds, so it draws at the size shown.
            View view = collageView;
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.AT_MOST));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            // A bitmap of the view's size at 4 bytes a pixel: a 1080 by 1080 collage needs about
            // 4.7 MB.
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            view.draw(canvas);

            try {
                // Try-with-resources closes the stream before the media scan, so the scanner reads
                // the finished file; FileOutputStream cuts an existing file down first, so a
                // second save replaces the first.
                try (OutputStream fout = new FileOutputStream(outputFile)) {
                    // The file name set in onCreate always ends in .png, so the PNG branch runs
                    // and the quality value is ignored by that lossless format.
                    if (outputFile.toString().endsWith(".png"))
                        returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    else
                        returnedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                }
                // The scan adds the new file to the device's media index so galleries can list it.
                MediaScannerConnection.scanFile(this,
                        new String[]{outputFile.getPath()},
                        null,
                        new MediaScanListener());
            } catch (Exception e) {
                Log.d("CollageActivity", e.toString());
                // Nothing was saved, so the screen stays and says so.
                Toast.makeText(this, getString(R.string.strSomethingWentWrong), Toast.LENGTH_SHORT).show();
                return true;
            }

            // The share screen opens only after a successful write; with an ad loaded, the ad is
            // shown and its content callback gets this activity.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(1, this));
                interstitialAd.show(this);
            } else {
                // With no ad loaded, the share screen opens at once and this activity finishes.
                openSharePhoto();
            }

            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
