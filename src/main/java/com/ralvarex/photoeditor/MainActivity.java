/*
 * Routes each launcher button to a picker, the camera or the upgrade dialog. It also runs the
 * start-up billing check that decides whether ads load. Button taps start intents through the
 * launchers, and their results come back to MainActivityCallbacks with the mode chosen at
 * registration. The billing client built in onCreate reports through purchaseCallback and
 * MultiTargetCallback, which lead to onPurchaseCheckFinished, handlePurchase or
 * handleBillingResponse. Those handlers share billingClient, so it must exist whenever they call
 * it. The nativeAd and interstitialAd fields hold the loaded ads until they are shown or released
 * in onDestroy.
 */
package com.ralvarex.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import app.editor.NativeAdListener;

import app.editor.ClickActionRouter;
import app.editor.CloseDialogClickListener;
import app.editor.MainActivityCallbacks;
import app.image.ActivityUtils;
import app.insets.MultiTargetCallback;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.util.client.Logger;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.InternalAdRequestBuilder;
import androidx.core.content.FileProvider;
import purchases.ParamsBuilder;
import tasks.UiRunnable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The launcher: opens a gallery photo or a camera shot in the sketch editor, a photo in the square
 * screen, several photos in the collage screen, and offers the Pro upgrade. The purchase check runs
 * at start-up; the ads load once it has finished and the app is not Pro.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by openCamera before the camera starts, and set back to null when no content URI could
     * be made for it.
     */
    public File cameraFile;
    /**
     * Released and cleared in onDestroy, so an ad loaded for this screen never outlives it.
     */
    public NativeAd nativeAd;
    public FrameLayout adContainer;
    /**
     * Holds a loaded interstitial until showInterstitialAd uses it. It is null after a failed load
     * or after one showing, so each loaded ad shows at most once.
     */
    public InterstitialAd interstitialAd;
    /**
     * Rebuilt in onCreate and set to null by reload. handlePurchase and handleBillingResponse call
     * it directly, so they need a live client.
     */
    public w2.c_2 billingClient;
    /**
     * Mode 0 callback handed to the billing builder, so purchase updates reach this activity.
     */
    public final MainActivityCallbacks purchaseCallback;
    public final ActivityResultLauncher galleryLauncher;
    public final ActivityResultLauncher cameraLauncher;
    public final ActivityResultLauncher squareLauncher;
    public final ActivityResultLauncher collageLauncher;

    /**
     * The launchers are registered in the constructor, before the activity is started. Their
     * callback modes: 4 editor, 5 camera, 6 square, 7 collage.
     */
    public MainActivity() {
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this, 4));
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this, 5));
        squareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this, 6));
        collageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this, 7));
        purchaseCallback = new MainActivityCallbacks(this, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adContainer = findViewById(R.id.adContainerView);
        // Kept hidden until an ad has actually been bound into it, so no empty frame shows for Pro
        // users or failed loads.
        adContainer.setVisibility(View.GONE);
        findViewById(R.id.buttonGallery).setOnClickListener(this);
        findViewById(R.id.buttonCamera).setOnClickListener(this);
        findViewById(R.id.buttonSquare).setOnClickListener(this);
        findViewById(R.id.buttonCollage).setOnClickListener(this);
        findViewById(R.id.buttonPro).setOnClickListener(this);

        // Start-up purchase check: the stored Pro flag is brought in line with the purchases
        // (PurchaseQueryListener), then onPurchaseCheckFinished runs.
        w2.b_2 builder = new w2.b_2(this);
        builder.callback = purchaseCallback;
        builder.options = new m4.i();
        builder.enabled = true;
        billingClient = builder.build();
        billingClient.setCallback(new MultiTargetCallback(1, this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonGallery) {
            // ACTION_PICK returns a single image from the shared image store; the result goes to
            // the mode 4 callback.
            galleryLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        } else if (id == R.id.buttonCamera) {
            openCamera();
        } else if (id == R.id.buttonSquare) {
            squareLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        } else if (id == R.id.buttonCollage) {
            // GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the picker return several images at once,
            // which the collage callback (mode 7) receives.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            collageLauncher.launch(intent);
        } else if (id == R.id.buttonPro) {
            showUpgradeDialog();
        }
    }

    /**
     * The shot is written straight into the app's picture folder; the editor later saves over it.
     * Without a file MainActivityCallbacks shows its toast.
     */
    public final void openCamera() {
        // The name is built from the time to the second. Locale.ENGLISH keeps the digits ASCII
        // whatever the device language is.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File folder = new File(Environment.getExternalStorageDirectory() + "/Pictures/Pencil Sketch/");
        if (!folder.exists()) {
            // The result of mkdirs is only logged, and the flow goes on either way.
            Log.d("RESULT", String.valueOf(folder.mkdirs()));
        }
        cameraFile = new File(folder, "IMG_" + stamp + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // FileProvider throws when the file lies outside the provider's configured paths. The
            // authority must match the provider declared as "<package>.provider".
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile));
        } catch (Exception e) {
            Log.d("MainActivity", e.toString());
            // Cleared so the camera callback never sees a path for a shot that was never
            // requested.
            cameraFile = null;
            return;
        }
        // Both grants let the camera app write the photo through the content URI and read it back.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraLauncher.launch(intent);
    }

    public final void showUpgradeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upgrade);
        dialog.findViewById(R.id.buttonUpgrade).setOnClickListener(new ClickActionRouter(this, dialog, 1));
        // The video option is hidden, so the dialog offers only upgrade and later.
        dialog.findViewById(R.id.buttonWatchVideo).setVisibility(View.GONE);
        dialog.findViewById(R.id.buttonLater).setOnClickListener(new CloseDialogClickListener(dialog, 3));
        dialog.show();
    }

    /**
     * Ends the current billing connection before a new client is built for a purchase.
     */
    public final void reload() {
        try {
            if (billingClient != null) {
                // Any exception from closing is swallowed so reload never throws. The null marks
                // that no client is connected until a new one is built.
                billingClient.endConnection();
                billingClient = null;
            }
        } catch (Exception ignored) {
        }
    }

    public final void onPurchaseCheckFinished() {
        // Posted to the UI thread because it touches views (loadNativeAd changes adContainer).
        // runOnUiThread runs at once when already on that thread.
        runOnUiThread(() -> {
            // No ad loads when ActivityUtils reports the activity as no longer alive or the app as
            // purchased.
            if (!ActivityUtils.isActivityAlive(this) || ActivityUtils.isAppPurchased(this)) {
                return;
            }
            loadNativeAd();
            InterstitialAd.load(this, getString(R.string.adsIDInterstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(Object ad) {
                    // The callback's shown signature takes Object, hence the cast.
                    interstitialAd = (InterstitialAd) ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // Cleared so that showInterstitialAd does nothing after a failed load.
                    interstitialAd = null;
                }
            });
        });
    }

    /**
     * A failed or lost connection keeps the stored flag as it is.
     */
    public final void handleBillingError() {
        Log.w("Billing", getString(R.string.strBillingNotReady));
        // Ads still load after a billing failure, decided by whatever Pro flag is already stored.
        onPurchaseCheckFinished();
    }

    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // Dropped after one showing, and nothing here loads another. A new interstitial
            // appears only if onPurchaseCheckFinished runs again.
            interstitialAd = null;
        }
    }

    public final void loadNativeAd() {
        // Hidden while the request runs; binding a loaded ad makes the container visible again.
        adContainer.setVisibility(View.GONE);
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.adsIDNative));
        // The loaded ad goes to the mode 0 callback, and ad events go to NativeAdListener with
        // mode 2.
        builder.forNativeAd(new MainActivityCallbacks(this, 0));
        builder.withAdListener(new NativeAdListener(this, 2));
        AdLoader adLoader = builder.build();
        try {
            // Sends a default request straight to the loader's service. On RemoteException only a
            // log is written, and the container stays hidden.
            adLoader.service.loadAd(AdRequestParcelFactory.create(adLoader.context, new InternalAdRequest(new InternalAdRequestBuilder())));
        } catch (RemoteException e) {
            Logger.error("Failed to load ad.", e);
        }
    }

    public final void handlePurchase(Purchase purchase) {
        // When b() returns 1, a true d() only posts the success message. Otherwise the token from
        // c() is acknowledged, with the reply going to a mode 0 callback. When b() returns 2 the
        // pending alert shows; any other value does nothing.
        if (purchase.b() == 1) {
            if (purchase.d()) {
                runOnUiThread(new UiRunnable(13, this, getString(R.string.strPurchaseSuccessful)));
            } else {
                String purchaseToken = purchase.c();
                if (purchaseToken == null) {
                    // A null token ends here with an exception, before any acknowledge call is
                    // made.
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ParamsBuilder acknowledgeParams = new ParamsBuilder(3);
                acknowledgeParams.value = purchaseToken;
                // Needs billingClient to be non-null; after reload it stays null until a new
                // client is built.
                billingClient.acknowledgePurchase(acknowledgeParams, new MainActivityCallbacks(this, 0));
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
        if (responseCode == 7) {
            ParamsBuilder queryParams = new ParamsBuilder(4);
            // "inapp" restricts the query to one-time products.
            queryParams.value = "inapp";
            billingClient.queryPurchases(queryParams.build(), new MainActivityCallbacks(this, 0));
        } else if (responseCode == -2 || responseCode == -1 || (responseCode >= 2 && responseCode <= 5)) {
            ActivityUtils.showAlertDialog(this, getString(R.string.strFailedToParsePurchaseData));
        }
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Nulled after destroy so a later call never destroys the same ad twice.
            nativeAd = null;
        }
        if (adContainer != null) {
            // Drops the bound ad view so the layout keeps no reference to the released ad.
            adContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
