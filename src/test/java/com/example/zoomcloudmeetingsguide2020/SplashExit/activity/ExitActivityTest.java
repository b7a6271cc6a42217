/*
 * Robolectric tests of the exit screen. The PromoServer rule serves JSON by path, each screen is
 * launched through setup, and waitUntil lets the background fetch reach the grid. The tests cover
 * fetched and saved lists, the banner ad view, the offline fallback to saved JSON, each button's
 * target, and a reload on a connectivity broadcast.
 */
package com.example.zoomcloudmeetingsguide2020.SplashExit.activity;

import static com.example.zoomcloudmeetingsguide2020.SplashExit.activity.PromoServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import app.prefs.PrefUtils;
import app.promo.base.apps.model.AppItem;

import com.facebook.ads.AdView;
import com.toolappvillainc.zoomcloudmeetingsguide2020.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @Rule
    public PromoServer server = new PromoServer();

    private static ExitActivity launch() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void exitGridShowsFetchedApps() {
        server.serve(PrefUtils.exitLinkPath, json(true, "Gamma", "Delta"));
        ExitActivity activity = launch();
        // Waiting on the count first keeps the order check from racing the fetch thread.
        waitUntil(() -> listed(activity.appGrid).size() == 2);
        assertEquals(Arrays.asList("Gamma", "Delta"), listed(activity.appGrid));
        assertEquals(json(true, "Gamma", "Delta"), PrefUtils.loadString(activity, "exit_json"));
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void emptyResultEmptiesExitGrid() {
        server.serve(PrefUtils.exitLinkPath, json(true));
        // A planted entry makes the shared list's emptiness mark that the fetch with the empty
        // data array has arrived.
        PrefUtils.exitItems.add(new AppItem("Cached", "com.example.cached"));
        ExitActivity activity = launch();
        waitUntil(() -> PrefUtils.exitItems.isEmpty());
        assertEquals(Collections.emptyList(), listed(activity.appGrid));
    }

    @Test
    public void offlineExitShowsOnlyAGoodSavedList() {
        // With no active network, the grid is expected to come from the saved exit_json.
        PromoServer.offline();
        ExitActivity activity = launch();
        PrefUtils.saveString(activity, "exit_json", json(true, "Saved"));
        // A new launch is needed because the saved JSON is read when the screen is created; with a
        // false status the grid must stay empty even though an app is listed.
        assertEquals(Collections.singletonList("Saved"), listed(launch().appGrid));
        PrefUtils.saveString(activity, "exit_json", json(false, "Refused"));
        assertEquals(Collections.emptyList(), listed(launch().appGrid));
    }

    @Test
    public void exitActions() {
        server.serve(PrefUtils.exitLinkPath, json(true, "Gamma"));
        ExitActivity activity = launch();
        activity.onBackPressed();
        // Back must not close the exit screen; only the buttons leave it.
        assertFalse(activity.isFinishing());
        waitUntil(() -> activity.appGrid.getChildCount() == 1);
        activity.appGrid.performItemClick(activity.appGrid.getChildAt(0), 0, 0);
        // Each getNextStartedActivity call removes one intent, so these checks must follow the
        // clicks in the same order.
        assertEquals("market://details?id=com.example.gamma", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnNo).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A new screen is needed because No has already finished the first one.
        ExitActivity yes = launch();
        yes.findViewById(R.id.btnYes).performClick();
        assertTrue(yes.isFinishing());
    }

    @Test
    public void connectivityChangeReloadsExitGrid() {
        server.serve(PrefUtils.exitLinkPath, json(true, "Gamma"));
        ExitActivity activity = launch();
        waitUntil(() -> listed(activity.appGrid).size() == 1);
        server.serve(PrefUtils.exitLinkPath, json(true, "Gamma", "Delta"));
        // The body has changed to two entries, so a grid of two shows the receiver fetched again
        // instead of reusing the old list.
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitUntil(() -> listed(activity.appGrid).size() == 2);
    }
}
