/*
 * Runs the editor screen: onCreate reads the intent extras, fixes the output file names, starts
 * the background load and, for unpaid users, the ads. Each long step is an EditorTask or
 * ImageActionTask run on the shared executor, handed this activity and a non-cancelable wait
 * dialog made on the main thread. Buttons switch between the controls and the two effect lists;
 * Apply and Save start tasks, and Edit passes a temp file to the advanced editor through the
 * launcher registered in the constructor. Rating, upgrade and resolution dialogs send their
 * choices to small listener classes by option number, and purchase and billing results turn into
 * messages or further billing calls.
 */
package com.ralvarex.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.editor.BackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.internal.util.client.Logger;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.InternalAdRequestBuilder;
import app.editor.NativeAdListener;
import app.util.AppHelpers;

import com.zomato.photofilters.imageprocessors.subfilters.ContrastSaturationSubFilter;
import app.editor.ActivityFinishClickListener;
import app.editor.AdLoadCallback;
import app.editor.DialogActionListener;
import app.editor.DialogOptionClickListener;
import app.editor.DismissClickListener;
import app.editor.CloseDialogClickListener;
import app.editor.EditorTask;
import app.editor.EffectAdapter;
import app.editor.ImageActionTask;
import app.editor.ImageEditorCallbacks;
import app.editor.ResolutionClickListener;
import app.image.ActivityUtils;
import app.image.AppExecutors;
import app.imaging.ImageFilters;
import app.support.util.AppUtils;
import app.image.BitmapUtils;
import app.util.CompatUtils;

import model.EffectItem;
import purchases.ParamsBuilder;
import tasks.UiRunnable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The sketch and effect editor. The picture comes as IMAGE_URI (from the main screen, maybe a
 * camera shot, or from the square screen). EditorTask loads it in three sizes (editedBitmap at
 * maxResolution, resizedBitmap for previews, sourceBitmap for the list thumbnails); a tapped effect
 * is previewed on resizedBitmap, Apply bakes it into editedBitmap, Save writes editedBitmap at
 * targetResolution and opens the share screen, or writes it back to the square screen's file.
 */
