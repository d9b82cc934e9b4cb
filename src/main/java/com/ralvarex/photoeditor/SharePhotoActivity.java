/*
 * Shows a saved photo and lets the user share it to a fixed set of apps, or through a system
 * chooser, using a FileProvider content URI. The photo path arrives in the "PATH" extra and
 * becomes photoFile in onCreate. Each click handler reads photoFile and shareText, so clicks rely
 * on onCreate having set both. Unless the app has been purchased, onCreate also starts loading a
 * native ad into adContainer, and onDestroy releases whatever ad is held in nativeAd and empties
 * that container.
 */
package com.ralvarex.photoeditor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.internal.ads.NativeAdLoadTask;
import app.editor.BackPressedCallback;

import tasks.NativeAdLoadedListener;

import com.google.android.gms.internal.ads.AdClientFlag;
import com.google.android.gms.ads.nativead.NativeAd;
import app.editor.NativeAdListener;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.HashSet;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.internal.ads.InternalAdRequestBuilder;

import com.google.android.gms.internal.ads.AdFlagValues;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;

import app.image.ActivityUtils;

import com.google.android.gms.ads.internal.util.client.AdExecutors;
import com.google.android.gms.ads.internal.util.client.Logger;

public class SharePhotoActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int CREATE_VALUE = 0;
    /**
     * Set only from the "PATH" extra in onCreate; every share path passes it to
     * FileProvider.getUriForFile.
     */
    public File photoFile;
    /**
     * Stays empty until onCreate fills it; the "More" share leaves it out entirely.
     */
    public String shareText = "";
    public NativeAd nativeAd;
    /**
     * Found and hidden only when ads are shown, so it stays null for purchased installs; onDestroy
     * checks for that null.
     */
    public FrameLayout adContainer;

    /**
     * setPackage limits resolution to one app, so no chooser appears. The authority is the package
     * name plus ".provider" and must match the app's declared FileProvider. getUriForFile throws
     * IllegalArgumentException if the file lies outside the provider's configured paths.
     */
    public final void shareToPackage(String packageName) {
        Uri uriFromFile = FileProvider.getUriForFile(this, getPackageName() + ".provider", this.photoFile);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setPackage(packageName);
        intent.putExtra("android.intent.extra.TEXT", this.shareText);
        intent.putExtra("android.intent.extra.STREAM", uriFromFile);
        intent.setType("image/jpeg");
        try {
            // Throws ActivityNotFoundException when the target package is not installed or cannot
            // handle SEND with this type.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getText(R.string.strInstagramHaveNotBeenInstalled), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Unknown ids match no branch and do nothing.
        int id = view.getId();
        if (id == R.id.layFacebook) {
            shareToPackage("com.facebook.katana");
        } else if (id == R.id.layInstagram) {
            shareToPackage("com.instagram.android");
        } else if (id == R.id.layTwitter) {
            shareToPackage("com.twitter.android");
        } else if (id == R.id.layWhatsapp) {
            // Builds the same SEND intent as shareToPackage, but for WhatsApp, with its own error
            // message and a read grant.
            Uri uriFromFile = FileProvider.getUriForFile(this, getPackageName() + ".provider", this.photoFile);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.TEXT", this.shareText);
            intent.putExtra("android.intent.extra.STREAM", uriFromFile);
            intent.setType("image/jpeg");
            // Lets the receiving app read the content URI; the other direct shares do not add it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.strWhatsAppHaveNotBeenInstalled), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.layEmail) {
            // Uses a chooser with no fixed package, so any app accepting image/jpeg can be picked.
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("image/jpeg");
            intent2.putExtra("android.intent.extra.TEXT", this.shareText);
            intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", this.photoFile));
            startActivity(Intent.createChooser(intent2, getString(R.string.strSendEmail)));
        } else if (id == R.id.layMore) {
            // Sends only the image stream, without shareText.
            Intent intent3 = new Intent("android.intent.action.SEND");
            intent3.setType("image/jpeg");
            intent3.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", this.photoFile));
            startActivity(Intent.createChooser(intent3, getString(R.string.strSharePhoto)));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_photo);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.strSharePhoto));
        }
        // Tying the callback to this activity as lifecycle owner removes it automatically when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this, 6), this);
        ImageView ivCamera= findViewById(R.id.imageView);
        RelativeLayout relFacebook= findViewById(R.id.layFacebook);
        RelativeLayout relInstagram= findViewById(R.id.layInstagram);
        RelativeLayout relTwitter= findViewById(R.id.layTwitter);
        RelativeLayout relWhatsapp= findViewById(R.id.layWhatsapp);
        RelativeLayout relEmail = findViewById(R.id.layEmail);
        RelativeLayout relMore = findViewById(R.id.layMore);
        relFacebook.setOnClickListener(this);
        relInstagram.setOnClickListener(this);
        relTwitter.setOnClickListener(this);
        relWhatsapp.setOnClickListener(this);
        relEmail.setOnClickListener(this);
        relMore.setOnClickListener(this);
        // For example, this yields two newlines, the "created by" text, a space, the app name, a
        // period, a newline, and then the store link ending in this app's package name.
        shareText = "\n\n" + getString(R.string.strCreatedBy) + " " + getResources().getString(R.string.app_name) + ".\n https://play.google.com/store/apps/details?id=" + getPackageName() + "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("PATH");
            if (string != null) {
                this.photoFile = new File(string);
            }
        }
        // BitmapFactory.decodeFile returns null for an unreadable file, and setImageBitmap(null)
        // then leaves the view empty.
        if (this.photoFile != null) {
            ivCamera.setImageBitmap(BitmapFactory.decodeFile(this.photoFile.getAbsolutePath()));
        } else {
            Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
            // finish() only schedules the close; the rest of onCreate, including the ad setup,
            // still runs.
            finish();
        }

        if (!ActivityUtils.isAppPurchased(this)) {
            this.adContainer = findViewById(R.id.adContainerView);
            // The container starts hidden before any ad has been requested.
            this.adContainer.setVisibility(View.GONE);

            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.adsIDNative));

            adLoaderBuilder.forNativeAd(
                    new NativeAdLoadedListener(10, this));

            adLoaderBuilder.withAdListener(new NativeAdListener(this,4));

            AdLoader adLoader = adLoaderBuilder.build();
            // Builds the request configuration; the string added here is passed as one entry of
            // the test device set.
            InternalAdRequestBuilder requestConfigBuilder = new InternalAdRequestBuilder();
            ((HashSet) requestConfigBuilder.testDevices).add("B3EEABB8EE11C2BE770B684D95219ECB");
            InternalAdRequest adRequest = new InternalAdRequest(requestConfigBuilder);

            // Load the ad, on a background executor when the runtime flags ask for it
            Context context = adLoader.context;
            // Loads the flag values before either flag below is read.
            AdFlags.load(context);
            // Both flags must be true for the load to move to the background executor; onCreate
            // then returns, skipping the direct call below.
            if (AdClientFlag.LOAD_AD_ON_BACKGROUND_THREAD.get()) {
                AdFlag flag = AdFlags.LOAD_AD_IN_BACKGROUND;
                if ((Boolean) AdFlagValues.instance.flags.get(flag)) {
                    AdExecutors.backgroundExecutor.execute(new NativeAdLoadTask(17, adLoader, adRequest));
                    return;
                }
            }
            try {
                // Otherwise the ad is requested directly on this thread through the loader's
                // service. A RemoteException is only logged, so no ad appears and the activity
                // carries on.
                adLoader.service.loadAd(AdRequestParcelFactory.create(context, adRequest));
            } catch (RemoteException e) {
                Logger.error("Failed to load ad.", e);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_menu, menu);
        // Returns the superclass result after inflating, so the default handling is kept.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        if (this.nativeAd != null) {
            // Destroying the ad and then dropping the reference keeps a released ad from being
            // used again.
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
        if (this.adContainer != null) {
            // Detaches any ad views so the container holds nothing from the released ad.
            this.adContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Both the Up button and the save item show the "saved" toast and close the screen; any
        // other item goes to the default handling.
        if (itemId != android.R.id.home && itemId != R.id.action_save) {
            return super.onOptionsItemSelected(menuItem);
        }
        Toast.makeText(this, getString(R.string.strPhotoSavedTo), Toast.LENGTH_SHORT).show();
        finish();
        return true;
    }
}
