/*
 * Robolectric tests of the home screen, with PromoServer serving the splash and exit paths. They
 * cover fetching and saving both promo lists, keeping the shown list after a failed or refused
 * fetch, the offline fallback to saved JSON, each icon's intent, the autostart dialog, the storage
 * permission request, native-ad failure logging, back to the exit screen, row taps, and the
 * connectivity receiver's registration while resumed.
 */
package com.example.zoomcloudmeetingsguide2020.SplashExit.activity;

import static com.example.zoomcloudmeetingsguide2020.SplashExit.activity.PromoServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.PrefUtils;
import app.promo.base.apps.model.AppItem;
import app.promo.base.apps.receiver.ConnectivityReceiver;

import com.example.zoomcloudmeetingsguide2020.Zoom_ButtonActivity;
import com.toolappvillainc.zoomcloudmeetingsguide2020.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public PromoServer server = new PromoServer();

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the intent the click started and removes it from the queue, or null if the click
     * started nothing.
     */
    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts only ConnectivityReceiver registrations, so other receivers the app registers do not
     * affect the result.
     */
    private long registeredReceivers(MainActivity activity) {
        return shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof ConnectivityReceiver).count();
    }

    @Test
    public void homeShowsFetchedAppsAndSavesBothLists() {
        server.serve(PrefUtils.splashLinkPath, json(true, "Alpha", "Beta"));
        server.serve(PrefUtils.exitLinkPath, json(true, "Gamma"));
        MainActivity activity = launch();
        // Launching home starts both fetches, so the wait also covers the exit list before the
        // saved JSON is checked.
        waitUntil(() -> listed(activity.appList).size() == 2 && PrefUtils.exitItems.size() == 1);
        assertEquals(Arrays.asList("Alpha", "Beta"), listed(activity.appList));
        assertEquals(json(true, "Alpha", "Beta"), PrefUtils.loadString(activity, "splash_json"));
        assertEquals(json(true, "Gamma"), PrefUtils.loadString(activity, "exit_json"));
    }

    @Test
    public void failedOrRefusedFetchLeavesCachedHomeList() {
        // No body is served for the splash path, so the request gets a 404 and fails; the shared
        // list must end empty while the shown list keeps the entry it was built from.
        PrefUtils.splashItems.add(new AppItem("Cached", "com.example.cached"));
        MainActivity activity = launch();
        waitUntil(() -> PrefUtils.splashItems.isEmpty());
        assertEquals(Collections.singletonList("Cached"), listed(activity.appList));
        // The failed fetch saved nothing, so the key still reads as its default.
        assertEquals("", PrefUtils.loadString(activity, "splash_json"));

        // A reply with a false status must behave like a failure, leaving the rows as they were.
        server.serve(PrefUtils.splashLinkPath, json(false, "Refused"));
        PrefUtils.splashItems.add(new AppItem("Cached", "com.example.cached"));
        activity.loadSplashData();
        waitUntil(() -> PrefUtils.splashItems.isEmpty());
        assertEquals(Collections.singletonList("Cached"), listed(activity.appList));
    }

    @Test
    public void offlineHomeShowsOnlyAGoodSavedList() {
        PromoServer.offline();
        MainActivity activity = launch();
        PrefUtils.saveString(activity, "splash_json", json(true, "Saved"));
        assertEquals(Collections.singletonList("Saved"), listed(launch().appList));
        // Each saved value must yield an empty list: a false status, an empty data array, and a
        // reply with no data array at all.
        for (String saved : new String[]{json(false, "Refused"), json(true), "{\"status\":true}"}) {
            PrefUtils.saveString(activity, "splash_json", saved);
            assertEquals(Collections.emptyList(), listed(launch().appList));
        }
    }

    @Test
    public void startOpensZoomScreenAndAsksForAnInterstitial() {
        Intent started = click(launch(), R.id.iv_start);
        assertEquals(Zoom_ButtonActivity.class.getName(), started.getComponent().getClassName());
        // The interstitial's load error in the log shows that Start also requested an ad.
        assertEquals("No fill", ShadowLog.getLogsForTag("InterstitialAdLoader").get(0).msg);
    }

    @Test
    public void rateOpensMarketOrToastsWithoutIt() {
        MainActivity activity = launch();
        assertEquals("market://details?id=" + activity.getPackageName(), click(activity, R.id.iv_rate).getDataString());
        // checkActivities(true) makes intents that nothing resolves throw
        // ActivityNotFoundException, which drives the toast fallback.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, R.id.iv_rate);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheAppLink() {
        Intent chooser = click(launch(), R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.example.zoomcloudmeetingsguide2020"));
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        assertTrue(click(launch(), R.id.iv_creation).getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void privacyOpensPolicyPageThatBackCloses() {
        Intent started = click(launch(), R.id.iv_policy);
        // Robolectric does not launch started activities, so the intent is fed to a new
        // WebActivity by hand.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals("https://privacy-policy.example/privacy-policy.html", shadowOf(web.webView).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void autostartDialogOnlyOnListedMakersUntilOk() {
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        // The first launch, with the default maker, must show no dialog; setting a listed maker
        // makes the next launch show one.
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName autostart = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        MainActivity activity = launch();
        // The autostart target only has to resolve by the time OK is tapped.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(autostart);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.description2, activity.getString(R.string.description1)),
                ((TextView) dialog.findViewById(R.id.txtDescription2)).getText().toString());
        dialog.findViewById(R.id.txtOk).performClick();
        assertEquals(autostart, shadowOf(activity).getNextStartedActivity().getComponent());
        assertFalse(dialog.isShowing());
        // Clearing the latest dialog lets the final null check show that a launch after OK opens
        // none.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeAsksForStorageWhileNotGranted() {
        MainActivity activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Code 1 with the single storage permission is expected while the permission is denied;
        // once it is granted, a launch requests nothing.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void unfilledNativeAdIsLoggedAndLeavesLayout() {
        MainActivity activity = launch();
        // The exact log line under that tag is asserted, and the banner layout must gain no child
        // when the ad fails.
        assertEquals("onError:n 1001 No fill", ShadowLog.getLogsForTag("hiks").get(0).msg);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.add_banner_layout)).getChildCount());
    }

    @Test
    public void backOpensExitAsNewClearedTask() {
        MainActivity activity = launch();
        activity.onBackPressed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly these two, so the exit screen starts in a new task with the
        // old one cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
    }

    @Test
    public void tappingAHomeAppOpensItsStorePage() {
        server.serve(PrefUtils.splashLinkPath, json(true, "Alpha"));
        MainActivity activity = launch();
        waitUntil(() -> listed(activity.appList).size() == 1);
        // Clicks the row view itself, which AppRecyclerAdapter wires to the store listener.
        activity.appList.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.alpha", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void connectivityChangeReloadsHomeOnlyWhileShown() {
        server.serve(PrefUtils.splashLinkPath, json(true, "Alpha"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitUntil(() -> listed(activity.appList).size() == 1);
        // One receiver while resumed; pausing must unregister it, and resuming must register
        // exactly one again.
        assertEquals(1, registeredReceivers(activity));
        server.serve(PrefUtils.splashLinkPath, json(true, "Alpha", "Beta"));
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitUntil(() -> listed(activity.appList).size() == 2);
        controller.pause();
        assertEquals(0, registeredReceivers(activity));
        controller.resume();
        assertEquals(1, registeredReceivers(activity));
    }
}
