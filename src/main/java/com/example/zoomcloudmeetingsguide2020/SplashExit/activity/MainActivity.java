/*
 * Home screen reached after the splash, showing a native ad, a list of promoted apps and image
 * buttons for start, rate, share, more apps and policy. loadSplashData draws cached or saved items
 * and starts the fetches. onDataLoaded receives both splash and exit results, tells them apart by
 * its boolean, and stores them in the static PrefUtils lists that ExitActivity also reads. On
 * first runs on devices from four manufacturers it offers a dialog that links to the system
 * auto-start settings; the "isPermission" preference records that this was done. A back press
 * hands off to ExitActivity in a cleared task.
 */
package com.example.zoomcloudmeetingsguide2020.SplashExit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdLoader;
import app.list.AppRecyclerAdapter;
import app.prefs.PrefUtils;
import app.promo.base.apps.model.AppItem;
import app.promo.base.apps.loader.DataLoader;
import app.promo.base.apps.receiver.ConnectivityReceiver;

import com.example.zoomcloudmeetingsguide2020.Zoom_ButtonActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.toolappvillainc.zoomcloudmeetingsguide2020.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements DataLoader.DataLoadListener, View.OnClickListener {
    /**
     * Zoom-in and zoom-out animations played in sequence on the permission dialog's text.
     */
    public Animation zoomInAnim,zoomOutAnim;
    /**
     * Package and activity of the manufacturer's auto-start settings screen; onCreate sets them
     * before calling showPermissionDialog, and they are read when OK is tapped.
     */
    public String autoStartActivity;
    public String autoStartPackage;
    /**
     * Refers first to the more-apps image and, after onCreate, to the share image, because the
     * field is reassigned.
     */
    public ImageView creationButton;
    public TextView dialogTextView;
    public ConnectivityReceiver connectivityReceiver;
    public DataLoader dataLoader;
    public ImageView rateButton;
    public ImageView startButton;
    public AppRecyclerAdapter appAdapter;
    public RecyclerView appList;


    /**
     * Online, cached splash items are drawn straight away and a splash fetch (exit flag false)
     * starts. The exit list is also fetched here, but only when the shared exit cache is empty, so
     * that ExitActivity has items ready. Offline, the saved "splash_json" string is parsed
     * instead: the links are applied only when non-empty and the list is drawn only when "data"
     * holds items. JSON errors are printed and leave the list as it is.
     */
    public void loadSplashData() {
        if (PrefUtils.isNetworkAvailable(this)) {
            if (PrefUtils.splashItems.size() > 0) {
                setAppList(PrefUtils.splashItems);
            }
            dataLoader.fetch(this, PrefUtils.splashLinkPath, false);
            if (PrefUtils.exitItems.size() <= 0) {
                dataLoader.fetch(this, PrefUtils.exitLinkPath, true);
            }
            return;
        }
        String splashJson = PrefUtils.loadString(this, "splash_json");
        if (!TextUtils.isEmpty(splashJson)) {
            try {
                JSONObject jSONObject = new JSONObject(splashJson);
                if (jSONObject.getBoolean("status")) {
                    if (!(jSONObject.optString("ac_link") == null || TextUtils.isEmpty(jSONObject.optString("ac_link")))) {
                        PrefUtils.appLink = jSONObject.optString("ac_link");
                    }
                    if (!(jSONObject.optString("privacy_link") == null || TextUtils.isEmpty(jSONObject.optString("privacy_link")))) {
                        PrefUtils.privacyLink = jSONObject.optString("privacy_link");
                    }

                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    if (jSONArray.length() != 0) {
                        setAppList(dataLoader.parseAppItems(jSONArray));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The start image is handled after the switch and every other id goes through the switch;
     * every branch ends the method, so at most one action runs per click.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.iv_start) {
            switch (id) {
                case R.id.iv_creation:
                    // Opens the developer page with a plain VIEW intent that is started directly
                    // rather than through openUrl.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    startActivity(intent);
                    return;
                case R.id.iv_policy:
                    // The policy screen is started first and the interstitial is shown after it.
                    startActivity(new Intent(this, WebActivity.class));
                    InterstitialAdLoader.showAd(this);
                    break;
                case R.id.iv_rate:
                    // Shows the interstitial, then opens the store listing for this package;
                    // openUrl turns a missing handler into a toast.
                    InterstitialAdLoader.showAd(this);
                    openUrl("market://details?id=" + getPackageName());
                    return;
                case R.id.iv_share:
                    InterstitialAdLoader.showAd(this);
                    /* share call */
                    try {
                        // Sends a plain-text message containing the store link through the system
                        // chooser; any exception while building or starting it is ignored.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hd & 4k wallpapers - HD Wallpapers");
                        String shareMessage = "\nLet me recommend you this application\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=" + "com.example.zoomcloudmeetingsguide2020" + "\n\n";
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(shareIntent, "choose one"));
                    } catch (Exception e) {
                    }
                    return;
                default:
                    return;
            }
            return;
        }
        // The start image opens Zoom_ButtonActivity and then shows an interstitial.
        startActivity(new Intent(this, Zoom_ButtonActivity.class));
        InterstitialAdLoader.showAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android refuses
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second);
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        // The native ad is requested before the rest of the setup; its container is made visible
        // only when an ad loads.
        loadNativeAd(findViewById(R.id.add_banner_layout));
        dataLoader = new DataLoader();
        startButton = findViewById(R.id.iv_start);
        startButton.setOnClickListener(this);
        rateButton = findViewById(R.id.iv_rate);
        rateButton.setOnClickListener(this);
        creationButton = findViewById(R.id.iv_creation);
        creationButton.setOnClickListener(this);
        // creationButton is reused for the share image; the more-apps image keeps the listener set
        // just above it.
        creationButton = findViewById(R.id.iv_share);
        creationButton.setOnClickListener(this);
        policyLayout = findViewById(R.id.iv_policy);
        policyLayout.setOnClickListener(this);
        appList = findViewById(R.id.appList);
        loadSplashData();

        // The storage permission is requested only when it is not yet granted and no rationale
        // should be shown, using request code 1.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE"};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                validateRequestPermissionsRequestCode(1);
                requestPermissions(strArr, 1);
            } else {
                // Below API 23 the request is posted to the main looper through a helper, since
                // Activity.requestPermissions exists only from API 23.
                new Handler(Looper.getMainLooper()).post(new b.f.d.a_2(strArr, this, 1));
            }
        }

        // Once the dialog's OK has been tapped the flag is true, and the manufacturer check is
        // skipped on every later launch.
        if (PrefUtils.loadBoolean(this, "isPermission")) {
            return;
        }

        // Only these four manufacturer values choose a settings component and show the dialog; any
        // other device gets no dialog and the flag stays unset.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            this.autoStartPackage = "com.miui.securitycenter";
            this.autoStartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
            showPermissionDialog(this);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            this.autoStartPackage = "com.coloros.safecenter";
            this.autoStartActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
            showPermissionDialog(this);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            this.autoStartPackage = "com.vivo.permissionmanager";
            this.autoStartActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
            showPermissionDialog(this);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            this.autoStartPackage = "com.huawei.systemmanager";
            this.autoStartActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";
            showPermissionDialog(this);
        }
    }

    /**
     * Builds a full-screen translucent dialog that cannot be cancelled by back or outside taps, so
     * OK is the only way to close it.
     */
    public final void showPermissionDialog(Context context) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_permission);
        dialog.setCancelable(false);
        zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        dialogTextView = dialog.findViewById(R.id.textView);
        // The text starts with the zoom-in; its listener starts the zoom-out when it ends, while
        // the zoom-out listener does nothing, so the chain runs only from zoom-in to zoom-out.
        dialogTextView.startAnimation(zoomInAnim);

        /**** animation zoomin zoomout */
        zoomInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogTextView.startAnimation(zoomOutAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ((TextView) dialog.findViewById(R.id.txtDescription2)).setText(String.format(getString(R.string.description2), getString(R.string.description1)));
        // OK builds an explicit intent for the stored component, passes this package name as
        // "extra_pkgname", and starts it only when the package manager resolves it; on devices
        // without that screen, the dialog simply closes.
        dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(MainActivity.this.autoStartPackage, MainActivity.this.autoStartActivity));
                    intent.putExtra("extra_pkgname", MainActivity.this.getPackageName());
                    if (MainActivity.this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                        MainActivity.this.startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Log.e(" ", "Failed to launch AutoStart Screen ", e);
                } catch (Exception e) {
                    Log.e(" ", "Failed to launch AutoStart Screen ", e);
                } finally {
                    // The finally block runs whether the screen opened or an exception was logged,
                    // so after the first OK the dialog is always closed and "isPermission" is
                    // saved as true.
                    dialog.dismiss();
                    PrefUtils.saveBoolean(MainActivity.this, "isPermission", true);
                }
            }
        });
        dialog.show();
    }

    /**
     * Requests a native ad with the placement id from the fb_native string. The container stays as
     * laid out until onAdLoaded fills it; on failure only the error code and message are logged.
     */
    public void loadNativeAd(final LinearLayout linearLayout) {
        final NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                linearLayout.setVisibility(View.VISIBLE);
                // Inflating with the container as parent but attachToRoot false gives the ad
                // layout the container's layout params without adding it, so it can be added after
                // removeAllViews clears any earlier ad.
                LinearLayout adLayout = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.ad_unit_big, linearLayout, false);
                if (linearLayout != null) {
                    linearLayout.removeAllViews();
                }
                linearLayout.addView(adLayout);
                AdIconView adIconView = adLayout.findViewById(R.id.native_ad_icon);
                TextView titleView = adLayout.findViewById(R.id.native_ad_title);
                TextView sponsoredLabel = adLayout.findViewById(R.id.sponsored_label);
                MediaView mediaView = adLayout.findViewById(R.id.native_ad_media);
                TextView socialContextView = adLayout.findViewById(R.id.native_ad_social_context);
                TextView bodyView = adLayout.findViewById(R.id.native_ad_body);
                Button button = adLayout.findViewById(R.id.native_ad_call_to_action);
                titleView.setText(nativeAd.getAdvertiserName());
                socialContextView.setText(nativeAd.getAdSocialContext());
                bodyView.setText(nativeAd.getAdBodyText());
                // When the ad has no call to action, the button is made invisible but still takes
                // up its space.
                button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                button.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                ((LinearLayout) adLayout.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(MainActivity.this, nativeAd, true));
                // Only the title and the button are registered as clickable; the media and icon
                // views are passed for the ad's own content.
                nativeAd.registerViewForInteraction(adLayout, mediaView, adIconView, Arrays.asList(new View[]{titleView, button}));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hiks", new StringBuilder("onError:n ").append(adError.getErrorCode()).append(" ").append(adError.getErrorMessage()).toString());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Opens a URL with a VIEW intent and shows a toast instead of throwing when no app can handle
     * it.
     */
    public void openUrl(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public LinearLayout policyLayout;

    /**
     * A new adapter is created on every call, replacing whatever list was shown before.
     */
    public final void setAppList(ArrayList<AppItem> arrayList) {
        appAdapter = new AppRecyclerAdapter(this, arrayList);
        appList.setAdapter(appAdapter);
    }

    @Override
    public void onDataLoaded(ArrayList<AppItem> arrayList, boolean exit) {
        if (!exit) {
            if (arrayList == null || arrayList.size() <= 0) {
                PrefUtils.splashItems = new ArrayList<>();
                return;
            }
            PrefUtils.splashItems = arrayList;
            setAppList(arrayList);
            return;
        }
        if (arrayList == null || arrayList.size() <= 0) {
            arrayList = new ArrayList<>();
        }
        PrefUtils.exitItems = arrayList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called. Instead ExitActivity is started with NEW_TASK
        // and CLEAR_TASK, which removes this activity and everything else in the task, so the exit
        // screen becomes the task's root.
        Intent intent = new Intent(this, ExitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onLowMemory() {
        super.onLowMemory();
        Log.e("Low_Memory", "SplashActivity low memory jordan");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: each resume registers a newly built ConnectivityReceiver and each
        // pause unregisters it.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