public class ImageEditorActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Parsed in onCreate from the IMAGE_URI extra; onCreate ends early without it.
     */
    public Uri imageUri;
    /**
     * First named in onCreate with a .jpg name; each Edit tap replaces it with a new timestamped
     * name, .png when adLoaded is true.
     */
    public File tempFile;
    /**
     * Named once in onCreate with the same timestamp as the first tempFile; goToSharePhoto passes
     * its absolute path on.
     */
    public File savedFile;
    public boolean fromCameraActivity;
    /**
     * Both flags default to false when the extra is absent; fromSquareActivity decides which task
     * Save starts.
     */
    public boolean fromSquareActivity;
    /**
     * Set from the advanced editor's "roundApplied" result: the picture has transparent corners
     * and is saved as PNG.
     */
    public boolean adLoaded;
    public Bitmap editedBitmap;
    public Bitmap resizedBitmap;
    /**
     * The bitmap the preview shows; handleBackNavigation resets it to resizedBitmap.
     */
    public Bitmap thumbnailBitmap;
    public Bitmap sourceBitmap;
    /**
     * Key matched by applyEffect's switch; "Original" matches no case there, so applying it leaves
     * editedBitmap unchanged.
     */
    public String currentEffect = "Original";
    public ArrayList<EffectItem> effectList = new ArrayList<>();
    public ArrayList<EffectItem> sketchList = new ArrayList<>();
    public EffectAdapter fxLoader;
    public EffectAdapter sketchLoader;
    public ImageView imageView;
    public RecyclerView fxRecyclerView;
    public RecyclerView sketchRecyclerView;
    public View controlsLayout;
    public View effectsPanel;
    public Button commitButton;
    /**
     * Set only by updateMaxResolution: 3840 or 1280.
     */
    public int maxResolution;
    public int targetResolution;
    public int selectedResolution;
    public boolean isPro;
    /**
     * Set as soon as checkRateApp runs, even when no prompt follows.
     */
    public boolean rateDialogShown;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public NativeAd bannerAd;
    /**
     * Keeps loadAds from asking for the dialog's native ad a second time on this screen.
     */
    public boolean nativeAdRequested;
    public Dialog progressDialog;
    public FrameLayout adContainer;
    public w2.c_2 billingClient;
    public final ImageEditorCallbacks activityResultCallback;
    public final ActivityResultLauncher editorLauncher;

    /**
     * The Activity Result API needs registration before the activity starts, so it happens while
     * the object is constructed; onSavedToTempFile launches it later.
     */
    public ImageEditorActivity() {
        // The advanced editor's result comes back to ImageEditorCallbacks.onActivityResult.
        editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageEditorCallbacks(this, 1));
        activityResultCallback = new ImageEditorCallbacks(this, 1);
    }

    public static Bitmap scaleBitmap(int size, Bitmap bitmap) {
        return ActivityUtils.scaleBitmapToWidth(size, bitmap);
    }

    /**
     * Previews currentEffect: EditorTask 8 renders it off the main thread, 9 shows it and closes
     * the dialog. Both lists are rebound so that only currentEffect's item is highlighted.
     */
    public static void showProcessingDialog(ImageEditorActivity activity) {
        // Both adapters are rebound before the long render starts, so the highlight changes at
        // once.
        activity.fxLoader.notifyDataSetChanged();
        activity.sketchLoader.notifyDataSetChanged();
        Dialog dialog = activity.showWaitDialog(R.string.strPleaseWait);
        // The wait dialog cannot be cancelled, so the screen stays blocked until the task closes
        // it.
        activity.execute(new EditorTask(activity, dialog, 8));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.editor));
        }
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this, 2), this);
        imageView = findViewById(R.id.imageViewPreview);
        controlsLayout = findViewById(R.id.layControls);
        effectsPanel = findViewById(R.id.layEffectsPanel);
        fxRecyclerView = findViewById(R.id.recyclerViewEffects);
        sketchRecyclerView = findViewById(R.id.recyclerViewSketch);
        commitButton = findViewById(R.id.buttonApply);
        fxRecyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.HORIZONTAL));
        sketchRecyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.HORIZONTAL));
        findViewById(R.id.buttonEffects).setOnClickListener(this);
        findViewById(R.id.buttonSketch).setOnClickListener(this);
        findViewById(R.id.buttonEdit).setOnClickListener(this);
        commitButton.setOnClickListener(this);
        adContainer = findViewById(R.id.adContainerView);
        // Hidden from the start.
        adContainer.setVisibility(View.GONE);

        // Read once per screen; updateMaxResolution, the ad loading below and other decisions rely
        // on this value.
        isPro = ActivityUtils.isAppPurchased(this);
        fromCameraActivity = getIntent().getBooleanExtra("FROM_CAMERA_ACTIVITY", false);
        fromSquareActivity = getIntent().getBooleanExtra("FROM_SQUARE_ACTIVITY", false);
        String uri = getIntent().getStringExtra("IMAGE_URI");
        // Without the extra there is no picture to load, so the screen ends before any file name
        // or task is made; the return is needed because finish does not stop onCreate.
        if (uri == null) {
            Toast.makeText(this, R.string.strUnableToGetTheImage, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageUri = Uri.parse(uri);
        // Locale.ENGLISH keeps the digits ASCII whatever the device language, so file names stay
        // the same form everywhere.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // Built from the external storage root; the folder is not created here.
        savedFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/IMG_" + stamp + ".jpg");
        // ImageActionTask reads tempFile's name on every save, also when it writes to the square screen's file.
        tempFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/temp_" + stamp + ".jpg");
        // Task 1 loads the picture; the loading dialog is handed to it.
        execute(new EditorTask(this, showWaitDialog(R.string.strLoading), 1));
        if (!isPro) {
            loadAds();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons open the same panel; showEffectsPanel(true) also hides Apply each time a
        // list opens.
        if (id == R.id.buttonEffects || id == R.id.buttonSketch) {
            controlsLayout.setVisibility(View.INVISIBLE);
            showEffectsPanel(true);
            // INVISIBLE rather than GONE keeps both lists taking the same space, so the panel does
            // not change size when switching.
            fxRecyclerView.setVisibility(id == R.id.buttonEffects ? View.VISIBLE : View.INVISIBLE);
            sketchRecyclerView.setVisibility(id == R.id.buttonSketch ? View.VISIBLE : View.INVISIBLE);
        } else if (id == R.id.buttonApply) {
            // Task 0 is the commit step.
            execute(new EditorTask(this, showWaitDialog(R.string.strPleaseWait), 0));
        } else if (id == R.id.buttonEdit) {
            // The advanced editor works on a temp file of the picture, PNG once corners are
            // rounded so the transparency stays.
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            // A fresh stamp per tap gives each editing round its own temp file; two taps in the
            // same second reuse the name.
            tempFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/temp_" + stamp + (adLoaded ? ".png" : ".jpg"));
            // false selects the temp-file path; Save from the square screen passes true instead.
            execute(new ImageActionTask(this, false, showWaitDialog(R.string.strPleaseWait)));
        }
    }

    /**
     * Every editor task goes through this single executor from AppExecutors.
     */
    public final void execute(Runnable task) {
        AppExecutors.getInstance().executor.execute(task);
    }

    /**
     * Returns the dialog already shown, for the task to close. Width is the smaller of 360 dp and
     * 90% of the screen: at density 3 on a 1080 px screen, 360 dp is 1080 px and 90% is 972, so
     * 972 px.
     */
    public final Dialog showWaitDialog(int messageId) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress_bar_normal);
        if (dialog.getWindow() != null) {
            // A copy of the existing attributes is changed and set back, so only the width differs
            // from the window's own values.
            WindowManager.LayoutParams lp = AppHelpers.copyWindowAttributes(dialog.getWindow());
            int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics());
            lp.width = Math.min(maxWidth, (int) (getResources().getDisplayMetrics().widthPixels * 0.9f));
            dialog.getWindow().setAttributes(lp);
        }
        // Back does nothing while the dialog shows.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.textViewMessage)).setText(getString(messageId));
        dialog.show();
        return dialog;
    }

    /**
     * Builds the effect and sketch lists anew from sourceBitmap (EditorTask 5, then 7 binds them).
     * The picture shown is the committed one, so no effect is selected.
     */
    public final void loadEffects() {
        currentEffect = "Original";
        execute(new EditorTask(this, showWaitDialog(R.string.strLoading), 5));
    }

    public final void showEffectsPanel(boolean show) {
        // GONE removes the panel from the layout; Apply is hidden both when the panel opens and
        // when it closes.
        effectsPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        setCommitVisible(false);
    }

    public final void setCommitVisible(boolean visible) {
        commitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The working picture is kept at the largest size this user may save.
     */
    public final void updateMaxResolution() {
        // updateTargetResolution caps against this value, so it must run first; with maxResolution
        // still 0 the target would become 0 and the preference would be read again next time.
        maxResolution = isPro ? 3840 : 1280;
    }

    /**
     * The first time the kept choice ("pref_resolution") is read; never above maxResolution.
     */
    public final void updateTargetResolution() {
        // 0 means not read yet; the preference defaults to 1024. Example: a free user with 1920
        // stored gets min(1920, 1280) = 1280, a Pro user keeps 1920.
        if (targetResolution == 0) {
            targetResolution = ActivityUtils.readIntPref(this, "pref_resolution", 1024);
        }
        targetResolution = Math.min(targetResolution, maxResolution);
    }

    /**
     * Applies currentEffect to the full-size editedBitmap, with the settings the preview
     * (EditorTask) uses.
     */
    public final void applyEffect() {
        Bitmap src = editedBitmap;
        // copyOf copies with the source's config, so a null bitmap or a missing config returns
        // here with editedBitmap untouched.
        if (src == null || src.getConfig() == null) {
            return;
        }
        // Names with no case, "Original" among them, leave editedBitmap as it was. Filter-pack
        // presets get a mutable copy, the other helpers get src itself.
        switch (currentEffect) {
            case "Struck":
                editedBitmap = CompatUtils.createStruckFilter().processFilter(copyOf(src));
                break;
            case "Clarendon":
                editedBitmap = CompatUtils.createClarendonFilter().processFilter(copyOf(src));
                break;
            case "OldMan":
                editedBitmap = CompatUtils.createOldManFilter(this).processFilter(copyOf(src));
                break;
            case "Mars":
                editedBitmap = CompatUtils.createMarsFilter().processFilter(copyOf(src));
                break;
            case "Rise":
                editedBitmap = CompatUtils.createRiseFilter(this).processFilter(copyOf(src));
                break;
            case "April":
                editedBitmap = CompatUtils.createAprilFilter(this).processFilter(copyOf(src));
                break;
            case "Amazon":
                editedBitmap = CompatUtils.createAmazonFilter().processFilter(copyOf(src));
                break;
            case "Starlit":
                editedBitmap = CompatUtils.createStarlitFilter().processFilter(copyOf(src));
                break;
            case "Whisper":
                editedBitmap = CompatUtils.createWhisperFilter().processFilter(copyOf(src));
                break;
            case "Lime":
                editedBitmap = CompatUtils.createLimeFilter().processFilter(copyOf(src));
                break;
            case "Haan":
                editedBitmap = CompatUtils.createHaanFilter(this).processFilter(copyOf(src));
                break;
            case "Bluemess":
                editedBitmap = CompatUtils.createBluemessFilter().processFilter(copyOf(src));
                break;
            case "Adele":
                // The only case that builds a sub-filter here instead of a preset from
                // CompatUtils.
                editedBitmap = new ContrastSaturationSubFilter(1, -100.0f).process(copyOf(src));
                break;
            case "Cruz":
                editedBitmap = CompatUtils.createCruzFilter().processFilter(copyOf(src));
                break;
            case "Metropolis":
                editedBitmap = CompatUtils.createMetropolisFilter().processFilter(copyOf(src));
                break;
            case "Audrey":
                editedBitmap = CompatUtils.createAudreyFilter().processFilter(copyOf(src));
                break;
            case "Sepia":
                editedBitmap = AppUtils.applySepia(src);
                break;
            case "Lomo":
                // The radius argument is half the width: a 1280 px wide picture gives 640.0.
                editedBitmap = BitmapUtils.applyStyle(src, 13, Double.valueOf(src.getWidth() / 2.0d));
                break;
            case "Old":
                editedBitmap = BitmapUtils.applyStyle(src, 10);
                break;
            case "HDR":
                editedBitmap = BitmapUtils.applyStyle(src, 14);
                break;
            case "Soft Glow":
                editedBitmap = BitmapUtils.applyStyle(src, 16, 0.6d);
                break;
            case "Grey":
                editedBitmap = AppUtils.toGrayscale(src);
                break;
            case "Block":
                editedBitmap = BitmapUtils.applyStyle(src, 9);
                break;
            case "Bright":
                editedBitmap = AppUtils.applyBright(src);
                break;
            case "Gotham":
                editedBitmap = BitmapUtils.applyStyle(src, 19);
                break;
            case "Gamma":
                editedBitmap = ImageFilters.applyGamma(src);
                break;
            case "Pixels":
                // "Pixels" and "Pixels 2" use the same style with 10 and 20 as its size argument.
                editedBitmap = BitmapUtils.applyStyle(src, 6, 10);
                break;
            case "Pixels 2":
                editedBitmap = BitmapUtils.applyStyle(src, 6, 20);
                break;
            case "TV":
                editedBitmap = BitmapUtils.applyStyle(src, 7);
                break;
            case "Black":
                editedBitmap = ImageFilters.applyBlack(src);
                break;
            case "Snow":
                editedBitmap = ImageFilters.applySnow(src);
                break;
            case "Flea":
                editedBitmap = ImageFilters.applyFlea(src);
                break;
            case "X-ray Red":
                editedBitmap = ImageFilters.applyColorFilter(src, 255.0d, 0.0d, 0.0d);
                break;
            case "X-ray":
                editedBitmap = AppUtils.invertBitmap(src);
                break;
            case "Sepia Green":
                editedBitmap = ImageFilters.applySepiaToning(src, 0.88d, 2.45d, 1.43d);
                break;
            case "Sepia Blue":
                editedBitmap = ImageFilters.applySepiaToning(src, 1.2d, 0.87d, 2.1d);
                break;
            case "Red":
                editedBitmap = AppUtils.applyChannelMix(src, 5, 8.0d, 0.0d, 0.0d);
                break;
            case "Green":
                editedBitmap = AppUtils.applyChannelMix(src, 5, 5.0d, 5.0d, 0.0d);
                break;
            case "Purple":
                editedBitmap = AppUtils.applyChannelMix(src, 5, 5.0d, 0.0d, 5.0d);
                break;
            case "Purple Dark":
                editedBitmap = AppUtils.applyChannelMix(src, 10, 5.0d, 0.0d, 5.0d);
                break;
            case "Tint Green":
                editedBitmap = ImageFilters.applyTint(60, src);
                break;
            case "Tint Cyan":
                editedBitmap = ImageFilters.applyTint(120, src);
                break;
            case "Tint Blue":
                editedBitmap = ImageFilters.applyTint(180, src);
                break;
            case "Tint Purple":
                editedBitmap = ImageFilters.applyTint(240, src);
                break;
            case "Sheding Cyan":
                editedBitmap = ImageFilters.applyShading(-16711681, src);
                break;
            case "Sheding Yellow":
                editedBitmap = ImageFilters.applyShading(-256, src);
                break;
            case "Sheding Green":
                editedBitmap = ImageFilters.applyShading(-16711936, src);
                break;
            case "Line Sketch Light":
                editedBitmap = AppUtils.applyVintageBlur(src, 5.0f, false);
                break;
            case "Line Sketch Dark":
                editedBitmap = AppUtils.applyVintageBlur(src, 15.0f, false);
                break;
            case "Pencil Sketch Light new":
                editedBitmap = AppUtils.applyColorInvertBlur(100, src);
                break;
            case "Pencil Sketch Light":
                editedBitmap = AppUtils.applyVintageBlur(src, 25.0f, false);
                break;
            case "Pencil Sketch Dark":
                editedBitmap = AppUtils.applyVintageBlur(src, 25.0f, true);
                break;
            case "Color Sketch":
                editedBitmap = AppUtils.applyColorInvertBlur(75, src);
                break;
            case "Color Light":
                editedBitmap = AppUtils.applyBlurEffect(src, 5.0f);
                break;
            case "Color Medium":
                editedBitmap = AppUtils.applyBlurEffect(src, 15.0f);
                break;
            case "Color Dark":
                editedBitmap = AppUtils.applyBlurEffect(src, 25.0f);
                break;
            case "Rough Sketch":
                editedBitmap = ActivityUtils.applyPencilSketch(src, this);
                break;
            case "Rugged":
                editedBitmap = BitmapUtils.applyStyle(src, 17);
                break;
            case "Oil Paint":
                editedBitmap = BitmapUtils.applyStyle(src, 4, 5);
                break;
            case "Lomo Sketch":
                editedBitmap = AppUtils.applyGlowBlur(src, 5.0f);
                break;
            case "Blue Sketch":
                editedBitmap = AppUtils.applyToneEffect(src, 5.0f);
                break;
            case "Green Sketch":
                editedBitmap = AppUtils.applyWarmEffect(src, 5.0f);
                break;
            case "Color Depth 8":
                editedBitmap = ImageFilters.reduceColorDepth(8, src);
                break;
            case "Color Depth 16":
                editedBitmap = ImageFilters.reduceColorDepth(16, src);
                break;
            case "Color Depth 32":
                editedBitmap = ImageFilters.reduceColorDepth(32, src);
                break;
            case "Color Depth 64":
                editedBitmap = ImageFilters.reduceColorDepth(64, src);
                break;
        }
    }

    /**
     * bitmap.copy with true returns a new mutable bitmap of the same config; the caller has
     * already ruled out a null config.
     */
    private static Bitmap copyOf(Bitmap bitmap) {
        // The filter pack works on a mutable copy, as in EditorTask.
        return bitmap.copy(bitmap.getConfig(), true);
    }

    /**
     * Shown once a screen: the rate prompt, after every fifth editing session until the user
     * rates or declines.
     */
    public final void checkRateApp() {
        // Set before any early return, so callers see the prompt as handled for this screen either
        // way.
        rateDialogShown = true;
        // Any non-empty "rate_app" value in the package-named preferences stops both counting and
        // prompting.
        if (!getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("rate_app", "").isEmpty()) {
            return;
        }
        // The count is raised and saved on every call. Example: 4 stored becomes 5 and the dialog
        // shows; later calls reach 6, 7 and onward, and each shows it too while "rate_app" stays
        // empty.
        int count = ActivityUtils.readIntPref(this, "rate_app_count", 0) + 1;
        ActivityUtils.saveIntPref(count, this, "rate_app_count");
        if (count < 5) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        // Rate, later and never are options 2 to 4 of the listener that also serves the upgrade
        // dialog's 0 and 1.
        dialog.findViewById(R.id.buttonRate).setOnClickListener(new DialogOptionClickListener(this, dialog, 2));
        dialog.findViewById(R.id.buttonRateLater).setOnClickListener(new DialogOptionClickListener(this, dialog, 3));
        dialog.findViewById(R.id.buttonRateNever).setOnClickListener(new DialogOptionClickListener(this, dialog, 4));
        dialog.show();
    }

    /**
     * The offer after a locked resolution was picked: upgrade, or a rewarded video.
     */
    public final void string() {
        // Same dialog as showUpgradeDialog, but with the video button visible.
        upgradeDialog(true);
    }

    public final void showUpgradeDialog() {
        upgradeDialog(false);
    }

    private void upgradeDialog(boolean offerVideo) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upgrade);
        dialog.findViewById(R.id.buttonUpgrade).setOnClickListener(new DialogOptionClickListener(this, dialog, 0));
        View video = dialog.findViewById(R.id.buttonWatchVideo);
        // The listener is set even when hidden; a GONE view receives no clicks.
        video.setVisibility(offerVideo ? View.VISIBLE : View.GONE);
        video.setOnClickListener(new DialogOptionClickListener(this, dialog, 1));
        // Later only closes the dialog.
        dialog.findViewById(R.id.buttonLater).setOnClickListener(new CloseDialogClickListener(dialog, 0));
        dialog.show();
    }

    /**
     * 1024 and 1280 are free; 1920, 2560 and 3840 lead unpaid users to the upgrade offer.
     */
    public final void showResolutionDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_resolution);
        AppCompatRadioButton[] radios = {dialog.findViewById(R.id.radio1024), dialog.findViewById(R.id.radio1280),
                dialog.findViewById(R.id.radio1920), dialog.findViewById(R.id.radio2560), dialog.findViewById(R.id.radio3840)};
        int[] sizes = {1024, 1280, 1920, 2560, 3840};
        for (int i = 0; i < radios.length; i++) {
            // Only the radio equal to targetResolution starts checked; a value outside the five
            // sizes leaves none checked.
            radios[i].setChecked(sizes[i] == targetResolution);
            // The three largest sizes get their own listener with index 0 to 2: 1920 gives 0, 2560
            // gives 1, 3840 gives 2.
            if (i >= 2) {
                radios[i].setOnClickListener(new DialogActionListener(this, radios[i], dialog, i - 2));
            }
        }
        AppCompatCheckBox keep = dialog.findViewById(R.id.checkBoxKeep);
        // OK hands all five radios and the keep box to one listener, which reads the choice.
        dialog.findViewById(R.id.buttonOk).setOnClickListener(new ResolutionClickListener(this, keep, radios[0], radios[1], radios[2], radios[3], radios[4], dialog));
        dialog.findViewById(R.id.buttonCancel).setOnClickListener(new CloseDialogClickListener(dialog, 1));
        dialog.show();
    }

    /**
     * Back closes an open effect list and drops its preview; otherwise it asks before leaving.
     */
    public final void handleBackNavigation() {
        // An open list counts as an unapplied preview.
        if (effectsPanel.getVisibility() == View.VISIBLE) {
            currentEffect = "Original";
            // Only the preview is dropped; editedBitmap keeps every applied effect.
            thumbnailBitmap = resizedBitmap;
            imageView.setImageBitmap(thumbnailBitmap);
            showEffectsPanel(false);
            controlsLayout.setVisibility(View.VISIBLE);
            return;
        }
        // With no list open, leaving needs a confirmation.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
        AlertController.AlertParams params = builder.params;
        params.title = getString(R.string.strExit);
        params.message = getString(R.string.strAreYouSureYouWantToExit);
        params.negativeButtonText = params.context.getText(android.R.string.no);
        params.negativeButtonListener = new DismissClickListener(1);
        params.positiveButtonText = getString(R.string.strExit);
        params.positiveButtonListener = new ActivityFinishClickListener(this, 1);
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the buttons only once the dialog is created, so the colours are set
        // after show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.dialogBlue));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.dialogTextSecondary));
    }

    /**
     * ImageActionTask has written the picture to tempFile: the advanced editor edits it in place.
     */
    public final void onSavedToTempFile() {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        // A file Uri of tempFile; the edited result comes back to ImageEditorCallbacks.
        intent.setData(Uri.fromFile(tempFile));
        editorLauncher.launch(intent);
    }

    /**
     * The picture was written over the square screen's file; the square screen reloads it.
     */
    public final void onSavedToOriginal() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void goToSharePhoto() {
        Intent intent = new Intent(this, SharePhotoActivity.class);
        // finish afterwards, so back from the share screen does not return here.
        intent.putExtra("PATH", savedFile.getAbsolutePath());
        startActivity(intent);
        finish();
    }

    /**
     * The first native request runs on every call. Trace with both counters at 0: visit 1 raises
     * both to 1; visit 2 resets the interstitial counter and loads it; visit 3 raises it again,
     * resets the native counter and requests the native dialog; visit 4 loads the interstitial;
     * visit 5 starts over.
     */
    public final void loadAds() {
        loadNativeAd(new ImageEditorCallbacks(this, 1), new NativeAdListener(this, 0));
        // As on the square screen, the interstitial loads every second visit, and on the other
        // visits every second one brings the native ad dialog.
        if (ActivityUtils.readIntPref(this, "pref_interstitial_ad_image_editor_save", 0) >= 1) {
            ActivityUtils.saveIntPref(0, this, "pref_interstitial_ad_image_editor_save");
            InterstitialAd.load(this, getString(R.string.adsIDInterstitial), new AdRequest.Builder().build(), new AdLoadCallback(this, 1));
            return;
        }
        ActivityUtils.saveIntPref(ActivityUtils.readIntPref(this, "pref_interstitial_ad_image_editor_save", 0) + 1, this, "pref_interstitial_ad_image_editor_save");
        if (ActivityUtils.readIntPref(this, "pref_native_ad_image_editor_save", 0) >= 1) {
            ActivityUtils.saveIntPref(0, this, "pref_native_ad_image_editor_save");
            // No second request while an ad is held or one was already asked for.
            if (nativeAd == null && !nativeAdRequested) {
                nativeAdRequested = true;
                loadNativeAd(new ImageEditorCallbacks(this, 0), new NativeAdListener(this, 5));
            }
        } else {
            ActivityUtils.saveIntPref(ActivityUtils.readIntPref(this, "pref_native_ad_image_editor_save", 0) + 1, this, "pref_native_ad_image_editor_save");
        }
    }

    /**
     * The request goes straight to the loader's service with an internal request object instead of
     * through AdLoader.loadAd.
     */
    public final void loadNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded, NativeAdListener adListener) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.adsIDNative));
        builder.forNativeAd(onLoaded);
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        try {
            adLoader.service.loadAd(AdRequestParcelFactory.create(adLoader.context, new InternalAdRequest(new InternalAdRequestBuilder())));
        } catch (RemoteException e) {
            // A RemoteException is only logged; nothing else here reacts to it.
            Logger.error("Failed to load ad.", e);
        }
    }

    public final void handlePurchase(Purchase purchase) {
        // When b() returns 1 and d() is true, only the success message runs. When d() is false,
        // c() is sent in a type 3 ParamsBuilder to acknowledgePurchase, answered by
        // ImageEditorCallbacks. b() of 2 shows the pending alert; other values do nothing.
        if (purchase.b() == 1) {
            if (purchase.d()) {
                // runOnUiThread runs at once on the main thread and posts from any other.
                runOnUiThread(new UiRunnable(7, this, getString(R.string.strPurchaseSuccessful)));
            } else {
                String purchaseToken = purchase.c();
                if (purchaseToken == null) {
                    // A null value is refused before any billing call; the exception is unchecked
                    // and reaches the caller.
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ParamsBuilder acknowledgeParams = new ParamsBuilder(3);
                acknowledgeParams.value = purchaseToken;
                billingClient.acknowledgePurchase(acknowledgeParams, new ImageEditorCallbacks(this, 1));
            }
        } else if (purchase.b() == 2) {
            ActivityUtils.showAlertDialog(this, getString(R.string.strPurchasePending));
        }
    }

    /**
     * 7 (already owned) queries the purchases again so they are restored; the error codes show the
     * failure message.
     */
    public final void handleBillingResponse(int responseCode) {
        // Example: 7 asks for the "inapp" purchases with a type 4 ParamsBuilder; the result goes
        // to ImageEditorCallbacks.
        if (responseCode == 7) {
            ParamsBuilder queryParams = new ParamsBuilder(4);
            queryParams.value = "inapp";
            billingClient.queryPurchases(queryParams.build(), new ImageEditorCallbacks(this, 1));
        } else if (responseCode == -2 || responseCode == -1 || (responseCode >= 2 && responseCode <= 5)) {
            ActivityUtils.showAlertDialog(this, getString(R.string.strFailedToParsePurchaseData));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar's up arrow acts like back, so an open list closes instead of leaving.
            handleBackNavigation();
            return true;
        }
        if (itemId == R.id.actionResolution) {
            showResolutionDialog();
            return true;
        }
        if (itemId == R.id.actionSave) {
            // From the square screen the picture goes back over its file (ImageActionTask);
            // otherwise it is saved under Pictures/Pencil Sketch and shared (EditorTask 4).
            Dialog dialog = showWaitDialog(R.string.strPleaseWait);
            execute(fromSquareActivity ? new ImageActionTask(this, true, dialog) : new EditorTask(this, dialog, 4));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Each ad is destroyed and its field cleared, so nothing later uses a destroyed ad.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adContainer != null) {
            // Detaches any ad views the container still holds before the activity goes.
            adContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
