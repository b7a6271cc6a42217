/*
 * Exit screen that shows a grid of promoted apps, yes, no and privacy buttons, and a banner ad.
 * onCreate wires the buttons and grid clicks to listeners and then calls loadExitData. When
 * online, loadExitData shows the items cached in PrefUtils.exitItems and requests fresh ones. When
 * offline, it rebuilds the list from the saved "exit_json" string instead. Fresh results arrive
 * through onDataLoaded, which updates the shared cache and redraws through setAppGrid. A
 * connectivity receiver is registered in onResume and unregistered in onPause, so those two calls
 * must stay paired.
 */
package com.example.zoomcloudmeetingsguide2020.SplashExit.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.exit.ExitClickListener;
import app.exit.MainClickListener;
import app.exit.StoreItemClickListener;
import app.exit.WebClickListener;
import app.list.AppGridAdapter;
import app.prefs.PrefUtils;
import app.promo.base.apps.model.AppItem;
import app.promo.base.apps.loader.DataLoader;
import app.promo.base.apps.receiver.ConnectivityReceiver;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.toolappvillainc.zoomcloudmeetingsguide2020.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements DataLoader.DataLoadListener {

    public GridView appGrid;
    /**
     * Backing list handed to the grid adapter; setAppGrid refills it in place rather than
     * replacing it.
     */
    public ArrayList<AppItem> exitApps;
    public TextView noButton;
    public TextView privacyPolicyView;
    public BroadcastReceiver connectivityReceiver;
    public DataLoader dataLoader;
    public TextView yesButton;
    public AdView adView;

    /**
     * Online, any cached items are shown at once and a fetch with the exit flag set is started, so
     * the grid can be drawn twice: from the cache first, then from onDataLoaded. Offline, the
     * saved JSON is used only when its "status" is true. A missing key or malformed text throws
     * JSONException, which is printed, and the grid is left as laid out.
     */
    public void loadExitData() {
        if (PrefUtils.isNetworkAvailable(this)) {
            if (PrefUtils.exitItems.size() > 0) {
                setAppGrid(PrefUtils.exitItems);
            }
            dataLoader.fetch(this, "app_link/link_aadharcard_to_mobile_exit", true);
            return;
        }
        String exitJson = PrefUtils.loadString(this, "exit_json");
        if (!TextUtils.isEmpty(exitJson)) {
            try {
                JSONObject jSONObject = new JSONObject(exitJson);
                if (jSONObject.getBoolean("status")) {
                    // optString returns "" rather than null for a missing key, so the empty check
                    // is what stops a blank value from overwriting the global link.
                    if (!(jSONObject.optString("ac_link") == null || TextUtils.isEmpty(jSONObject.optString("ac_link")))) {
                        PrefUtils.appLink = jSONObject.optString("ac_link");
                    }
                    if (!(jSONObject.optString("privacy_link") == null || TextUtils.isEmpty(jSONObject.optString("privacy_link")))) {
                        PrefUtils.privacyLink = jSONObject.optString("privacy_link");
                    }
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    // An empty "data" array leaves the grid untouched instead of clearing it.
                    if (jSONArray.length() != 0) {
                        setAppGrid(dataLoader.parseAppItems(jSONArray));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();

        dataLoader = new DataLoader();
        exitApps = new ArrayList<>();
        appGrid = findViewById(R.id.gvAppList);
        noButton = findViewById(R.id.btnNo);
        yesButton = findViewById(R.id.btnYes);
        yesButton.setOnClickListener(new ExitClickListener(this));
        privacyPolicyView = findViewById(R.id.txtPrivacyPolicy);
        privacyPolicyView.setOnClickListener(new WebClickListener(this));
        noButton.setOnClickListener(new MainClickListener(this));
        appGrid.setOnItemClickListener(new StoreItemClickListener(this));
        loadExitData();
    }

    /**
     * The back press is swallowed, so the screen can be left only through its buttons.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Clearing first stops items from piling up when the cached list is shown and the fetched list
     * arrives afterwards; for example, 5 cached items followed by 7 fetched ones leaves 7, not 12.
     */
    public final void setAppGrid(ArrayList<AppItem> arrayList) {
        exitApps.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            exitApps.add(arrayList.get(i));
            Log.d("size", "setAppGrid: " + exitApps.size());
        }
        final AppGridAdapter appGridAdapter = new AppGridAdapter(this, exitApps);
        // runOnUiThread runs the adapter swap directly when already on the main thread and posts
        // it to that thread otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appGrid.setAdapter(appGridAdapter);
            }
        });
        appGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded(ArrayList<AppItem> arrayList, boolean exit) {
        if (arrayList != null && arrayList.size() > 0) {
            PrefUtils.exitItems = arrayList;
        } else {
            PrefUtils.exitItems = new ArrayList<>();
            arrayList = PrefUtils.exitItems;
        }
        setAppGrid(arrayList);
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the receiver registered in onResume; a new receiver is built on every resume,
        // so each pause unregisters the one from the latest resume.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
